/*
 * Content URI for search history rows, plus the _ID and _COUNT column names from BaseColumns.
 */
package me.quaralin.wawa.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public interface SearchHistoryData {

    interface SearchHistoryMetaData extends BaseColumns {
        Uri CONTENT_URI = Uri.parse("content://me.quaralin.wawa.provider/searchhistory");
    }

}
