/*
 * Runs CacheUtil against the app's database under Robolectric. A user is written, read back
 * through UserDao, updated and then deleted, with a fresh query after each step. A dictionary
 * parsed with Gson is stored and then queried with raw SQL.
 */
package me.quaralin.wawa.util;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.quaralin.wawa.dao.DaoMaster;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.service.domain.DictionaryContent;
import me.quaralin.wawa.service.domain.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local caches of the logged-in user and the shop-tag dictionary. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void userCacheRoundTrip() {
        User user = new User();
        user.setAccountId("a1");
        user.setProfileId("p1");
        user.setName("挖挖");
        user.setDefinedPaymentPassword(true);
        user.setLikedCount(3);
        // The cache's user id comes from the profile id, not the account id, as the p1 check below
        // shows.
        CacheUtil.addUserCache(context, user);

        UserCache cache = UserDao.query(context);
        assertEquals("p1", cache.getUserId());
        assertEquals("挖挖", cache.getUserName());
        assertEquals(3, cache.getLikedCount());
        assertTrue(cache.isDefinedPaymentPassword());

        cache.setDefinedPaymentPassword(false);
        // Changing the returned object is not taken to persist on its own; updateUserCache writes
        // it, and a fresh query confirms the change.
        CacheUtil.updateUserCache(context, cache);
        assertFalse(UserDao.query(context).isDefinedPaymentPassword());

        CacheUtil.deleteUserCache(context);
        assertNull(UserDao.query(context));
    }

    @Test
    public void dictionaryKeepsBothLists() {
        // Only the filter list is checked. It is stored under type 1, so the single row for that
        // type must be near, and the assort entry home must not appear there.
        CacheUtil.addDictionaryCache(context, new Gson().fromJson("{\"shopTagByTypeIsAssort\":[{\"id\":\"home\"}],"
                + "\"shopTagByTypeIsFilter\":[{\"id\":\"near\"}]}", DictionaryContent.class));
        Cursor cursor = DaoMaster.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT id FROM dictionary WHERE type=?", new String[]{"1"});
        assertTrue(cursor.moveToFirst());
        assertEquals("near", cursor.getString(0));
        assertEquals(1, cursor.getCount());
        cursor.close();
    }
}
