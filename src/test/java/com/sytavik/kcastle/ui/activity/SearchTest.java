/*
 * Robolectric tests drive the search landing screen and the search page against the shared server
 * from Host. They check what each screen shows, which activity it starts, and what the server and
 * the local search history record. Each test starts from an empty history, so every recent-search
 * assertion depends only on terms inserted or searched inside that test. The package-visible
 * helpers tap and find locate a view by its exact visible text, and names lists video names, so
 * the tests act on what a person sees rather than on view ids.
 */
package com.sytavik.kcastle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.storage.SearchDaoImpl;
import backend.StandInServer;
import host.Host;

/** The search landing (hot words, recommendations) and the search page (suggestions, results, recent searches). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SearchTest {
    /**
     * Taken from Host; behaviorEvents and searchCount read its state only while holding the lock
     * on that state.
     */
    private StandInServer server;
    /**
     * The same recent-search store the search page reads and writes; tests use it both to seed
     * terms and to check what a search kept.
     */
    private SearchDaoImpl history;

    @Before
    public void setUp() {
        server = Host.server();
        history = new SearchDaoImpl(RuntimeEnvironment.getApplication());
        // Clearing first keeps terms from earlier tests out of the recent labels and out of every
        // querySearches assertion.
        history.clearSearches();
    }

    @Test
    public void landingShowsHotWordsAndRecommendationsAndOpensSearchFromAWordOrTheField() {
        SearchRecommendActivity landing = Robolectric.buildActivity(SearchRecommendActivity.class).setup().get();
        // Hot words and recommendations arrive asynchronously, so the test waits up to ten seconds
        // for exactly three words and at least one video before reading the screen.
        assertTrue(Host.await(() -> landing.hotWordsList.size() == 3 && !landing.videoListData.isEmpty(), 10000));
        View screen = landing.getWindow().getDecorView();
        assertEquals("Little Camel Adventures", landing.videoListData.get(0).getName());
        // The text form of the whole window serves as the failure message, so a missing word shows
        // what was actually on screen.
        String shown = Host.describe(screen);
        assertTrue(shown, shown.contains("tv_history: Camel") && shown.contains("Little Camel Adventures"));

        // A hot word must open the search page with that word in the search_content extra.
        tap(screen, "Camel");
        Intent word = shadowOf(landing).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("Camel", word.getStringExtra("search_content"));

        // Only searchBehavior events of type 2 are counted; the await below then requires exactly
        // one more after the field is clicked.
        int before = behaviorEvents();
        landing.et.performClick();
        // Idling runs the work the click posted before the started activity is read.
        ShadowLooper.shadowMainLooper().idle();
        assertEquals(SearchVideoActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Host.await(() -> behaviorEvents() == before + 1, 5000));

        landing.tvFilter.performClick();
        ShadowLooper.shadowMainLooper().idle();
        assertEquals(FilterActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typingSuggestsAfterAPauseAndAChosenSuggestionShowsResultsAndIsKeptAsRecent() {
        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        // The history is empty after setUp, so the recent-search section stays hidden.
        assertEquals(View.GONE, search.relRecentSearches.getVisibility());
        search.et.setText("spa");
        // The looper is paused, so time only passes here: after two idle seconds no suggestions
        // may show, and after a third second they must.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, search.rlSuggestionSearch.getVisibility());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertTrue(Host.await(() -> search.rlSuggestionSearch.getVisibility() == View.VISIBLE, 5000));
        assertEquals(Arrays.asList("Space Explorers"), search.suggestionList);
        ResultBean<Object> noData = new ResultBean<>();
        noData.setCode(200);
        search.showSuggestionSearch(noData); // a reply without data keeps the suggestions shown
        assertEquals(Arrays.asList("Space Explorers"), search.suggestionList);

        // Choosing a suggestion runs the search: results show, the suggestion panel hides, and the
        // term becomes the only stored recent search.
        tap(search.recycleviewSuggestion, "Space Explorers");
        assertTrue(Host.await(() -> search.searchRecycleview.getVisibility() == View.VISIBLE, 5000));
        assertEquals(Arrays.asList("Space Explorers"), names(search.videoListData));
        assertEquals(View.GONE, search.rlSuggestionSearch.getVisibility());
        assertEquals(Arrays.asList("Space Explorers"), history.querySearches());

        // A second term is stored directly, so the page built next opens with two recent labels.
        history.insertSearch("Little Camel Adventures");
        SearchVideoActivity again = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.relRecentSearches.getVisibility());
        tap(again.flowHistoryLabel, "Space Explorers");
        assertTrue(Host.await(() -> again.searchRecycleview.getVisibility() == View.VISIBLE, 5000));
        assertEquals("Space Explorers", again.et.getText().toString());

        // A long term shows shortened in the field, and searching from the field sends the whole term.
        tap(again.flowHistoryLabel, "Little Camel Adventures");
        // The field shows the first 15 characters of the 23-character term plus three dots, while
        // the stored term stays whole.
        assertEquals("Little Camel Ad...", again.et.getText().toString());
        again.et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching sends the full term, which moves to the front, ahead of the term searched
        // before it.
        assertEquals(Arrays.asList("Little Camel Adventures", "Space Explorers"), history.querySearches());
        assertTrue(Host.await(() -> names(again.videoListData).equals(Arrays.asList("Little Camel Adventures")), 5000));
    }

    @Test
    public void recentSearchesKeepTheSixNewestAndARepeatedTermMovesToTheFrontAndTrashClearsThem() {
        // Seven terms go in oldest first; the page lists only the six newest, newest first, so
        // "one" never shows.
        for (String term : new String[] {"one", "two", "three", "four", "five", "six", "seven"}) {
            history.insertSearch(term);
        }
        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        assertEquals(Arrays.asList("seven", "six", "five", "four", "three", "two"), labels(search));

        // No video matches "three", so the test waits for the not-found panel; the repeated term
        // must then move to the front without being listed twice.
        search.et.setText("three");
        search.et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.await(() -> search.llNotFound.getVisibility() == View.VISIBLE, 5000));
        SearchVideoActivity next = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        assertEquals(Arrays.asList("three", "seven", "six", "five", "four", "two"), labels(next));

        // The trash icon hides the section and empties the stored history.
        next.ivHistoryClear.performClick();
        ShadowLooper.shadowMainLooper().idle();
        assertEquals(View.GONE, next.relRecentSearches.getVisibility());
        assertTrue(history.querySearches().isEmpty());
    }

    @Test
    public void aSearchWithoutMatchesShowsNotFoundAndAnEmptyFieldSendsNothing() {
        // The term arrives through the same extra the landing screen sets, and nothing matches it.
        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class,
                new Intent().putExtra("search_content", "dinosaurs")).setup().get();
        assertTrue(Host.await(() -> search.llNotFound.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, search.searchRecycleview.getVisibility());
        assertTrue(search.videoListData.isEmpty());

        // The server's search log size is taken first; an empty field must add no entry and leave
        // the history holding only the earlier term.
        int searches = searchCount();
        search.et.setText("");
        search.search.performClick();
        ShadowLooper.shadowMainLooper().idle();
        Host.settle(500);
        assertEquals(searches, searchCount());
        assertEquals(Arrays.asList("dinosaurs"), history.querySearches());
    }

    /**
     * Reads the labels in on-screen order from the text view inside each child of the flow layout.
     */
    private List<String> labels(SearchVideoActivity search) {
        List<String> out = new ArrayList<>();
        ViewGroup flow = search.flowHistoryLabel;
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add(((TextView) flow.getChildAt(i).findViewById(com.sytavik.bostan.R.id.tv_review_labels)).getText().toString());
        }
        return out;
    }

    static List<String> names(List<RecommendVideoDataBean.ListBean> list) {
        List<String> out = new ArrayList<>();
        for (RecommendVideoDataBean.ListBean b : list) {
            out.add(b.getName());
        }
        return out;
    }

    /** Taps the text as a person would: the touch lands on the nearest view that handles clicks. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // A text view without its own listener hands the click to the nearest ancestor that has
        // one, as a touch on it would.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.shadowMainLooper().idle();
    }

    /** The visible view showing exactly this text. */
    static View find(View root, String text) {
        // A hidden view hides its whole subtree, so text inside gone panels is never matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only exact full text matches; the first hit in depth-first child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int behaviorEvents() {
        // The events list is iterated while holding the state's lock, so it cannot change during
        // the count.
        synchronized (server.state) {
            int n = 0;
            for (Map<String, Object> e : server.state.events) {
                // behaviorType is compared through String.valueOf, so a stored number 2 and a
                // stored string "2" both count.
                if ("searchBehavior".equals(e.get("kind")) && "2".equals(String.valueOf(e.get("behaviorType")))) {
                    n++;
                }
            }
            return n;
        }
    }

    private int searchCount() {
        synchronized (server.state) {
            return server.state.searchLog.size();
        }
    }
}
