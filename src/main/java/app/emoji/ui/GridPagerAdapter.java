/*
 * Splits several lists of emoji strings into pages of a fixed grid and builds each page from
 * nested LinearLayouts inside a ViewPager. The constructor stores the grid shape and runs paginate
 * once, which fills pages, pageCounts and totalPages; instantiateItem then reads pages by
 * ViewPager position. Each page holds at most rows × columns − 1 keys because its last cell is a
 * delete key. Taps report the key string, or "-1" for delete. Pages of all lists are joined in
 * order, so getPageCounts lets a caller map a page position back to its list.
 */
package app.emoji.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sytavik.bostan.R;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

public class GridPagerAdapter extends PagerAdapter {

    public Context context;
    public List<List<String>> items;
    public int gridWidth;
    public int rows;
    public int columns;
    public int textSize;
    /**
     * One entry per list in items, in the same order: the number of pages that list takes.
     */
    public List<Integer> pageCounts = new ArrayList<>();
    /**
     * Flat sequence of the pages of all lists; the ViewPager position indexes into it.
     */
    public List<List<String>> pages = new ArrayList<>();
    public int totalPages = 0;
    /**
     * Number of key slots per page, which is also the grid index of the delete cell.
     */
    public int lastIndex;
    public OnKeyClickListener listener;

    public interface OnKeyClickListener {
        void onKeySelected(String key);
    }

    public GridPagerAdapter(Context context, List<List<String>> items, int width, int rows, int columns, int textSize) {
        this.context = context;
        this.items = items;
        this.gridWidth = width;
        this.textSize = textSize;
        this.rows = rows;
        this.columns = columns;
        // the last cell of every page is reserved for the delete key
        lastIndex = rows * columns - 1;
        paginate();
    }

    /**
     * Ceiling division per list. For example, rows 3 and columns 7 give lastIndex 20, so a list of
     * 45 keys gives 45 / 20 = 2 with remainder 5, making 3 pages of 20, 20 and 5 keys. An empty
     * list adds 0 pages. Results are appended to pages, pageCounts and totalPages.
     */
    public final void paginate() {
        for (List<String> item: items) {
            int r = item.size() / lastIndex ;
            if (item.size() % lastIndex != 0) {
                r++;
            }
            pageCounts.add(r);
            totalPages += r;
            for (int page = 0; page < r; page++) {
                List<String> tmpL = new ArrayList<>();
                for (int i = 0; i < lastIndex; i++) {
                    int index = page * lastIndex + i;
                    if (index < item.size()) {
                        tmpL.add(item.get(index));
                    } else {
                        break;
                    }
                }
                pages.add(tmpL);
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return totalPages;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Shadows the items field: these are the keys of this one page, at most lastIndex of them.
        List<String> items = pages.get(position);
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setPadding(DensityUtils.dpToPx(context, 2), DensityUtils.dpToPx(context, 0), DensityUtils.dpToPx(context, 2), DensityUtils.dpToPx(context, 18));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < rows; row++) {
            LinearLayout horizontalLayout = new LinearLayout(context);
            mainLayout.addView(horizontalLayout);
            ((LinearLayout.LayoutParams) horizontalLayout.getLayoutParams()).weight = 1;
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            horizontalLayout.setGravity(Gravity.CENTER);
            // col is the cell's index in the page grid, counted row by row; with 7 columns, row 1
            // covers cells 7 to 13.
            for (int col = row * columns; col < (row + 1) * columns; col++) {
                EmojiTextView t = new EmojiTextView(context);
                t.setGravity(Gravity.CENTER);
                t.setBackground(context.getDrawable(R.drawable.user_select_bg));
                horizontalLayout.addView(t);
                t.setTextSize(textSize);
                t.getLayoutParams().width = gridWidth / columns;
                t.setGravity(Gravity.CENTER);
                // Cells past the page's keys stay blank with no click handler, except the final
                // cell. Because a page never holds more than lastIndex keys, the cell at lastIndex
                // is never a key and always becomes the delete button.
                if (col < items.size()) {
                    t.setText(items.get(col));
                    final String key = items.get(col);
                    t.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onKeySelected(key);
                        }
                    });
                } else if (col == lastIndex) {
                    // The text cell is replaced by a container so that the fixed-size delete icon
                    // can be centred inside a full-height cell.
                    horizontalLayout.removeView(t);
                    LinearLayout l = new LinearLayout(context);
                    horizontalLayout.addView(l);
                    l.setBackground(context.getDrawable(R.drawable.user_select_bg));
                    l.getLayoutParams().width = gridWidth / columns;
                    l.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    l.setGravity(Gravity.CENTER);
                    TextView icon = new TextView(context);
                    l.addView(icon);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
                    params.width = (int) context.getResources().getDimension(R.dimen.dp_28);
                    params.height = (int) context.getResources().getDimension(R.dimen.dp_23);
                    icon.setBackground(context.getResources().getDrawable(R.drawable.icon_emoji_delete));
                    l.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onKeySelected("-1");
                        }
                    });
                }
            }
        }
        // The container is cast to ViewPager, so this adapter must be attached to a ViewPager.
        ViewPager _container = (ViewPager) container;
        _container.addView(mainLayout);
        return mainLayout;
    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<Integer> getPageCounts() {
        return pageCounts;
    }

    public void setListener(OnKeyClickListener listener) {
        this.listener = listener;
    }
}
