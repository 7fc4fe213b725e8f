/*
 * Connects an EditionDownloadActivity1 to its layout. The constructor finds twelve views by id,
 * checks their types and assigns them to the activity's fields. The toolbar back icon, the
 * definition text, the download-all button and the download-list text also get click listeners,
 * and all four call the activity's single onViewClicked method with the clicked view. That method
 * must therefore tell the four views apart by the view it receives. unbind reverses the setup: it
 * nulls every field it assigned and removes the four listeners, and it may run only once.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class EditionDownloadActivity1_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it both to reach the fields to clear
     * and to detect a repeated call.
     */
    public EditionDownloadActivity1 target;

    /**
     * These four views are kept only because they carry listeners that unbind must remove; the
     * other looked-up views need no such reference.
     */
    public View toolbarLeftView;
    public View tvDefinitionView;
    public View btnDownloadAllView;
    public View btnDownloadListView;

    @UiThread
    public EditionDownloadActivity1_ViewBinding(EditionDownloadActivity1 target) {
        // Uses the decor view as the root of the search, so this must run after the activity has
        // set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditionDownloadActivity1_ViewBinding(final EditionDownloadActivity1 target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes this throw, with the quoted description
        // naming the field, rather than leaving the field null.
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        // Views that take a click are found untyped first, so that the same View can be both cast
        // into the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
        target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        toolbarLeftView = view;
        // Debounced so that a rapid repeat tap is dropped until the first click has been handled,
        // instead of calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Setting, wall and more are only assigned and get no listener here, so clicks on them are
        // not routed to onViewClicked.
        target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
        target.toolbarWall = Utils.findRequiredViewAsType(source, R.id.toolbar_wall, "field 'toolbarWall'", ImageView.class);
        target.toolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'toolbarMore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_definition, "field 'tvDefinition' and method 'onViewClicked'");
        target.tvDefinition = Utils.castView(view, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
        tvDefinitionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_download_all, "field 'btnDownloadAll' and method 'onViewClicked'");
        target.btnDownloadAll = Utils.castView(view, R.id.btn_download_all, "field 'btnDownloadAll'", Button.class);
        btnDownloadAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download_list, "field 'btnDownloadList' and method 'onViewClicked'");
        // Although named as a button, this view is cast to TextView, so the layout element must be
        // a TextView or a subclass of it.
        target.btnDownloadList = Utils.castView(view, R.id.btn_download_list, "field 'btnDownloadList'", TextView.class);
        btnDownloadListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDownloadingNum = Utils.findRequiredViewAsType(source, R.id.tv_downloading_num, "field 'tvDownloadingNum'", TextView.class);
        // rootView must be a LinearLayout in this layout, whereas the downloading screen casts its
        // root_view to RelativeLayout.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditionDownloadActivity1 target = this.target;
        // Guards against a double unbind, which would otherwise fail on the already-nulled view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.toolbarSetting = null;
        target.toolbarWall = null;
        target.toolbarMore = null;
        target.tvDefinition = null;
        target.toolbarLayout = null;
        target.btnDownloadAll = null;
        target.btnDownloadList = null;
        target.tvDownloadingNum = null;
        target.rootView = null;

        // Clearing each listener before dropping the stored view removes the last reference that
        // view holds to the activity.
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
        tvDefinitionView.setOnClickListener(null);
        tvDefinitionView = null;
        btnDownloadAllView.setOnClickListener(null);
        btnDownloadAllView = null;
        btnDownloadListView.setOnClickListener(null);
        btnDownloadListView = null;
    }
}
