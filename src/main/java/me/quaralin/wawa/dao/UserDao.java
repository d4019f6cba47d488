/*
 * Static helper for the user table. query loads the cached user, while insert, update and delete
 * pass their arguments straight to SQLiteDatabase. read is package-private so ProfileDao can parse
 * its rows, which use the same columns.
 */
package me.quaralin.wawa.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import me.quaralin.wawa.dao.cache.UserCache;

/**
 * 自身用户缓存 (0..1 row)
 */
public final class UserDao {
    public static final String TABLE_NAME = "user";

    private UserDao() {}

    /**
     * @return the cached self user, or null when nobody is logged in
     */
    public static UserCache query(Context context) {
        Cursor cursor = DaoMaster.getInstance(context).getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
        try {
            // Only the first row is read. An empty table returns null, and any extra rows are
            // ignored.
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public static void insert(Context context, ContentValues values) {
        DaoMaster.getInstance(context).getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    public static void update(Context context, ContentValues values, String whereClause, String[] whereArgs) {
        DaoMaster.getInstance(context).getWritableDatabase().update(TABLE_NAME, values, whereClause, whereArgs);
    }

    public static void delete(Context context, String whereClause, String[] whereArgs) {
        DaoMaster.getInstance(context).getWritableDatabase().delete(TABLE_NAME, whereClause, whereArgs);
    }

    /** One user or profile row; definedPaymentPassword is stored inverted (0 = defined). */
    static UserCache read(Cursor cursor) {
        UserCache cache = new UserCache();
        // Columns are looked up by name here, so their order in the table does not matter, unlike
        // in CityDao.
        cache.setAccountId(cursor.getString(cursor.getColumnIndex("accountId")));
        cache.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        cache.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
        cache.setResume(cursor.getString(cursor.getColumnIndex("resume")));
        cache.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
        cache.setInviteCode(cursor.getString(cursor.getColumnIndex("inviteCode")));
        // Example: a stored 0 becomes true and a stored 1 becomes false. Anything that writes this
        // column must store the value in the same inverted form, or the flag reads backwards.
        cache.setDefinedPaymentPassword(cursor.getInt(cursor.getColumnIndex("definedPaymentPassword")) == 0);
        cache.setLikedCount(cursor.getLong(cursor.getColumnIndex("likedCount")));
        return cache;
    }
}
