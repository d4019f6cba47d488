/*
 * Single SQLiteOpenHelper for the local cache database, shared by every DAO class through
 * getInstance.
 */
package me.quaralin.wawa.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地缓存数据库: the self user, linked profiles, the shop-tag dictionary and cities.
 */
public class DaoMaster extends SQLiteOpenHelper {
    private static final String USER_COLUMNS = "(accountId TEXT, userId TEXT, userName TEXT, resume TEXT, gender TEXT,"
            + " avatar TEXT, inviteCode TEXT, definedPaymentPassword INTEGER, likedCount INTEGER)";
    private static DaoMaster instance;

    private DaoMaster(Context context) {
        super(context, "wawa.db", null, 1);
    }

    public static synchronized DaoMaster getInstance(Context context) {
        if (instance == null) {
            // The helper keeps the application context, so the long-lived singleton never holds an
            // activity. The method is synchronized so two threads cannot create two helpers.
            instance = new DaoMaster(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + UserDao.TABLE_NAME + USER_COLUMNS);
        db.execSQL("CREATE TABLE " + ProfileDao.TABLE_NAME + USER_COLUMNS);
        db.execSQL("CREATE TABLE " + DictionaryDao.TABLE_NAME + "(id TEXT, name TEXT, type INTEGER)");
        db.execSQL("CREATE TABLE " + CityDao.TABLE_NAME + "(code TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
