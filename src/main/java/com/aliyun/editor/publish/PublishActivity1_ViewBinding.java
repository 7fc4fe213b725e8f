/*
 * Binds PublishActivity1's view fields to the views in its layout and sends their clicks to its
 * onClick. The constructor finds each required view by id, casts it into the matching field, and
 * wraps click handling in a debouncing listener for back, caption, tags and publish. It keeps
 * those four views so that unbind can detach their listeners and clear every field it set. unbind
 * works only once and throws if called again.
 */
package com.aliyun.editor.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class PublishActivity1_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is also how a second unbind is detected.
     */
    public PublishActivity1 target;

    /**
     * Kept only so unbind can remove the click listeners attached in the constructor.
     */
    public View ivBackView;
    public View editCaptionView;
    public View editTagsView;
    public View tvPublishView;

    @UiThread
    public PublishActivity1_ViewBinding(PublishActivity1 target) {
        // Uses the window's decor view as the root, so the search covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishActivity1_ViewBinding(final PublishActivity1 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops extra clicks that arrive right after one it has
        // accepted, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        // The caption field is bound to the shared onClick as well, even though that method has no
        // case for its id.
        view = Utils.findRequiredView(source, R.id.edit_caption, "field 'editCaption' and method 'onClick'");
        target.editCaption = Utils.castView(view, R.id.edit_caption, "field 'editCaption'", EditText.class);
        editCaptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvHashtagsTitle = Utils.findRequiredViewAsType(source, R.id.tv_hashtags_title, "field 'tvHashtagsTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_tags, "field 'editTags' and method 'onClick'");
        target.editTags = Utils.castView(view, R.id.edit_tags, "field 'editTags'", TextView.class);
        editTagsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
        target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        tvPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvCaptionNum = Utils.findRequiredViewAsType(source, R.id.tv_caption_num, "field 'tvCaptionNum'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishActivity1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a later unbind fails at the null check
        // above.
        this.target = null;

        target.ivBack = null;
        target.ivCover = null;
        target.editCaption = null;
        target.tvHashtagsTitle = null;
        target.editTags = null;
        target.tvPublish = null;
        target.tvCaptionNum = null;
        target.checkbox = null;
        target.iv1 = null;

        // Removing the listeners stops these views from keeping a reference to the finished
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        editCaptionView.setOnClickListener(null);
        editCaptionView = null;
        editTagsView.setOnClickListener(null);
        editTagsView = null;
        tvPublishView.setOnClickListener(null);
        tvPublishView = null;
    }
}
