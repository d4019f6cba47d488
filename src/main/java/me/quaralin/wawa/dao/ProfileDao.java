/*
 * Static helper for the profile table, which has the same columns as the user table. Reads reuse
 * UserDao.read, and inserts and deletes pass straight to the writable database.
 */
package me.quaralin.wawa.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.dao.cache.UserCache;

/**
 * 已绑定的第三方 Profile 缓存
 */
public final class ProfileDao {
    public static final String TABLE_NAME = "profile";

    private ProfileDao() {}

    public static List<UserCache> query(Context context) {
        Cursor cursor = DaoMaster.getInstance(context).getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
        // An empty table yields an empty list, never null. The finally block closes the cursor
        // even if a row fails to parse.
        List<UserCache> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(UserDao.read(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static void insert(Context context, ContentValues values) {
        DaoMaster.getInstance(context).getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    public static void delete(Context context, String whereClause, String[] whereArgs) {
        DaoMaster.getInstance(context).getWritableDatabase().delete(TABLE_NAME, whereClause, whereArgs);
    }
}
