package com.sytavik.kcastle.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The gift barrage of the player: at a fixed interval one gift icon, picked at random from the
 * image URLs set with setDefaultResourceImgList, rises from the bottom along a random cubic Bezier
 * curve and fades out. A start x of 0 or more is measured from the left edge, a negative one from
 * the right edge (the mirrored start of right-to-left layouts).
 */
public class BezierView extends RelativeLayout {

    public static final long FLOAT_DURATION = 3000;

    /**
     * Must be set before startAnimation. At 0 the icons get no size.
     */
    public int itemWidth;
    public int itemHeight;
    public List<String> imgList = new ArrayList<>();
    public List<ValueAnimator> animators = new ArrayList<>();
    /**
     * Main looper, so the launches and their view changes run on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Random random = new Random();
    public Runnable addRunnable;

    public BezierView(Context context) {
        super(context);
    }

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemViewWH(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
    }

    public void setDefaultResourceImgList(List<String> urls) {
        imgList.clear();
        // urls must not be null. The items are copied, so later changes to the caller's list have
        // no effect here.
        imgList.addAll(urls);
    }

    /**
     * Launches up to count gifts, one every interval ms, starting at x and at height h (the
     * bottom of the path).
     */
    public void startAnimation(final Context context, final int x, final int h, final int interval, final int count) {
        // Stopping first keeps a single launch chain and clears the icons of an earlier run.
        stop();
        addRunnable = new Runnable() {
            // Counted for each startAnimation call, so every start launches up to count again.
            public int launched;

            @Override
            public void run() {
                // The chain ends if the list is empty when a step runs. Setting URLs later does
                // not restart it.
                if (imgList.isEmpty() || launched >= count) {
                    return;
                }
                launched++;
                addItem(context, x, h);
                // With count 10 and interval 300 the last gift starts after 2.7 s and is gone
                // about 5.7 s after the start.
                mHandler.postDelayed(this, interval);
            }
        };
        mHandler.post(addRunnable);
    }

    public void stop() {
        if (addRunnable != null) {
            mHandler.removeCallbacks(addRunnable);
            addRunnable = null;
        }
        // Iterates over a copy because cancel also runs onAnimationEnd, which removes the animator
        // from the list.
        for (ValueAnimator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
        animators.clear();
        removeAllViews();
    }

    private void addItem(Context context, int x, int h) {
        final ImageView imageView = new ImageView(context);
        addView(imageView, new LayoutParams(itemWidth, itemHeight));
        Glide.with(context).load(imgList.get(random.nextInt(imgList.size()))).into(imageView);

        // Before layout the width is 0. The range is then 1, so every gift ends near x 0.
        int width = getWidth();
        // With a width of 1080 and x -150, the start is at 930.
        float startX = x >= 0 ? x : width + x;
        float range = Math.max(width - itemWidth, 1);
        // The icon's bottom edge starts at h.
        PointF start = new PointF(startX, h - itemHeight);
        PointF end = new PointF(random.nextFloat() * range, 0);
        PointF control1 = new PointF(random.nextFloat() * range, (h - itemHeight) * 3 / 4f);
        PointF control2 = new PointF(random.nextFloat() * range, (h - itemHeight) / 4f);
        floatAlong(this, imageView, animators, start, control1, control2, end);
    }

    /**
     * Moves view from start to end along the cubic curve of the two control points, fading it out,
     * and removes it from parent at the end.
     */
    public static void floatAlong(final RelativeLayout parent, final ImageView view, final List<ValueAnimator> running,
                                  PointF start, PointF control1, PointF control2, PointF end) {
        // The control points live in the evaluator. Start and end are the animated values.
        final ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
        animator.setDuration(FLOAT_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                view.setX(point.x);
                view.setY(point.y);
                // Alpha goes from 1 to 0 with the same interpolated fraction as the position.
                view.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after cancel, so stopped gifts leave the list and the
                // view too.
                running.remove(animator);
                parent.removeView(view);
            }
        });
        running.add(animator);
        animator.start();
    }

    /**
     * Point on the cubic Bezier curve start, control1, control2, end at fraction t.
     */
    public static class BezierEvaluator implements TypeEvaluator<PointF> {
        public PointF control1;
        public PointF control2;

        public BezierEvaluator(PointF control1, PointF control2) {
            this.control1 = control1;
            this.control2 = control2;
        }

        @Override
        public PointF evaluate(float t, PointF start, PointF end) {
            // Cubic Bernstein form. t 0 gives start and t 1 gives end. At t 0.5 the weights are
            // 1/8, 3/8, 3/8, 1/8.
            float u = 1 - t;
            float x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
            float y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
            return new PointF(x, y);
        }
    }
}
