/*
 * Keeps search keywords in a private SQLite table and serves it through the ContentProvider calls.
 * onCreate only builds the open helper; each call opens the database through it on demand. The
 * given uri never picks rows: only selection and selectionArgs do, and insert uses the uri just as
 * the base of the uri it returns.
 */
package me.quaralin.wawa.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * 搜索历史, the provider behind {@link SearchHistoryData.SearchHistoryMetaData#CONTENT_URI}: one table of
 * keywords ("name").
 */
public class SearchHistoryProvider extends ContentProvider {
    private static final String TABLE_NAME = "searchhistory";
    /**
     * It is set in onCreate, and the database file is created or opened by its first
     * getReadableDatabase or getWritableDatabase call, not at startup.
     */
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "searchhistory.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT gives every insert a new _id that is never reused, even after rows
                // are deleted.
                db.execSQL("CREATE TABLE " + TABLE_NAME + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Returning true reports that the provider loaded; no database work has happened yet.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Grouping and having are always null, so the caller's selection and sort order are all
        // that shape the result.
        return helper.getReadableDatabase().query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // The same directory type is returned whatever the uri.
        return "vnd.android.cursor.dir/vnd.me.quaralin.wawa.searchhistory";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row id from insert, or -1 when the insert fails, is appended to the given uri, for
        // example ".../7" for row 7.
        return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert(TABLE_NAME, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row; the return value is the number of rows removed.
        return helper.getWritableDatabase().delete(TABLE_NAME, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE_NAME, values, selection, selectionArgs);
    }
}
