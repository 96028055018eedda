/*
 * Creates and versions the local SQLite file ygtool.db. It holds two tables, NEWS for message
 * records and SEARCH_RECORD for search history, each keyed by an autoincrement _id with text
 * columns.
 */
package com.landelin.ygtool.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * DatabaseHelper 数据库辅助类
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private String tag = getClass().getSimpleName();

    /**
     * DatabaseHelper 数据库辅助类
     */
    public DatabaseHelper(Context context) {
        // Version 2: a device holding a lower version runs onUpgrade when the database is first
        // opened.
        super(context, "ygtool.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables are created in one transaction; if either statement throws SQLException, it
        // is logged and endTransaction rolls back, so neither table is created.
        db.beginTransaction();
        try {
            db.execSQL("CREATE TABLE NEWS ("
                    + "_id INTEGER primary key autoincrement ,"
                    + "user_id VARCHAR," + "type VARCHAR," + "sub_type VARCHAR,"
                    + "order_id VARCHAR," + "task_id VARCHAR" + ");");
            db.execSQL("CREATE TABLE SEARCH_RECORD ("
                    + "_id INTEGER primary key autoincrement ,"
                    + "user_id VARCHAR," + "sets_id VARCHAR,"
                    + "category_id VARCHAR," + "search VARCHAR" + ");");
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(tag, ":insert fail" + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops NEWS and SEARCH_RECORD, so every stored row is lost.
        db.execSQL("drop table if exists NEWS");
        db.execSQL("drop table if exists SEARCH_RECORD");
        // The drops come first, so the CREATE TABLE statements in onCreate do not meet existing
        // tables.
        onCreate(db);
    }
}
