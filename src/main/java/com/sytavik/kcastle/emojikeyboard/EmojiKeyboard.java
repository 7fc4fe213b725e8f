/*
 * Stacks three parts vertically: a pager of key grids, a row of page dots and a horizontal bar of
 * group icons. Callers set lists, tips, grid size and dot spacing, then call build(), which makes
 * both adapters; nothing is shown before that. Page changes and group-bar taps go through the page
 * counts per group that GridPagerAdapter reports: a page maps to its group for the dots and bar
 * highlight, and a group maps to its first page. Key taps insert text at the cursor of the
 * EditText from setEditText, or delete before it.
 */
package com.sytavik.kcastle.emojikeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.emoji.ui.EmojiAdapter;
import app.emoji.ui.GridPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji keyboard: pages of emoji keys (each page ending with a delete key), dots for the pages of
 * the current group, and a bar of group icons (the tips) to jump between groups. Keys are typed
 * into the EditText given by setEditText.
 */
public class EmojiKeyboard extends LinearLayout {

    /**
     * Handed to GridPagerAdapter on each build as the key text size.
     */
    public static final int KEY_TEXT_SIZE = 24;

    public EditText editText;
    /**
     * One inner list of keys per group; its size is the group count given to the group bar's
     * adapter.
     */
    public List<List<String>> lists = new ArrayList<>();
    public List<Drawable> tips = new ArrayList<>();
    /**
     * Rows and columns of keys per page are read only by build(), so changing them later needs
     * refresh().
     */
    public int maxLines = 3;
    public int maxColumns = 7;
    /**
     * Space between two page dots, in dp.
     */
    public int indicatorPadding = 3;

    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public RecyclerView tipsView;
    public GridPagerAdapter gridPagerAdapter;
    public EmojiAdapter emojiAdapter;

    public EmojiKeyboard(Context context) {
        this(context, null);
    }

    public EmojiKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        viewPager = new ViewPager(context);
        // Height 0 with weight 1 lets the pager take whatever height the dots (12dp) and the group
        // bar (40dp) leave.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        addView(indicatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(12)));
        tipsView = new RecyclerView(context);
        tipsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        // This listener is added before any adapter exists; showPage returns at once until build()
        // has made the grid adapter.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setLists(List<List<String>> lists) {
        this.lists = lists;
    }

    public void setTips(List<Drawable> tips) {
        this.tips = tips;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setMaxColumns(int maxColumns) {
        this.maxColumns = maxColumns;
    }

    public void setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
    }

    /**
     * Builds the pages and the group bar from the lists, tips and grid size set so far.
     */
    public void build() {
        // getWidth() is 0 before the first layout pass, so the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        gridPagerAdapter = new GridPagerAdapter(getContext(), lists, width, maxLines, maxColumns, KEY_TEXT_SIZE);
        gridPagerAdapter.setListener(new GridPagerAdapter.OnKeyClickListener() {
            @Override
            public void onKeySelected(String key) {
                // "-1" is the delete key.
                if ("-1".equals(key)) {
                    deleteBeforeCursor();
                } else {
                    insertAtCursor(key);
                }
            }
        });
        viewPager.setAdapter(gridPagerAdapter);
        emojiAdapter = new EmojiAdapter(getContext(), tips, lists.size());
        emojiAdapter.setListener(new EmojiAdapter.OnEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(int position) {
                if (position >= 0) {
                    viewPager.setCurrentItem(firstPageOf(position), false);
                }
            }
        });
        tipsView.setAdapter(emojiAdapter);
        // Draws the dots and the bar highlight for page 0, so they match the pager right after a
        // build.
        showPage(0);
    }

    /**
     * Builds the keyboard again, for lists or sizes changed since the last build.
     */
    public void refresh() {
        build();
    }

    private void insertAtCursor(String key) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // getSelectionStart() is -1 when the EditText has no cursor, and the key then goes to the
        // end. Otherwise min and max handle a selection made backwards, and the key replaces the
        // selected text.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            text.append(key);
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    /**
     * Deletes the selection, or else the one character (a whole emoji, surrogate pair included)
     * before the cursor.
     */
    private void deleteBeforeCursor() {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            // With no cursor, the deletion acts at the end of the text.
            start = end = text.length();
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            // codePointBefore reads a surrogate pair as one code point, so count is 2 for an emoji
            // outside the Basic Multilingual Plane and 1 otherwise. For example, with the cursor
            // at 5 after such an emoji, chars 3 to 5 are deleted.
            int count = Character.charCount(Character.codePointBefore(text, start));
            text.delete(start - count, start);
        }
    }

    /**
     * Sums the page counts of the groups before group. For example, counts [3, 2, 4] and group 2
     * give 5. A group past the end adds nothing more.
     */
    private int firstPageOf(int group) {
        int page = 0;
        List<Integer> counts = gridPagerAdapter.getPageCounts();
        for (int i = 0; i < group && i < counts.size(); i++) {
            page += counts.get(i);
        }
        return page;
    }

    /**
     * Marks the group the page belongs to and redraws the dots for that group's pages.
     */
    private void showPage(int page) {
        if (gridPagerAdapter == null) {
            return;
        }
        List<Integer> counts = gridPagerAdapter.getPageCounts();
        int group = 0;
        int first = 0;
        // Walks the groups until page falls inside one, and the last group takes any page past the
        // total. For example, with counts [3, 2, 4] and page 4, group 0 covers pages 0 to 2, so
        // first becomes 3 and group 1 (pages 3 to 4) holds it; dot 1 is the dark one.
        while (group < counts.size() - 1 && page >= first + counts.get(group)) {
            first += counts.get(group);
            group++;
        }
        // The bar adapter is only updated when the group changes, not on each swipe within one
        // group.
        if (emojiAdapter != null && emojiAdapter.selectedPosition != group) {
            emojiAdapter.setSelectedPosition(group);
        }
        indicatorLayout.removeAllViews();
        // With no groups, no dots are drawn.
        int pages = counts.isEmpty() ? 0 : counts.get(group);
        for (int i = 0; i < pages; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == page - first ? Color.parseColor("#999999") : Color.parseColor("#DDDDDD"));
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(indicatorPadding);
            lp.rightMargin = dp(indicatorPadding);
            indicatorLayout.addView(dot, lp);
        }
    }

    /**
     * Converts dp to pixels with the display density, truncating the result. For example, at
     * density 2.75, dp(6) is 16.5 and becomes 16.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
