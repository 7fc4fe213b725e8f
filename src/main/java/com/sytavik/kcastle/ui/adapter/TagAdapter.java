package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.view.BaseTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout, one view per item, with single choice: a tapped tag is
 * selected, the others are cleared, and isClick gets its item. Items in the select list start
 * selected.
 */
public abstract class TagAdapter<V extends BaseTagView<T>, T> {

    public Context context;
    public List<T> items;
    public List<T> selectItems;
    public List<V> tagViews = new ArrayList<>();
    public int itemDefaultDrawable = 0;
    public int itemSelectDrawable = R.drawable.bg_flow_selected;
    public int itemDefaultTextColor;
    public int itemSelectTextColor;

    public TagAdapter(Context context, List<T> items, List<T> selectItems) {
        this.context = context;
        this.items = items;
        this.selectItems = selectItems;
        itemDefaultTextColor = ContextCompat.getColor(context, R.color.color_682600);
        itemSelectTextColor = ContextCompat.getColor(context, R.color.white);
    }

    public Context getContext() {
        return context;
    }

    /** Builds the tag views for the items as they are now; TagFlowLayout shows them. */
    public List<V> getTagViews() {
        // The list is rebuilt on every call, and the click listeners walk it. Views from an
        // earlier call drop out of the single choice once this runs again.
        tagViews.clear();
        if (items == null) {
            return tagViews;
        }
        for (T item : items) {
            // Null items and those checkIsItemNull rejects get no view, so tagViews can be shorter
            // than items.
            if (item == null || checkIsItemNull(item)) {
                continue;
            }
            final V tagView = addTag(item);
            if (selectItems != null) {
                // Every select item is tested against the tag. Several matches can leave more than
                // one tag selected until the first tap.
                for (T select : selectItems) {
                    if (checkIsItemSame(tagView, select)) {
                        tagView.setSelected(true);
                    }
                }
            }
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap never clears its own tag. Tapping the chosen tag again keeps it
                    // selected and still calls isClick.
                    for (V view : tagViews) {
                        view.setSelected(view == tagView);
                    }
                    isClick(tagView.getItem());
                }
            });
            tagViews.add(tagView);
        }
        return tagViews;
    }

    /** Clears the choice, as when the row's "all" button is chosen. */
    public void setSelectNull() {
        for (V view : tagViews) {
            view.setSelected(false);
        }
    }

    /**
     * Must return a new view for each call, with its item set. getItem on that view is what
     * isClick receives.
     */
    public abstract V addTag(T item);

    public abstract boolean checkIsItemNull(T item);

    public abstract boolean checkIsItemSame(V view, T item);

    public abstract void isClick(T item);
}
