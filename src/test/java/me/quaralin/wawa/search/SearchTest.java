/*
 * Robolectric tests drive the search screen the way a user would: they type a keyword, tap the
 * search button, then poll until an expected text appears before asserting on the visible texts,
 * the fragment in the content area and the intents that tapped rows start. The history() helper
 * queries the search-history content provider directly, so assertions check what was stored rather
 * than what the screen shows. Each test builds its own SearchActivity, and a later screen built in
 * the same test reads the history an earlier one wrote.
 */
package me.quaralin.wawa.search;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.activity.SearchActivity;
import me.quaralin.wawa.activity.TopicDetailActivity;
import me.quaralin.wawa.discover.DiscoverTestBase;
import me.quaralin.wawa.fragment.SearchFragment;
import me.quaralin.wawa.fragment.SearchResultFragment;
import me.quaralin.wawa.provider.SearchHistoryData;
import me.quaralin.wawa.start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: hot keywords and the search history, the located search over the stand-in's topics and
 * articles of the city, rows that open them, and an empty field that offers no search.
 */
public class SearchTest extends DiscoverTestBase {

    /** The search screen as the main screen's search button opens it, once its hot keywords show. */
    private static SearchActivity search() {
        // setup() takes the activity through create, start and resume. Waiting for the hot keyword
        // "带娃" makes sure the keyword list has loaded before a caller acts on the screen.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        waitForText(search, "带娃");
        return search;
    }

    /** Types the keyword and taps "搜索", then waits until the results are listed. */
    private static void searchFor(SearchActivity search, String keyWord, String shown) {
        ((EditText) search.findViewById(R.id.edt_search)).setText(keyWord);
        // The text is set before the tap, so the search reads the keyword already in the field.
        click(search.findViewById(R.id.txt_search));
        waitForText(search, shown);
    }

    /** The keywords the history provider keeps. */
    private static List<String> history() {
        // Only the "name" column is projected, with no selection or sort order, so getString(0) is
        // the keyword and rows come in the provider's order.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(SearchHistoryData.SearchHistoryMetaData.CONTENT_URI, new String[]{"name"}, null, null, null);
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    @Test
    public void aKeywordFindsTheCitysMatchingTopicsAndArticlesAndNoOthers() {
        MainActivity main = discoverTab();
        // Opening search from the main screen's search bar, rather than through search(), also
        // checks that the bar starts SearchActivity.
        click(main.findViewById(R.id.search_bar));
        SearchActivity search = open(main, SearchActivity.class);
        waitForText(search, "带娃");
        assertTrue(texts(search).containsAll(List.of("热门搜索", "火锅", "咖啡")));

        searchFor(search, "火锅", "今夜吃火锅");
        List<String> texts = texts(search);
        // texts.toString() is the failure message, so a failing run prints every visible text. The
        // "（1）" headers require exactly one topic and one article.
        assertTrue(texts.toString(), texts.containsAll(List.of("相关专题（1）", "相关攻略（1）", "春熙路深夜火锅指南", "蜀九香火锅（春熙路店）")));
        assertFalse(texts.contains("周末去哪儿") || texts.contains("宽窄巷子里的一杯手冲"));

        click(row(withText(search.getWindow().getDecorView(), "今夜吃火锅")));
        // getNextStartedActivity consumes the intent it returns, so the call after the second tap
        // sees only the article launch.
        Intent topic = shadowOf(search).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("tp1", topic.getStringExtra("topicId"));
        assertEquals("001", topic.getStringExtra("tagcod"));
        click(row(withText(search.getWindow().getDecorView(), "春熙路深夜火锅指南")));
        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("id"));
    }

    @Test
    public void aKeywordIsKeptInTheHistoryAndClearedWithIt() {
        searchFor(search(), "手冲", "宽窄巷子里的一杯手冲");
        // Comparing with a one-element list also fails if the keyword was stored twice.
        assertEquals(List.of("手冲"), history());

        SearchActivity again = search();
        waitForText(again, "手冲");
        // Tapping the history row runs the search again without typing, and the result fragment
        // then replaces the search fragment.
        click(row(withText(again.getWindow().getDecorView(), "手冲")));
        waitForText(again, "宽窄巷子里的一杯手冲");
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.search_content) instanceof SearchResultFragment);

        final SearchActivity cleared = search();
        waitForText(cleared, "手冲");
        click(cleared.findViewById(R.id.imgDelete));
        // Each poll advances a frame before it reads the texts, because the history row disappears
        // after the delete tap rather than at once.
        waitFor(() -> {
            StartRun.frame(cleared);
            return !texts(cleared).contains("手冲");
        });
        assertTrue(history().isEmpty());
        // The hot keyword still shows, so the delete cleared only the history.
        assertTrue(texts(cleared).contains("火锅"));
    }

    @Test
    public void anEmptyFieldOffersNoSearch() {
        SearchActivity search = search();
        EditText field = (EditText) search.findViewById(R.id.edt_search);
        View searchButton = search.findViewById(R.id.txt_search);
        // The button's visibility is asserted right after setText with no wait, so it must change
        // synchronously with the field's text.
        assertEquals(View.GONE, searchButton.getVisibility());
        field.setText("火锅");
        assertEquals(View.VISIBLE, searchButton.getVisibility());
        waitForText(search, "搜索”火锅“");
        field.setText("");
        assertEquals(View.GONE, searchButton.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_matching).getVisibility());
        Fragment shown = search.getSupportFragmentManager().findFragmentById(R.id.search_content);
        assertTrue(shown instanceof SearchFragment);
        // Typing without tapping search stores nothing in the history.
        assertTrue(history().isEmpty());
    }

    @Test
    public void aSearchStartedWhileAnotherIsPendingLeavesNoProgressDialogOpen() {
        SearchActivity search = search();
        searchFor(search, "火锅", "今夜吃火锅");
        View searchButton = search.findViewById(R.id.txt_search);
        // The stand-in answers nothing meanwhile, so the first search is still pending at the second.
        synchronized (backend) {
            click(searchButton);
            click(searchButton);
        }
        // The poll ends only when no dialog shown so far is still showing. A single open progress
        // dialog keeps it waiting.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        // The results of the first search are still listed after the two extra taps.
        assertTrue(texts(search).contains("今夜吃火锅"));
    }

    @Test
    public void aKeywordOnlyAnotherCityHoldsFindsNothing() {
        SearchActivity search = search();
        searchFor(search, "小笼", "抱歉，没有找到关于“小笼”的结果");
        // A null result means no view on the screen has this other-city title.
        assertNull(withText(search.getWindow().getDecorView(), "新天地的小笼包"));
    }
}
