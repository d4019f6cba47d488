/*
 * Static helper that removes rows from the dictionary table. A null whereClause deletes them all,
 * as SQLiteDatabase.delete does.
 */
package me.quaralin.wawa.dao;

import android.content.Context;

/**
 * 商家类别数据字典缓存; type 0 = 首页分类, 1 = 附近筛选
 */
public final class DictionaryDao {
    public static final String TABLE_NAME = "dictionary";

    private DictionaryDao() {}

    public static void delete(Context context, String whereClause, String[] whereArgs) {
        DaoMaster.getInstance(context).getWritableDatabase().delete(TABLE_NAME, whereClause, whereArgs);
    }
}
