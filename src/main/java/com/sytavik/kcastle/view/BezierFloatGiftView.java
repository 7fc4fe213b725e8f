package com.sytavik.kcastle.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Sends one gift up from where it was tapped: the icon starts at screen x (negative: measured from
 * the right edge of the screen, as right-to-left layouts pass it) at the height of the anchor
 * view, the size of the anchor, and floats up along a random Bezier curve, fading out.
 */
public class BezierFloatGiftView extends RelativeLayout {

    public List<ValueAnimator> animators = new ArrayList<>();
    public Random random = new Random();

    public BezierFloatGiftView(Context context) {
        super(context);
    }

    public BezierFloatGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BezierFloatGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFloatHeart(Activity activity, View anchor, String url, int x) {
        int[] anchorLocation = new int[2];
        int[] location = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        // Both positions are screen coordinates. Subtracting this view's own position gives the
        // local coordinates setX and setY use.
        getLocationOnScreen(location);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int itemWidth = anchor.getWidth();
        int itemHeight = anchor.getHeight();

        ImageView imageView = new ImageView(activity);
        addView(imageView, new LayoutParams(itemWidth, itemHeight));
        // Glide loads the image later, so the icon can start moving before it shows.
        Glide.with(activity).load(url).into(imageView);

        // For example, x -200 on a 1080 px screen starts at 880 px. If this view sits at screen x
        // 40, that is 840 locally.
        float startX = (x >= 0 ? x : screenWidth + x) - location[0];
        float startY = anchorLocation[1] - location[1];
        // At least 1, so random x stays at 0 or more even when the view is narrower than the icon.
        // End x falls in [0, range).
        float range = Math.max(getWidth() - itemWidth, 1);
        PointF start = new PointF(startX, startY);
        PointF end = new PointF(random.nextFloat() * range, 0);
        // The control points sit at 3/4 and 1/4 of the start height, so the path keeps rising
        // toward y 0.
        PointF control1 = new PointF(random.nextFloat() * range, startY * 3 / 4f);
        PointF control2 = new PointF(random.nextFloat() * range, startY / 4f);
        // The finished animator leaves the list and the icon is removed from this view.
        BezierView.floatAlong(this, imageView, animators, start, control1, control2, end);
    }
}
