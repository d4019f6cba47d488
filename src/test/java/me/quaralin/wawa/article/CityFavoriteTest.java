/*
 * Covers city choice and favourites grouped by city. The first test starts at LogonActivity and
 * builds MainActivity from the intent it starts. It changes the city through CityActivity and
 * checks that the merchant and discover tabs follow the new city. The others open
 * CityFavoriteActivity for a seeded account and follow its rows into FavoriteActivity and the
 * article detail.
 */
package me.quaralin.wawa.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.activity.CityActivity;
import me.quaralin.wawa.activity.CityFavoriteActivity;
import me.quaralin.wawa.activity.FavoriteActivity;
import me.quaralin.wawa.activity.LogonActivity;
import me.quaralin.wawa.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a city on the main screen, and the favourites by city. */
@Config(qualifiers = "w360dp-h640dp")
public class CityFavoriteTest extends Screens {

    @Test
    public void choosingAnotherCityChangesTheTitleAndReloadsTheMerchantAndDiscoverTabs() {
        final Activity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // The main looper is advanced 100 ms per round until the logon screen has started its next
        // screen. The intent is kept in an array because the lambda cannot assign a local
        // variable.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(logon).getNextStartedActivity()) != null;
        });
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // Before the change, the third tab lists 蜀九香火锅（春熙路店）.
        click(main.findViewById(R.id.tab).findViewById(R.id.tabItem3));
        waitFor(() -> texts(main).contains("蜀九香火锅（春熙路店）"));

        click(main.findViewById(R.id.txtCity));
        Intent choose = shadowOf(main).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), choose.getComponent().getClassName());
        final Activity city = open(choose);
        waitFor(() -> texts(city).contains("上海"));
        ListView list = (ListView) city.findViewById(R.id.list);
        // Row 1 is 上海. Picking it finishes CityActivity at once and stores "shanghai" under
        // City_Code in the shared preferences.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(city.isFinishing());
        assertEquals("shanghai", component().getSharedPreferences().getString("City_Code", null));

        // The tab already shown reloads on the main screen with no new click: the 上海 shop appears
        // and the old one is gone.
        waitFor(() -> texts(main).contains("新天地小笼馆"));
        assertFalse(texts(main).contains("蜀九香火锅（春熙路店）"));
        // The discover tab, first shown after the change, shows the new city's districts.
        click(main.findViewById(R.id.tab).findViewById(R.id.tabItem2));
        waitFor(() -> texts(main).contains("新天地"));
        assertTrue(texts(main).contains("上海"));
    }

    @Test
    public void theFavouritesOfACityListTheArticlesCollectedThere() {
        // Seed 0202 has favourites in both cities. Picking 上海 opens FavoriteActivity with only the
        // articles collected there, and a row's click passes a21 as the id extra.
        logIn("seed-token-0202", "8f1c2a6e-0d3b-4c1a-9e11-000000000202");
        final Activity cities = Robolectric.buildActivity(CityFavoriteActivity.class).setup().get();
        waitFor(() -> texts(cities).containsAll(java.util.Arrays.asList("成都", "上海")));
        RecyclerView cityList = (RecyclerView) cities.findViewById(android.R.id.list);
        click(cityList.findViewHolderForAdapterPosition(rowWith(cities, cityList, "上海")).itemView);
        Intent favourites = shadowOf(cities).getNextStartedActivity();
        assertEquals(FavoriteActivity.class.getName(), favourites.getComponent().getClassName());

        final Activity list = open(favourites);
        waitFor(() -> texts(list).contains("小笼要趁热"));
        assertTrue(texts(list).contains("新天地小笼馆"));
        assertFalse(texts(list).contains("一锅红汤的讲究"));
        RecyclerView rows = (RecyclerView) list.findViewById(android.R.id.list);
        click(rows.findViewHolderForAdapterPosition(rowWith(list, rows, "小笼要趁热")).itemView);
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a21", article.getStringExtra("id"));
    }

    @Test
    public void aUserWithNoFavouritesSeesTheEmptyView() {
        // Seed 0203 has no favourites, so the empty view shows and the list is gone.
        logIn("seed-token-0203", "8f1c2a6e-0d3b-4c1a-9e11-000000000203");
        final Activity cities = Robolectric.buildActivity(CityFavoriteActivity.class).setup().get();
        waitFor(() -> cities.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cities.findViewById(android.R.id.list).getVisibility());
    }
}
