package com.sytavik.kcastle.ui.activity;

import static com.sytavik.kcastle.ui.activity.SearchTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.stream.Collectors;

import app.util.PrefUtil;
import host.Host;

/** A category or topic list, and an IP (character) page with its episodes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CategoriesActivityTest {

    @Before
    public void setUp() {
        // The server must be up before any activity is built. Setting app_language to 0 makes the
        // pages show the plain name rather than the " (ar)" variant, which the title check below
        // relies on.
        Host.server();
        PrefUtil.putInt("app_language", 0);
    }

    /**
     * The Arabic name gets a distinct " (ar)" suffix so a title check can tell which name was
     * shown. entranceType 0 opens a category row and 1 opens a topic row. setup() drives the
     * activity through create, start and resume.
     */
    private CategoriesActivity open(int id, String name, int entranceType) {
        return Robolectric.buildActivity(CategoriesActivity.class, new Intent()
                .putExtra("categoryId", id).putExtra("categoryName", name).putExtra("categoryNameAr", name + " (ar)")
                .putExtra("entranceType", entranceType)).setup().get();
    }

    @Test
    public void categoryRowListsItsEditionsMostViewedFirst() {
        CategoriesActivity page = open(1, "Cartoons", 0);
        assertTrue(Host.await(() -> !page.videoListData.isEmpty(), 5000));
        assertEquals("Cartoons", page.toolbarTitle.getText().toString());
        // The category list must come back ordered with the most viewed first, compared by name
        // through SearchTest.names.
        assertEquals(Arrays.asList("Little Camel Adventures", "Space Explorers", "Ocean Friends", "Story Time"), names(page.videoListData));
        // Checks the rendered RecyclerView text, not only the backing list, so the adapter must
        // have bound the rows.
        assertTrue(Host.describe(page.recycleView).contains("Ocean Friends"));
    }

    @Test
    public void topicRowListsItsEditionsInTheTopicsOrderAndAnUnknownTopicShowsTheErrorPanel() {
        CategoriesActivity page = open(1, "New this week", 1);
        assertTrue(Host.await(() -> !page.videoListData.isEmpty(), 5000));
        // The same id 1 under entranceType 1 yields a different set and order, so the entrance
        // type decides which server list is read.
        assertEquals(Arrays.asList("Ocean Friends", "Story Time", "Science Lab", "Little Camel Adventures"), names(page.videoListData));

        // Id 99 matches no topic, so instead of a list the page must show llNotNetwork and hide
        // relRecycle.
        CategoriesActivity missing = open(99, "Gone", 1);
        assertTrue(Host.await(() -> missing.llNotNetwork.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, missing.relRecycle.getVisibility());
    }

    @Test
    public void ipPageShowsTheCharacterItsColourAndItsEpisodes() {
        IPDetailsActivity page = Robolectric.buildActivity(IPDetailsActivity.class, new Intent().putExtra("ipId", 1)).setup().get();
        assertTrue(Host.await(() -> !page.videoListData.isEmpty(), 5000));
        assertEquals("Antelope", page.tvIpTitle.getText().toString());
        assertEquals("Antelope loves stories and songs.", page.tvIpContent.getText().toString());
        // The background must be a plain ColorDrawable, and its ARGB int must equal
        // Color.parseColor of the character's hex colour.
        assertEquals(Color.parseColor("#FFB74D"), ((ColorDrawable) page.relRoot.getBackground()).getColor());
        assertEquals(Arrays.asList("Little Camel Adventures", "Counting with Titi", "Story Time"),
                page.videoListData.stream().map(e -> e.getName()).collect(Collectors.toList()));
    }
}
