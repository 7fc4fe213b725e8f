/*
 * Loads the server's games list through the presenter and shows it in a grid, with a no-network
 * panel and an error panel as the other two states. initView sets up the grid and calls loadData,
 * which checks the connection, shows the loading dialog and asks the presenter. The answer comes
 * back as showGamesListResult or showErrorTip; each closes the dialog and picks which of the grid
 * and the two panels is visible. Retry and refresh run loadData again. The view fields are used
 * without lookup, so they must be bound before initView runs.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.GamesListDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RoleHomeContract;
import com.sytavik.kcastle.model.RoleHomeModel;
import com.sytavik.kcastle.presenter.RoleHomePresenter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.LoadingSVGADialog;

import app.util.ClickGuard;
import app.util.NetworkUtils2;
import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Games list opened from the home screen's games button: the server's games in a two-column grid.
 * A tapped cover opens the game page (HomeHeaderAdapter type 16 picks the portrait or the
 * landscape web view by the game's type).
 */
public class GamesActivity extends BaseActivity<RoleHomePresenter, RoleHomeModel> implements RoleHomeContract.View {
    public ImageView toolbarLeft;
    public TextView toolbarTitle;
    public RecyclerView recycleview;
    public LinearLayout rootView;
    public LinearLayout llNotNetwork;
    public LinearLayout llUnknownError;
    public TextView tvRetry;
    public TextView tvRefresh;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    public List<GamesListDataBean> gamesList = new ArrayList<>();
    public HomeHeaderAdapter adapter;
    public String lauguage;
    public ClickGuard util = new ClickGuard();

    @Override
    public int getLayoutId() {
        return R.layout.activity_games;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        toolbarTitle.setText(R.string.games);
        // Two columns, scrolling vertically, not reversed.
        recycleview.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        adapter = new HomeHeaderAdapter(gamesList, recycleview, R.layout.item_games, 16);
        recycleview.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // Offline (1): only the no-network panel shows; retry asks again.
        if (NetworkUtils2.getNetworkType(this) == 1) {
            recycleview.setVisibility(View.GONE);
            llUnknownError.setVisibility(View.GONE);
            llNotNetwork.setVisibility(View.VISIBLE);
            return;
        }
        // Both answer paths cancel this dialog, and onDestroy cancels it too in case the activity
        // closes first.
        LoadingSVGADialog.showDialogForLoading(this);
        mPresenter.getGamesListData();
    }

    @Override
    public void showGamesListResult(ResultBean result) {
        LoadingSVGADialog.cancelDialogForLoading();
        llNotNetwork.setVisibility(View.GONE);
        if (result.getCode() == 200) {
            Gson gson = new Gson();
            // Data arrives as an untyped object; writing it back to JSON and reading it with a
            // list TypeToken yields typed beans.
            List<GamesListDataBean> list = gson.fromJson(gson.toJson(result.getData()),
                    new TypeToken<List<GamesListDataBean>>() {
                    }.getType());
            gamesList.clear();
            // Null data parses to a null list, which leaves the grid shown but empty.
            if (list != null) {
                gamesList.addAll(list);
            }
            adapter.notifyDataSetChanged();
            llUnknownError.setVisibility(View.GONE);
            recycleview.setVisibility(View.VISIBLE);
        } else {
            // Any code other than 200 hides the grid and shows the error panel; the old list stays
            // in the adapter.
            recycleview.setVisibility(View.GONE);
            llUnknownError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showIpDetailsResult(ResultBean result) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
        recycleview.setVisibility(View.GONE);
        llNotNetwork.setVisibility(View.GONE);
        llUnknownError.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        // ClickGuard drops a repeat tap on the same view id that follows too closely, on top of
        // the binding's own debouncing.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_retry:
            case R.id.tv_refresh:
                loadData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored value is used as a colour resource id, defaulting to toolbar_color, and is
        // applied on every resume so a change made elsewhere shows on return.
        int themeColor = PrefUtil.getInt("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeColor));
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            toolbarLeft.setScaleX(-1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingSVGADialog.cancelDialogForLoading();
    }
}
