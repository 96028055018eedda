/*
 * Reads and writes NEWS rows scoped to the user who was logged in when the DAO was built. Each
 * method takes a class-wide lock, opens a database from its own DatabaseHelper, runs one statement
 * and closes the database before returning. Queries map each row to a NewsRecord through
 * cursorToNews and return a new list, which is empty when nothing matches.
 */
package com.landelin.ygtool.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.db.DatabaseHelper;
import com.landelin.ygtool.db.model.NewsRecord;

import java.util.ArrayList;

/**
 * NewsDao 消息记录数据库处理类
 */
public class NewsDao {
    /**
     * Static, so every NewsDao instance shares this one lock and their database calls run one at a
     * time.
     */
    private static Object lock = new Object();
    private DatabaseHelper helper;
    /**
     * Fixed in the constructor: "0" when no user is logged in, otherwise that user's id, so a
     * later login does not change an existing DAO's scope.
     */
    private String userId = "0";

    /**
     * NewsDao 消息记录数据库处理类
     */
    public NewsDao(Context context) {
        helper = new DatabaseHelper(context);
        if (BaseActivity.getNowUser() == null)
            this.userId = "0";
        else
            this.userId = BaseActivity.getNowUser().getUserid();
    }

    /**
     * deleteByOrderId 删除订单消息记录
     */
    public int deleteByOrderId(String orderId) {
        synchronized (lock) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // Removes only the current user's rows for this order and returns how many rows were
            // deleted.
            int ret = db.delete("NEWS", "order_id=? AND user_id=?", new String[]{orderId, userId});
            db.close();
            return ret;
        }
    }

    /**
     * deleteByTaskId 删除任务消息记录
     */
    public int deleteByTaskId(String taskId) {
        synchronized (lock) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // Same as deleteByOrderId, but matched on task_id.
            int ret = db.delete("NEWS", "task_id=? AND user_id=?", new String[]{taskId, userId});
            db.close();
            return ret;
        }
    }

    /**
     * insert 插入消息记录
     */
    public long insert(NewsRecord record) {
        // Rows with this order id for the DAO's user are deleted first, taking and releasing the
        // lock, and the new row is written afterwards. The delete filters on the DAO's userId,
        // while the inserted row takes user_id from the record.
        deleteByOrderId(record.getOrderId());
        synchronized (lock) {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues v = new ContentValues();
            v.put("user_id", record.getUserId());
            v.put("type", record.getType());
            v.put("sub_type", record.getSubType());
            v.put("order_id", record.getOrderId());
            v.put("task_id", record.getTaskId());
            // Returns the new row id, or -1 if SQLite rejects the insert.
            long ret = db.insert("NEWS", null, v);
            db.close();
            return ret;
        }
    }

    /**
     * findCallNews 查询类型为1的消息
     */
    public ArrayList<NewsRecord> findCallNews() {
        synchronized (lock) {
            SQLiteDatabase db = helper.getReadableDatabase();
            ArrayList<NewsRecord> record = new ArrayList<>();
            // Matches type 1 for the current user; any other type goes through findByType.
            Cursor cursor = db.query("NEWS", null, "type=1 AND user_id=?", new String[]{userId}, null, null, null);
            if (cursor != null)
                while (cursor.moveToNext()) {
                    record.add(cursorToNews(cursor));
                }
            cursor.close();
            db.close();
            return record;
        }
    }

    /**
     * findBySubType 查询类型为1且二级类型匹配的消息
     */
    public ArrayList<NewsRecord> findBySubType(String subType) {
        synchronized (lock) {
            SQLiteDatabase db = helper.getReadableDatabase();
            ArrayList<NewsRecord> record = new ArrayList<>();
            // Same filter as findCallNews, narrowed to one sub_type.
            Cursor cursor = db.query("NEWS", null, "type=1 AND sub_type=? AND user_id=?", new String[]{subType, userId}, null,
                    null, null);
            if (cursor != null)
                while (cursor.moveToNext()) {
                    record.add(cursorToNews(cursor));
                }
            cursor.close();
            db.close();
            return record;
        }
    }

    /**
     * findByType 按类型查询消息
     */
    public ArrayList<NewsRecord> findByType(String type) {
        synchronized (lock) {
            SQLiteDatabase db = helper.getReadableDatabase();
            ArrayList<NewsRecord> record = new ArrayList<>();
            // The type is bound as a parameter, so the given string is matched exactly.
            Cursor cursor = db.query("NEWS", null, "type=? AND user_id=?", new String[]{type, userId}, null, null, null);
            if (cursor != null)
                while (cursor.moveToNext()) {
                    record.add(cursorToNews(cursor));
                }
            cursor.close();
            db.close();
            return record;
        }
    }

    /**
     * Reads columns by name, so column order does not matter and _id is not copied into the
     * record.
     */
    private NewsRecord cursorToNews(Cursor cursor) {
        NewsRecord record = new NewsRecord();
        record.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        record.setType(cursor.getString(cursor.getColumnIndex("type")));
        record.setSubType(cursor.getString(cursor.getColumnIndex("sub_type")));
        record.setOrderId(cursor.getString(cursor.getColumnIndex("order_id")));
        record.setTaskId(cursor.getString(cursor.getColumnIndex("task_id")));
        return record;
    }
}
