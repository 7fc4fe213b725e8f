package com.sytavik.kcastle.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A button that folds to a square of its own height (only its first child, the icon, stays in
 * sight) with collapse(), and unfolds back to its full width with expand().
 */
public class ExpandAnimationView extends LinearLayout {

    /**
     * Length of each width animation in milliseconds, for both folding and unfolding.
     */
    public static final long DURATION = 250;

    /**
     * True from the start, so the first collapse() is the one that records the full width.
     */
    public boolean expanded = true;
    public int expandedWidth;
    public ValueAnimator animator;

    public ExpandAnimationView(Context context) {
        super(context);
    }

    public ExpandAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing if already unfolded. It starts from the current width, which may be part-way
     * through a fold.
     */
    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        animateWidth(getWidth(), expandedWidth);
    }

    /**
     * Does nothing if already folded. It folds to a width equal to the height, which leaves a
     * square.
     */
    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        // Mid-unfold the current width is not the full one, so the last full width is kept.
        if (animator == null || !animator.isRunning()) {
            expandedWidth = getWidth();
        }
        animateWidth(getWidth(), getHeight());
    }

    private void animateWidth(int from, int to) {
        // A running animation is cancelled first, so that two animators never write the width at
        // the same time. The cancelled one then skips its WRAP_CONTENT step.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writes a fixed pixel width each frame, so the view must already have layout
                // params.
                getLayoutParams().width = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each animator has its own flag, so a cancel affects only the animation that was
            // replaced.
            public boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Fully unfolded, the width follows the content again.
                if (!cancelled && expanded) {
                    getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    requestLayout();
                }
            }
        });
        animator.start();
    }
}
