/*
 * Shows a CoordinatorLayout child only while the ViewPager it depends on sits near the top. The
 * parent calls layoutDependsOn to pair each child with that pager, then calls
 * onDependentViewChanged whenever the pager moves.
 */
package com.sytavik.kcastle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public class FloatingBehavior extends CoordinatorLayout.Behavior<View> {
    public static final String TAG = "lzy";

    public FloatingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        //被依赖的View
        return dependency instanceof ViewPager;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Uses the pager's top offset of either sign: a top of -300 gives 300 and shows the child,
        // while -500 gives 500 and hides it with GONE.
        if (Math.abs(dependency.getTop()) < 460f){
            child.setVisibility(View.VISIBLE);
        }else {
            child.setVisibility(View.GONE);
        }
        // Returning true tells the parent that the child's state changed.
        return true;
    }

}
