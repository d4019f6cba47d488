/*
 * Registers SearchHistoryProvider under its authority and uses it only through a ContentResolver.
 * Two keywords are inserted, one is found by name, and all of them are listed, with the first
 * insert first. A delete then removes every row, and the list is empty afterwards.
 */
package me.quaralin.wawa.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static me.quaralin.wawa.provider.SearchHistoryData.SearchHistoryMetaData.CONTENT_URI;
import static org.junit.Assert.assertEquals;

/** The search history keeps keywords, finds one by name, lists them and clears them. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryProviderTest {

    @Test
    public void keepsListsAndClearsKeywords() {
        // Without this registration the resolver would not route CONTENT_URI to the provider.
        Robolectric.setupContentProvider(SearchHistoryProvider.class, "me.quaralin.wawa.provider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String name : new String[]{"火锅", "咖啡"}) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            resolver.insert(CONTENT_URI, values);
        }

        Cursor one = resolver.query(CONTENT_URI, new String[]{"name"}, "name=?", new String[]{"咖啡"}, null);
        assertEquals(1, one.getCount());
        one.close();
        Cursor all = resolver.query(CONTENT_URI, new String[]{"name"}, null, null, null);
        assertEquals(2, all.getCount());
        // No sort order is given, and the first row returned is the keyword inserted first.
        all.moveToFirst();
        assertEquals("火锅", all.getString(0));
        all.close();

        // The where clause "_id!=-1" selects every row the inserts created.
        resolver.delete(CONTENT_URI, "_id!=-1", null);
        Cursor none = resolver.query(CONTENT_URI, new String[]{"name"}, null, null, null);
        assertEquals(0, none.getCount());
        none.close();
    }
}
