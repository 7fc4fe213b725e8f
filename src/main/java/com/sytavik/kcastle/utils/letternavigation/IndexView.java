/*
 * Draws the letters of indexList evenly down the view's height and turns the y position of a touch
 * into one of them. setIndexList replaces the letters and redraws. onTouchEvent maps each down or
 * move event to a letter and calls the listener only when that letter differs from the last one
 * reported during the same touch. Lifting or cancelling the touch clears that memory.
 */
package com.sytavik.kcastle.utils.letternavigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical strip of index letters. Touching or dragging over a letter reports it to the listener
 * once per letter change.
 */
public class IndexView extends View {

    public interface OnIndexSelectedListener {
        void onSelected(String name);
    }

    public List<String> indexList = new ArrayList<>();
    public OnIndexSelectedListener onSelectedListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter has been reported in the current touch.
     */
    public int selectedIndex = -1;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setIndexList(List<String> list) {
        indexList.clear();
        if (list != null) {
            indexList.addAll(list);
        }
        requestLayout();
        invalidate();
    }

    public void setOnSelectedListener(OnIndexSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexList.isEmpty()) {
            return;
        }
        // Each letter gets an equal slot; 26 letters in 520 px give 20 px slots.
        float itemHeight = (float) getHeight() / indexList.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their average centres the glyphs
        // in the slot: with ascent -12 and descent 3 in a 20 px slot, the baseline sits 10 + 4.5 =
        // 14.5 px below the slot top.
        float baselineOffset = itemHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < indexList.size(); i++) {
            canvas.drawText(indexList.get(i), getWidth() / 2f, itemHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Uses the same equal slots as onDraw: y = 105 in a 520 px view with 26 letters
                // gives 105 / 520 * 26 = 5.25, so letter 5.
                int index = (int) (event.getY() / getHeight() * indexList.size());
                // A drag past the bottom gives an index of size or more, which is clamped to the
                // last letter; a drag above the top is clamped to the first.
                index = Math.max(0, Math.min(indexList.size() - 1, index));
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (onSelectedListener != null) {
                        onSelectedListener.onSelected(indexList.get(index));
                    }
                }
                // Consuming ACTION_DOWN is what makes the view receive the move events that
                // follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the next touch report the same letter again.
                selectedIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
