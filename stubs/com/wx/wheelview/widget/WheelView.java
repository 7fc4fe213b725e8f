// Stand-in for the WheelView library's com.wx.wheelview.widget.WheelView (no registry here serves the
// library): a vertical picker showing wheelSize rows (odd, default 3) around the selected item in the
// middle. Tapping a row above or below the middle moves the selection to it; the selection and the
// data are kept. The style colours the background, the rows and the selected row; the Holo skin draws
// lines in holoBorderColor above and below the middle row.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends LinearLayout {

    public enum Skin {
        Common, Holo, None
    }

    /** Colours and text size (sp); 0 leaves a value as it is. */
    public static class WheelViewStyle {
        public int backgroundColor = 0;
        public int holoBorderColor = 0;
        public int textColor = 0;
        public int selectedTextColor = 0;
        public int textSize = 0;
    }

    private BaseWheelAdapter<T> adapter;
    private List<T> data = new ArrayList<>();
    private int wheelSize = 3;
    private int selection;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private final Paint border = new Paint();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        border.setStrokeWidth(2);
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setWheelSize(int wheelSize) {
        // An even size is raised by one here (4 gives 5), where the library throws for an even
        // size.
        this.wheelSize = wheelSize % 2 == 0 ? wheelSize + 1 : Math.max(1, wheelSize);
        refresh();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        refresh();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setWheelData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        refresh();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        refresh();
    }

    public Object getSelectionItem() {
        return data.isEmpty() ? null : data.get(getCurrentPosition());
    }

    public int getCurrentPosition() {
        return data.isEmpty() ? -1 : Math.max(0, Math.min(selection, data.size() - 1));
    }

    /** Rebuilds the visible rows around the selection. */
    private void refresh() {
        removeAllViews();
        if (style.backgroundColor != 0) {
            setBackgroundColor(style.backgroundColor);
        }
        if (adapter == null) {
            return;
        }
        adapter.setData(data);
        int current = getCurrentPosition();
        int half = wheelSize / 2;
        // Only the wheelSize rows around the selection are built and nothing scrolls, unlike the
        // library's scrolling list, so a tap on a row is the only way to move the selection.
        for (int row = -half; row <= half; row++) {
            final int position = current + row;
            View view;
            if (position >= 0 && position < data.size()) {
                view = adapter.getView(position, null, this);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelection(position);
                    }
                });
            } else {
                view = new TextView(getContext());
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                int colour = row == 0 ? style.selectedTextColor : style.textColor;
                if (colour != 0) {
                    text.setTextColor(colour);
                }
                if (style.textSize != 0) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
                }
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (skin == Skin.Holo && wheelSize > 0) {
            border.setColor(style.holoBorderColor != 0 ? style.holoBorderColor : Color.GRAY);
            float rowHeight = getHeight() / (float) wheelSize;
            float top = rowHeight * (wheelSize / 2);
            canvas.drawLine(0, top, getWidth(), top, border);
            canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, border);
        }
    }
}
