/*
 * Wraps the ORMLite Dao for MessageEntity, taken from the shared DatabaseHelper instance, and
 * exposes only an insert. SQL errors during setup or insert are written to Logcat and not
 * rethrown.
 */
package com.landelin.ygtool.receiver.dao;

import android.content.Context;
import android.util.Log;

import com.landelin.ygtool.receiver.DatabaseHelper;
import com.landelin.ygtool.receiver.entity.MessageEntity;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class MessageDao {

	private DatabaseHelper helper;
	private Dao<MessageEntity, Integer> dao;
	private Context context;

	public MessageDao(Context context) {
		this.context = context;
		try {
			helper = DatabaseHelper.getInstance(context);
			dao = helper.getDao(MessageEntity.class);
		} catch (SQLException e) {
			Log.d("database", e.toString());
		}
	}

	public void insert(MessageEntity message) {
		try {
			// The entity's id is a generatedId column, so ORMLite fills it during create; the log
			// line after it shows the assigned id.
			dao.create(message);
			Log.d("database", "Insert : " + message.toString());
		} catch (SQLException e) {
			Log.d("database", e.toString());
		}
	}
}
