/*
 * Static helper that loads every row of the city table as CityCache objects.
 */
package me.quaralin.wawa.dao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.dao.cache.CityCache;

/**
 * 城市缓存
 */
public final class CityDao {
    public static final String TABLE_NAME = "city";

    private CityDao() {}

    public static List<CityCache> query(Context context) {
        Cursor cursor = DaoMaster.getInstance(context).getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
        List<CityCache> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Columns are read by position: 0 is code and 1 is name, matching the CREATE TABLE
                // order in DaoMaster. Reordering that table breaks this mapping.
                list.add(new CityCache(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
