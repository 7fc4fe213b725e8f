/*
 * Shows the locally stored banned videos in a two-row, sideways-scrolling grid and lets the user
 * lift a ban. Entries come from NoViewDaoImpl.queryNoViews() into historyEditonBeans, the list
 * given to HomeHeaderAdapter, so each change to that list is followed by notifyDataSetChanged.
 * Tapping an item posts an EventBus event with code 46 and then asks for confirmation. Confirming
 * removes the entry from storage and from the list, then switches between the grid and the empty
 * panel. The bar delete icon turns every item's delete flag on or off together, and onResume
 * reloads the list from storage whenever the screen returns.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.HistoryEditonBean;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;

import app.loadingtip.ToastUtil2;
import app.storage.NoViewDaoImpl;
import app.util.CustomAlertDialog;
import app.util.DebugLog;
import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives item taps from the adapter; the view binding sends taps on the bar's back and delete
 * icons to onClick.
 */
public class BannedVideoListActivity extends BaseActivity implements HomeHeaderAdapter.ItemClickListener {
    public ImageView barIvBack;
    public TextView barTvTitle;
    public ImageView barTvTitleCenter;
    public ImageView barIvDelete;
    public TextView tvAddAddress;
    public RelativeLayout rlLayoutBar;
    public RecyclerView recycleView;
    public ImageView ivBackFirst;
    public RelativeLayout relRecycle;
    public TextView tvDone;
    public LinearLayout llNotData;
    public LinearLayout rootView;

    /**
     * Handed to the adapter in initRecycleHistory. It is filled in initPresenter, cleared and
     * refilled in onResume, and shrunk on delete.
     */
    public List<HistoryEditonBean> historyEditonBeans = new ArrayList<>();
    public HomeHeaderAdapter adapter;
    /**
     * Created in initPresenter. onResume and deleteHistoryVideoItem use it without a null check,
     * so it must exist before either of them runs.
     */
    public NoViewDaoImpl fobidenViewHelper;
    public String language;
    /**
     * Replaced by a new dialog on every delete prompt, so the button handlers dismiss whichever
     * dialog was built most recently.
     */
    public CustomAlertDialog myDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banned_video_list;
    }

    @Override
    public void initPresenter() {
        fobidenViewHelper = new NoViewDaoImpl(this);
        // onResume clears the list before it reloads, so the entries loaded here are not counted
        // twice.
        historyEditonBeans.addAll(fobidenViewHelper.queryNoViews());
        barTvTitle.setText(R.string.banned_video_list);
        DebugLog.log("fobidenEditonBeans==", "" + historyEditonBeans.size());
    }

    @Override
    public void initView() {
        myDialog = new CustomAlertDialog(this, 0);
        // The device language code is used only as a fallback, in the check below.
        language = Locale.getDefault().getLanguage();
        initRecycleHistory();
        // A stored app_language of 1 mirrors the icon. When the stored value is -1, the device
        // language decides instead, and only "ar" mirrors it.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
            //如果是阿拉伯语
            ivBackFirst.setScaleX(-1);
        }
    }

    @Override
    public void onItemClick(Object object, int position) {
        EventDataBean data = new EventDataBean();
        // Code 46 is posted before the dialog opens, so listeners hear of the tap even if the user
        // then cancels.
        data.setCode(46);
        EventBus.getDefault().post(data);
        // The object is cast to HistoryEditonBean only after the user confirms.
        deleteNotice(object, position);
    }

    /**
     * 提示删除
     */
    private void deleteNotice(Object object, int position) {
        myDialog = new CustomAlertDialog(this, 0);
        myDialog.build();
        myDialog.reset();
        CustomAlertDialog dialog = myDialog.setMessage(getString(R.string.allow_kid_watch));
        dialog.setNegativeButton(getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.confirm), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // The dialog is dismissed first. The entry is then removed from storage and from
                // the list, and only after that is the toast shown.
                deleteHistoryVideoItem((HistoryEditonBean) object, position);
                ToastUtil2.showLongToast(getString(R.string.video_unbanned));
            }
        });
        dialog.show();
    }

    private void initRecycleHistory() {
        // Two rows laid out sideways, so positions 0 and 1 share the first column, 2 and 3 the
        // second, and so on.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(layoutManager);
        adapter = new HomeHeaderAdapter(historyEditonBeans, recycleView, R.layout.item_history_item, 17);
        adapter.setItemClickListener(this);
        recycleView.setAdapter(adapter);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // The grid or the empty panel is chosen from whatever the list holds when this runs. The
        // delete icon appears only when there is something to delete.
        if (historyEditonBeans.size() > 0) {
            recycleView.setVisibility(View.VISIBLE);
            llNotData.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.VISIBLE);
        } else {
            llNotData.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * 删除历史播放视频
     */
    private void deleteHistoryVideoItem(HistoryEditonBean object, int position) {
        // Storage is keyed by edition id. The list is then cleaned with remove(Object), which
        // drops the first equal element, so the position argument is not used.
        fobidenViewHelper.deleteNoView(object.getEditionId());
        historyEditonBeans.remove(object);
        adapter.notifyDataSetChanged();

        // With the last entry gone, relRecycle is hidden too, and the icon is set back to
        // nav_delete so it does not stay on done while hidden.
        if (historyEditonBeans.size() == 0) {
            llNotData.setVisibility(View.VISIBLE);
            relRecycle.setVisibility(View.GONE);
            recycleView.setVisibility(View.GONE);
            //没数据时隐藏删除按钮
            barIvDelete.setImageResource(R.mipmap.nav_delete);
            barIvDelete.setVisibility(View.GONE);
        } else {
            llNotData.setVisibility(View.GONE);
            relRecycle.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.VISIBLE);
            barIvDelete.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only the back and delete ids have cases. Taps on other bound views, such as iv_back_first
     * and tv_done, match none and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_delete:
                toDeleteVideo();
                break;
        }
    }

    /**
     * The first item's flag stands for the whole list. Example: three items all false become all
     * true and the icon shows done. A second tap sets all three back to false and shows nav_delete
     * again.
     */
    private void toDeleteVideo() {
        // Returning early here keeps get(0) from running on an empty list.
        if (historyEditonBeans.size() == 0) {
            barIvDelete.setImageResource(R.mipmap.nav_delete);
            return;
        }
        HistoryEditonBean historyEditonBean = historyEditonBeans.get(0);
        if (historyEditonBean.isDelete()) {
            for (HistoryEditonBean history : historyEditonBeans) {
                history.setDelete(false);
            }
            barIvDelete.setImageResource(R.mipmap.nav_delete);
        } else {
            for (HistoryEditonBean history : historyEditonBeans) {
                history.setDelete(true);
            }
            barIvDelete.setImageResource(R.mipmap.done);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored theme colour is a colour resource id, with toolbar_color as the default.
        int skinColor = PrefUtil.getInt2("themeColor",
                R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(skinColor));

        // Reloads from storage every time the screen comes back. Clearing first avoids duplicating
        // the entries loaded in initPresenter.
        historyEditonBeans.clear();
        historyEditonBeans.addAll(fobidenViewHelper.queryNoViews());
        if (historyEditonBeans.size() > 0) {
            relRecycle.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.VISIBLE);
            llNotData.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.VISIBLE);
            // The icon is reset to nav_delete on each resume, whatever state it was left in.
            barIvDelete.setImageResource(R.mipmap.nav_delete);
        } else {
            llNotData.setVisibility(View.VISIBLE);
            relRecycle.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.GONE);
        }

        // The null check covers a resume that happens before initView has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }


    }
}
