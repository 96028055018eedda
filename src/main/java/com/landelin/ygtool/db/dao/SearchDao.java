/*
 * Stores search history in SEARCH_RECORD. Like NewsDao, each call locks, opens the database, runs
 * one statement and closes it again. Unlike NewsDao, rows are not scoped by user, so findAll
 * returns every row and clear removes every row.
 */
package com.landelin.ygtool.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landelin.ygtool.db.DatabaseHelper;
import com.landelin.ygtool.db.model.SearchRecord;

import java.util.ArrayList;

/**
 * SearchDao 搜索数据库处理类
 */
public class SearchDao {
    /**
     * This lock is separate from NewsDao's, so a search call and a news call can reach the
     * database at the same time.
     */
    private static Object lock = new Object();
    private DatabaseHelper helper;

    /**
     * SearchDao 搜索数据库处理类
     */
    public SearchDao(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * 清除数据表中所有数据
     */
    public int clear() {
        synchronized (lock) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // A null where clause deletes all rows, and the return value is the number of rows
            // removed.
            int ret = db.delete("SEARCH_RECORD", null, null);
            db.close();
            return ret;
        }
    }

    /**
     * insert 插入搜索记录
     */
    public long insert(SearchRecord record) {
        synchronized (lock) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // Only sets_id, category_id and search are written; user_id is left null.
            ContentValues v = new ContentValues();
            v.put("sets_id", record.getSetsId());
            v.put("category_id", record.getCategoryId());
            v.put("search", record.getSearch());
            // Returns the new row id, or -1 on failure.
            long ret = db.insert("SEARCH_RECORD", null, v);
            db.close();
            return ret;
        }
    }

    /**
     * findAll 查询所有数据
     */
    public ArrayList<SearchRecord> findAll() {
        synchronized (lock) {
            SQLiteDatabase db = helper.getReadableDatabase();
            ArrayList<SearchRecord> record = new ArrayList<>();
            // Rows come back sorted by search text in ascending order, and duplicates are not
            // filtered out here.
            Cursor cursor = db.query("SEARCH_RECORD", null, null, null, null, null, "search ASC");
            if (cursor != null)
                while (cursor.moveToNext()) {
                    record.add(cursorToRecord(cursor));
                }
            cursor.close();
            db.close();
            return record;
        }
    }

    /**
     * Maps one row into a new SearchRecord by column name, leaving out _id and user_id.
     */
    private SearchRecord cursorToRecord(Cursor cursor) {
        SearchRecord record = new SearchRecord();
        record.setSetsId(cursor.getString(cursor.getColumnIndex("sets_id")));
        record.setCategoryId(cursor.getString(cursor
                .getColumnIndex("category_id")));
        record.setSearch(cursor.getString(cursor.getColumnIndex("search")));
        return record;
    }
}
