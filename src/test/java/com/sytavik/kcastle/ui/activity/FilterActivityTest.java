package com.sytavik.kcastle.ui.activity;

import static com.sytavik.kcastle.ui.activity.SearchTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import backend.StandInServer;
import backend.State;
import host.Host;

/** The filter page narrows the catalogue by category, age and sort, and "All" lifts a filter again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FilterActivityTest {
    private StandInServer server;
    private FilterActivity filter;
    private View header;

    @Before
    public void setUp() {
        server = Host.server();
        filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        header = filter.adapter.getHeaderView();
        // Waiting for the first seven items means the initial load is done, so a later list change
        // can be credited to a tapped tag.
        assertTrue(Host.await(() -> filter.mStringTagAdapter1 != null && filter.videoListData.size() == 7, 10000));
    }

    private void tap(String text) {
        List<String> before = names(filter.videoListData);
        SearchTest.tap(header, text);
        // The wait's result is not asserted: a tap that leaves the list unchanged only costs the
        // timeout, and the test's own assertions decide.
        Host.await(() -> !names(filter.videoListData).equals(before), 5000);
    }

    @Test
    public void categoryAndAgeTagsNarrowTheGridAndAllLiftsTheAgeFilter() {
        tap("Learning");
        assertEquals(Arrays.asList("Alphabet Songs", "Space Explorers", "Counting with Titi", "Science Lab"), names(filter.videoListData));
        tap("3-6");
        assertEquals(Arrays.asList("Counting with Titi"), names(filter.videoListData));
        // bt_categray1 is clicked directly; the wait for four names shows the age filter was
        // lifted while Learning stayed.
        filter.bt_categray1.performClick();
        Host.await(() -> filter.videoListData.size() == 4, 5000);
        assertEquals(Arrays.asList("Alphabet Songs", "Space Explorers", "Counting with Titi", "Science Lab"), names(filter.videoListData));
    }

    @Test
    public void sortTagsOrderByNewestOrByMostCollected() {
        tap("Most recent");
        assertEquals("Science Lab", filter.videoListData.get(0).getName());
        // A favourite for episode 4 is added with userId left at its default 0 so that Most
        // collected has a clear leader. The removeIf afterwards takes exactly that entry back out
        // of the shared state.
        synchronized (server.state) {
            State.Favorite f = new State.Favorite();
            f.episodeId = 4;
            server.state.favorites.add(f);
        }
        tap("Most collected");
        assertEquals("Counting with Titi", filter.videoListData.get(0).getName());
        synchronized (server.state) {
            server.state.favorites.removeIf(f -> f.episodeId == 4 && f.userId == 0);
        }
    }

    @Test
    public void aCombinationWithoutEditionsShowsTheEmptyPanel() {
        tap("Songs");
        tap("12+");
        // No edition is both Songs and 12+, so the empty panel must appear instead of the grid.
        assertTrue(Host.await(() -> filter.llNotData.getVisibility() == View.VISIBLE, 5000));
    }
}
