/*
 * Connects a DialogContinuousCheckIn's two texts, image, panel, overlay and list to its fields,
 * and routes the got-it button to its onViewClicked. unbind nulls those fields and detaches the
 * single listener, and a second call throws.
 */
package com.sytavik.kcastle.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

public class DialogContinuousCheckIn_ViewBinding implements Unbinder {
    public DialogContinuousCheckIn target;

    /**
     * The got-it button, kept so unbind can remove its listener.
     */
    public View view7f0900f5;

    @UiThread
    public DialogContinuousCheckIn_ViewBinding(DialogContinuousCheckIn target) {
        // Searches from the window's decor view, so the dialog's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogContinuousCheckIn_ViewBinding(final DialogContinuousCheckIn target, View source) {
        this.target = target;

        View view;
        // The ids differ from the field names, for example tv_you_get fills tvYouGetGold. Renaming
        // a layout id means changing it here too.
        target.tvYouGetGold = Utils.findRequiredViewAsType(source, R.id.tv_you_get, "field 'tvYouGetGold'", TextView.class);
        target.tvYouWillGetGold = Utils.findRequiredViewAsType(source, R.id.tv_you_will_get, "field 'tvYouWillGetGold'", TextView.class);
        // The uncast view is stored as well as the cast field, because unbind needs it to clear
        // the listener.
        view = Utils.findRequiredView(source, R.id.btn_got_it, "field 'btnGotIt' and method 'onViewClicked'");
        target.btnGotIt = Utils.castView(view, R.id.btn_got_it, "field 'btnGotIt'", Button.class);
        view7f0900f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivGotIt = Utils.findRequiredViewAsType(source, R.id.iv_got_it, "field 'ivGotIt'", ImageView.class);
        target.relGotIt = Utils.findRequiredViewAsType(source, R.id.rel_got_it, "field 'relGotIt'", RelativeLayout.class);
        target.eyeContent = Utils.findRequiredViewAsType(source, R.id.eye_content, "field 'eyeContent'", FrameLayout.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DialogContinuousCheckIn target = this.target;
        // A null target means unbind already ran, so a repeat call fails instead of dereferencing
        // released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvYouGetGold = null;
        target.tvYouWillGetGold = null;
        target.btnGotIt = null;
        target.ivGotIt = null;
        target.relGotIt = null;
        target.eyeContent = null;
        target.recycle = null;

        // Removes the listener that captures the target.
        view7f0900f5.setOnClickListener(null);
        view7f0900f5 = null;
    }
}
