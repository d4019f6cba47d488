/*
 * Shared helpers for the screen tests. logIn writes a session straight into the shared preferences
 * and fills the user cache. open builds the screen that another screen's intent names. texts, row
 * and rowWith read what a screen shows as its visible non-empty TextView texts. Every read goes
 * through frame, which runs pending main-looper work and draws the decor, so lists are laid out
 * before their rows are read.
 */
package me.quaralin.wawa.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.AppTestBase;
import me.quaralin.wawa.util.CacheUtil;

import static org.robolectric.Shadows.shadowOf;

/** Base of the article and favourites tests: a logged-in reader, and what the screens show. */
abstract class Screens extends AppTestBase {

    /** A stored session of a seed account, with the user cache filled as a login fills it. */
    static void logIn(String token, String accountId) {
        // commit writes the preferences synchronously, so the session is stored before the account
        // is fetched on the next line.
        component().getSharedPreferences().edit().putInt("Status_Login", 1).putString("Token", "wawa_token=" + token).commit();
        // The account is fetched by id from the backend and awaited, so the cache holds the
        // server's own data for it.
        CacheUtil.addUserCache(RuntimeEnvironment.getApplication(), await(component().getRestClient().getAccountById(accountId)));
    }

    /** Builds the screen that the intent names. */
    static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    /** One frame: 100 ms of main-looper work, then the screen is drawn. */
    static void frame(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View decor = activity.getWindow().getDecorView();
        // Before the first layout the decor has zero size, and Bitmap.createBitmap rejects zero
        // sizes, so drawing is skipped then.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** The texts that the screen shows. */
    protected static List<String> texts(Activity activity) {
        frame(activity);
        return texts(activity.getWindow().getDecorView(), true, new ArrayList<String>());
    }

    /** The texts of a list row, scrolled into view. */
    static List<String> row(Activity activity, RecyclerView list, int position) {
        // The holder exists only once the row is laid out, hence the scroll and frame first. A row
        // still not found gives an empty list instead of null. Row texts skip the on-screen check
        // because a row may be partly clipped.
        list.scrollToPosition(position);
        frame(activity);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? new ArrayList<String>() : texts(holder.itemView, false, new ArrayList<String>());
    }

    /** The first row of the list whose texts contain the text, or -1. */
    static int rowWith(Activity activity, RecyclerView list, String text) {
        // Each check scrolls the list, so the search leaves it at the matching row, or at the last
        // row when nothing matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (row(activity, list, i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> texts(View view, boolean onScreen, List<String> out) {
        // A view that is not VISIBLE is skipped with all its children. With onScreen set, views
        // with no part on screen are skipped too.
        if (view.getVisibility() != View.VISIBLE || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), onScreen, out);
            }
        }
        return out;
    }
}
