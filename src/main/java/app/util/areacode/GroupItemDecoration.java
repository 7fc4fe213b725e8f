package app.util.areacode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.kcastle.ui.adapter.AreaCodeAdapter;

/**
 * Draws a header band with the group name above every row whose item is the head of its group.
 * Rows of other adapters than AreaCodeAdapter get no header.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    private int groupHeight;
    private Paint bgPaint = new Paint();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param groupHeight header height in px
     * @param bgColor     header background colour (ARGB)
     * @param textSize    group name size in px
     * @param textColor   group name colour (ARGB)
     */
    public GroupItemDecoration(int groupHeight, int bgColor, int textSize, int textColor) {
        this.groupHeight = groupHeight;
        bgPaint.setColor(bgColor);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    private GroupItem itemAt(RecyclerView parent, int position) {
        // Views being removed or animated report NO_POSITION and get no header.
        if (position == RecyclerView.NO_POSITION || !(parent.getAdapter() instanceof AreaCodeAdapter)) {
            return null;
        }
        AreaCodeAdapter adapter = (AreaCodeAdapter) parent.getAdapter();
        // Positions can run past the adapter's data right after a change, so the bound is checked.
        return position < adapter.getItemCount() ? adapter.getItem(position) : null;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        GroupItem item = itemAt(parent, parent.getChildAdapterPosition(view));
        if (item != null && item.isHead()) {
            // Reserves the band above the head row; onDraw paints into this gap.
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            GroupItem item = itemAt(parent, parent.getChildAdapterPosition(child));
            // A head with a null name still keeps its empty reserved gap.
            if (item == null || !item.isHead() || item.getGroupName() == null) {
                continue;
            }
            // The band fills the offset gap directly above the child and scrolls with it.
            int bottom = child.getTop();
            int top = bottom - groupHeight;
            c.drawRect(left, top, right, bottom, bgPaint);
            // Centres the text vertically: ascent is negative, so with groupHeight 60, ascent -30
            // and descent 8 the baseline is top + 30 + 11 = top + 41.
            float baseline = top + groupHeight / 2f - (metrics.ascent + metrics.descent) / 2;
            // Text is inset by a third of the band height, e.g. 20 px for a 60 px band.
            c.drawText(item.getGroupName(), left + groupHeight / 3f, baseline, textPaint);
        }
    }
}
