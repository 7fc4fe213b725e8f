/*
 * Shows the editions stored by ForbiddenEditionHelper in a horizontal two-row grid and lets the
 * user remove them one at a time after a confirmation dialog. The toolbar's right button switches
 * every item between normal and delete mode. The historyEditonBeans list is shared with the
 * adapter and only changed in place, so each change ends with notifyDataSetChanged. initPresenter
 * creates the bindings and helper that initView and onResume then use, and onResume reloads the
 * list from the helper each time the screen returns.
 */
package com.sytavik.bostan.ui.activity;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.ColorRes;
import res.StringRes;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.HistoryEditonBean;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;

import dd.c_2;

import databinding.ActivityBannedVideoListBinding;
import databinding.ToolbarBinding;

import helper.ForbiddenEditionHelper;

import util.AppLogger;
import util.CustomDialog;
import util.SpUtils;

import toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 被禁视频列表
 * 卧槽，还特码有被禁视频列表这种东西
 */
public class BannedVideoListActivity extends BaseActivity implements HomeHeaderAdapter.ItemClickListener {

    /**
     * Inflated in initPresenter and null before it runs.
     */
    private ActivityBannedVideoListBinding binding;
    private ToolbarBinding barBinding;
    private HomeHeaderAdapter adapter;
    private ForbiddenEditionHelper fobidenViewHelper;
    private CustomDialog myDialog;
    /**
     * The same list object is handed to the adapter and is only cleared, filled or trimmed
     * afterwards, never reassigned.
     */
    private List<HistoryEditonBean> historyEditonBeans = new ArrayList<>();


    /**
     * The default locale's language code, read in initView and used only for the right-to-left
     * arrow check.
     */
    private String language;


    /**
     * Deletes from the helper's storage by edition id first, then removes the first matching
     * element from the in-memory list. deleteID is not read here.
     */
    private void deleteHistoryVideoItem(HistoryEditonBean fobidenEdition, int deleteID) {
        fobidenViewHelper.deleteEdition(fobidenEdition.getEditionId());
        //删除通知之后，刷新界面
        historyEditonBeans.remove(fobidenEdition);
        adapter.notifyDataSetChanged();
        // When the last item goes, for example when the list size drops from 1 to 0, the content
        // is hidden and the edit icon is reset so delete mode does not show on an empty screen.
        if (historyEditonBeans.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);

            barBinding.rightButton.setImageResource(DrawableRes.icon_edit);
            barBinding.rightButton.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            barBinding.rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancel only closes the dialog. Confirm deletes the item and shows a toast. The item must be
     * a HistoryEditonBean, because the confirm handler casts it.
     */
    private void deleteNotice(Object fobidenEdition, int deleteID) {
        myDialog = new CustomDialog(BannedVideoListActivity.this, 0).builder();
        myDialog.hideTitle().setMessage(getString(StringRes.app_is_forbidden_not_watch_this_series_ep))
                .setNegativeButton(getResources().getString(StringRes.app_cancel), ColorRes.dialog_button_color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                }).setPositiveButton(getResources().getString(StringRes.app_confirm), ColorRes.dialog_button_color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        deleteHistoryVideoItem((HistoryEditonBean) fobidenEdition, deleteID);
                        ToastUtils2.show(getString(StringRes.Removed_from_the_list));
                    }
                }).show();
    }

    /**
     * 初始化历史观看界面RecycleView
     */
    private void initRecycleHistory() {
        // Span count 2 with horizontal orientation gives two rows that scroll sideways, so 5 items
        // fill 3 columns.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        adapter = new HomeHeaderAdapter(historyEditonBeans, binding.recyclerView, LayoutRes.item_banned_video, 17);
        adapter.setItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Sets the first visibility state. The right button only appears when there is something
        // to edit.
        if (historyEditonBeans.size() > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            barBinding.rightButton.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            barBinding.rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * 删除历史记录相关操作
     */
    private void toDeleteVideo() {
        // With nothing to toggle, only the icon is reset, so get(0) below never runs on an empty
        // list.
        if (historyEditonBeans.size() == 0) {
            barBinding.rightButton.setImageResource(DrawableRes.icon_edit);
            return;
        }
        // Each toggle sets the same flag on all beans, so the first bean's flag stands for the
        // whole list. If it is true, delete mode is turned off; otherwise it is turned on and the
        // icon changes.
        if (historyEditonBeans.get(0).isDelete()) {
            for (HistoryEditonBean bean : historyEditonBeans) {
                bean.setDelete(false);
            }
            barBinding.rightButton.setImageResource(DrawableRes.icon_edit);
        } else {
            for (HistoryEditonBean bean : historyEditonBeans) {
                bean.setDelete(true);
            }
            barBinding.rightButton.setImageResource(DrawableRes.clean_it);
        }
        // Redraws every item so the new delete flags show.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initPresenter() {
        binding = ActivityBannedVideoListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar is bound from the view with the toolbar id inside the layout just set as
        // content.
        barBinding = ToolbarBinding.bind(findViewById(IdRes.toolbar));

        fobidenViewHelper = new ForbiddenEditionHelper(this);
        // First load. onResume replaces this data again from the helper.
        historyEditonBeans.addAll(fobidenViewHelper.getEditions());
        barBinding.titleText.setText(StringRes.banned_video_list_title);
        AppLogger.debug("fobidenEditonBeans==", "" + historyEditonBeans.size());
    }


    @Override
    public void initView() {
        myDialog = new CustomDialog(this, 0);
        language = Locale.getDefault().getLanguage();
        initRecycleHistory();
        // Flips the arrow horizontally when the stored app_language value is 1, or when it is -1
        // and the device language is "ar".
        if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
            binding.arrowView.setScaleX(-1);
        }

        barBinding.backButton.setOnClickListener(view -> {
            finish();
        });
        // Each tap toggles delete mode through toDeleteVideo.
        barBinding.rightButton.setOnClickListener(view -> {
            toDeleteVideo();
        });

        binding.arrowView.setOnClickListener(view -> {

        });
        binding.overlayView.setOnClickListener(view -> {

        });
    }


    @Override
    public void onItemClick(Object item, int pos) {
        // An event with code 46 is posted through c_2 before the confirmation dialog opens.
        EventDataBean eventDataBean = new EventDataBean();
        eventDataBean.setCode(46);
        c_2.c().l(eventDataBean);

        deleteNotice(item, pos);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The stored value is a color resource id passed to getColor, with the default theme color
        // used when nothing is stored.
        int themeColor = SpUtils.getIntOrDefault("themeColor", ColorRes.default_theme_color);
        binding.headerLayout.setBackgroundColor(getResources().getColor(themeColor));
        // Reloads from the helper in place so the adapter keeps the same list. The icon is reset
        // to edit for the fresh data.
        historyEditonBeans.clear();
        historyEditonBeans.addAll(fobidenViewHelper.getEditions());
        if (historyEditonBeans.size() > 0) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            barBinding.rightButton.setVisibility(View.VISIBLE);
            barBinding.rightButton.setImageResource(DrawableRes.icon_edit);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
            barBinding.rightButton.setVisibility(View.GONE);
        }
        // The adapter is created in initRecycleHistory, so the check covers the case where it does
        // not exist yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

}
