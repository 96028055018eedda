/*
 * ORMLite SQLite helper for push_messages.db, which holds one table mapped from MessageEntity.
 * getInstance keeps one helper per application context and rebuilds it when a different
 * application context appears. Raising DATABASE_VERSION makes onUpgrade drop the table and create
 * it again.
 */
package com.landelin.ygtool.receiver;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.landelin.ygtool.receiver.entity.MessageEntity;

import java.sql.SQLException;

/**
 * 推送消息数据库（tb_messages），整个应用共用一个实例
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "push_messages.db";
	private static final int DATABASE_VERSION = 1;

	private static DatabaseHelper instance;
	private final Context appContext;

	private DatabaseHelper(Context appContext) {
		super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
		this.appContext = appContext;
	}

	/**
	 * 同一个Application只创建一次；换了Application（重新启动的应用）时重新创建
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		// Compared by identity: a new Application object gets a new helper, and the old one is not
		// closed here.
		if (instance == null || instance.appContext != appContext) {
			instance = new DatabaseHelper(appContext);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// Errors are only logged, so a failed create leaves the database without the table and
			// later queries on it fail.
			TableUtils.createTableIfNotExists(connectionSource, MessageEntity.class);
		} catch (SQLException e) {
			Log.d("database", e.toString());
		}
	}

	/**
	 * 升级时删表重建，已保存的推送消息不保留
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// true ignores errors such as the table not existing, so the recreate step still runs.
			TableUtils.dropTable(connectionSource, MessageEntity.class, true);
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			Log.d("database", e.toString());
		}
	}
}
