/*
 * Lists the downloads stored for one episode in a horizontally scrolling two-row grid, shows how
 * much storage downloads use against free space, and plays a picked item from its local file.
 * initPresenter must run before initView: it reads the episode from the launching intent, sets
 * downloadManager and fills downloadInfos, and initView and calculationCache use all of these.
 * Episode details are requested asynchronously and arrive in showEpisodeDetails, which supplies
 * the ad id and type handed to the player. The delete icon toggles edit mode on every item, and
 * the adapter callbacks open the player, offer membership for member-only items, or remove a
 * download.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.AppConfig;
import app.util.FileSizeFormatter;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.PrefUtil;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.EpisodeDetailsBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.DownloadContract;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;
import com.sytavik.kcastle.model.DownloadModel;
import com.sytavik.kcastle.presenter.DownloadPresenter;
import com.sytavik.kcastle.ui.adapter.DownloadedVidoeAdapter;

import app.database.DownloadDatabaseManager;
import app.download.AliyunDownloadController;
import app.storage.DownloadStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DownloadedActivity extends BaseActivity<DownloadPresenter, DownloadModel> implements DownloadContract.View, DownloadedVidoeAdapter.ItemClickListener {

    public TextView barTvTitle;
    public ProgressBar memoryProgressBar;
    public TextView tvMemoryProgress;
    public RecyclerView recycleview;
    public DownloadedVidoeAdapter adapter;
    /**
     * Starts with a placeholder at index 0 (see initPresenter), followed by the stored downloads.
     */
    public List<AliyunDownloadMediaInfo> downloadInfos = new ArrayList<>();
    public RelativeLayout rlLayoutBar;
    public DownloadDatabaseManager downloadManager;
    public AliyunDownloadController mAliyunDownloadManager;
    public String episodeName;
    public int episodeId;
    public LinearLayout rootView;
    public String episondeNameAr;
    public ImageView barIvBack;
    /**
     * Running total of stored download sizes, filled by calculationCache; it must start at 0
     * because that method only adds to it.
     */
    public long completeDownloadsSize = 0;
    public String lauguage;
    public ImageView barIvDelete;
    public CustomAlertDialog myDialog;
    /**
     * Guards onViewClicked against rapid repeats of the same view id.
     */
    public ClickGuard util = new ClickGuard();
    /**
     * adId and adType stay null and 0 until showEpisodeDetails gets a 200 response, and
     * onItemClick forwards whatever values they hold when the item is clicked.
     */
    public String adId;
    public int adType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        mAliyunDownloadManager = AliyunDownloadController.getInstance(getApplicationContext());
        Intent intent = getIntent();
        // A missing extra gives episodeId 0, and that value is then used for both the details
        // request and the database query.
        episodeId = intent.getIntExtra("episodeId", 0);
        episodeName = intent.getStringExtra("episodeName");
        episondeNameAr = intent.getStringExtra("episodeNameAr");
        downloadManager = DownloadDatabaseManager.getInstance();
        // The result comes back through showEpisodeDetails, not here.
        mPresenter.getEpisodeDetails(episodeId, AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
        // Placeholder entry with only the episode id and empty vid, name and picture, placed ahead
        // of the real downloads; onViewClicked reads the edit state from index 0, so this entry
        // decides which way the toggle goes.
        AliyunDownloadMediaInfo aliyunDownloadMediaInfo = new AliyunDownloadMediaInfo();
        aliyunDownloadMediaInfo.setEpisodeId(episodeId);
        aliyunDownloadMediaInfo.setVid("");
        aliyunDownloadMediaInfo.setName("");
        aliyunDownloadMediaInfo.setPrePic("");
        downloadInfos.add(aliyunDownloadMediaInfo);
        downloadInfos.addAll(downloadManager.getInfosByEpisodeId(episodeId));
    }

    @Override
    public void initView() {

        myDialog = new CustomAlertDialog(DownloadedActivity.this, 0);
        myDialog.build();

        String lauguage = Locale.getDefault().getLanguage();
        // && binds tighter than ||, so the Arabic title shows when app_language is 1, or when it
        // is -1 and the device language is ar; for example, app_language 2 on an Arabic device
        // shows episodeName.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar")) {
            barTvTitle.setText(episondeNameAr);
        } else {
            barTvTitle.setText(episodeName);
        }

        // A horizontal GridLayoutManager with span count 2 gives two rows that scroll sideways.
        recycleview.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        adapter = new DownloadedVidoeAdapter(this, downloadInfos, recycleview, R.layout.item_downloaded_episode_item);
        adapter.setItemClickListener(this);
        adapter.setSelectMax(20);
        recycleview.setAdapter(adapter);
        recycleview.setItemAnimator(new DefaultItemAnimator());

        // Needs downloadManager from initPresenter; it runs only here, so the bar shows sizes as
        // they were when the screen was created.
        calculationCache();
    }

    //最下面的内存条
    private void calculationCache() {
        // Entries in all three states (completed, downloading and waiting) count toward the used
        // total.
        List<AliyunDownloadMediaInfo> completed = downloadManager.getCompletedInfos();
        List<AliyunDownloadMediaInfo> downloading = downloadManager.getDownloadingInfos();
        List<AliyunDownloadMediaInfo> waiting = downloadManager.getWaitingInfos();
        for (AliyunDownloadMediaInfo infos : completed) {
            completeDownloadsSize += infos.getSize();
        }
        for (AliyunDownloadMediaInfo infos : downloading) {
            completeDownloadsSize += infos.getSize();
        }
        for (AliyunDownloadMediaInfo infos : waiting) {
            completeDownloadsSize += infos.getSize();
        }
        String formatSize = FileSizeFormatter.formatSize(completeDownloadsSize);
        long freeSpace = DownloadStorage.getFreeSpace();//磁盘可使用大小
        // Free space is multiplied by 1024 before formatting, and the used total is divided by
        // 1024 before the ratio, so the code treats getFreeSpace() as a unit 1024 times larger
        // than getSize().
        String availableFreeSpace = FileSizeFormatter.formatSize(freeSpace * 1024);
        tvMemoryProgress.setText(String.format(getResources().getString(R.string.downloaded_free_space), formatSize, availableFreeSpace));
        // Example: a used total of 512000 gives 500.0, and with freeSpace 10000 the ratio is 0.05,
        // so the progress is 5. A freeSpace of 0 makes the double division infinite, which the int
        // cast turns into Integer.MAX_VALUE; if nothing is used the result is NaN, which casts to
        // 0.
        double schedule = (completeDownloadsSize / 1024.000) / freeSpace;
        memoryProgressBar.setProgress((int) (schedule * 100));
    }

    @Override
    public void onItemClick(View v, int position, AliyunDownloadMediaInfo infos) {
        // Any nonzero memberOnly blocks non-members; the single dialog built in initView is reused
        // for each blocked click.
        if (infos.getMemberOnly() != 0 && !AppConfig.getUser().isMember()) {
            myDialog.reset();
            CustomAlertDialog dialog = myDialog.setMessage(getResources().getString(R.string.you_are_not_a_member_to_subscribe));
            dialog.setNegativeButton(getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            dialog.setPositiveButton(getResources().getString(R.string.subscribe1), R.color.color_FF8445, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentt = new Intent(DownloadedActivity.this, MembersCenterActivity.class);
                    startActivity(intentt);
                    myDialog.dismiss();
                }
            });
            dialog.show();
        } else {
            Intent intent = new Intent(this, PlayActivity.class);
            // The player reads "vid" as the int edition id (for collect, history and more episodes).
            intent.putExtra("vid", infos.getEditionId());
            intent.putExtra("name", infos.getName());
            intent.putExtra("nameAr", infos.getNameAr());
            intent.putExtra("prePic", infos.getPrePic());
            intent.putExtra("adId", adId);
            intent.putExtra("adType", adType);
            intent.putExtra("local_video_path", infos.getLocalVideoPath());//下载好的地址
            startActivity(intent);
        }
    }

    @Override
    public void onDeleteClick(View v, int position, AliyunDownloadMediaInfo infos) {
        // The item leaves the screen list before the download manager removes it, and the whole
        // grid is redrawn rather than a single position.
        downloadInfos.remove(infos);
        adapter.notifyDataSetChanged();
        mAliyunDownloadManager.removeDownload(infos, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme color resource id is read from preferences, with toolbar_color as fallback, on
        // every resume, so a change made elsewhere shows on return.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeColor));
        lauguage = Locale.getDefault().getLanguage();
        // This checks the device locale, not the app_language preference that initView uses for
        // the title.
        if (lauguage.equalsIgnoreCase("ar")) {
            barIvBack.setScaleX(-1f);
        }
    }

    private void adjustDownloadingDelete() {
        // Reports an Adjust event carrying the user id and the stored child id as string callback
        // parameters.
        AdjustEvent event = new AdjustEvent("ou4nb7");
        event.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        event.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        event.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(event);
    }

    /**
     * Sends the same parameters as adjustDownloadingDelete plus the given episode id.
     */
    private void adjustDownloadedDelete(String episodeId) {
        AdjustEvent event = new AdjustEvent("wxw9hl");
        event.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        event.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        event.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        event.addCallbackParameter("episodeId", episodeId);

        Adjust.trackEvent(event);
    }


    @Override
    public void showDownloadCount(ResultBean resultBean) {

    }

    @Override
    public void showRecommendListResult(ResultBean resultBean) {

    }

    @Override
    public void showAlbumVideoSecondResult(ResultBean resultBean) {

    }

    @Override
    public void showEpisodeDetails(ResultBean resultBean) {
        // Non-200 responses leave adId and adType as they were.
        if (resultBean.getCode() == 200) {
            Gson gson = new Gson();
            // getData() is converted to JSON and parsed again so it can be read as an
            // EpisodeDetailsBean.
            String json = gson.toJson(resultBean.getData());
            EpisodeDetailsBean bean = gson.fromJson(json, EpisodeDetailsBean.class);
            adId = bean.getAdId();
            adType = bean.getAdType();
        }
    }

    @Override
    public void showErrorTip(String message) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    public void onViewClicked(View v) {
        // The click is dropped when ClickGuard reports a rapid repeat of this view id.
        if (util.isRapidRepeat(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_delete:
                // With an empty list there is nothing to edit, so only the icon is reset to
                // delete.
                if (downloadInfos.size() == 0) {
                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                    return;
                }
                // The edit state of item 0 stands for the whole list: every item is set to the
                // opposite state, and the icon shows done while editing.
                if (downloadInfos.get(0).isEditState()) {
                    for (AliyunDownloadMediaInfo info : downloadInfos) {
                        info.setEditState(false);
                    }
                    barIvDelete.setImageResource(R.mipmap.nav_delete);

                } else {
                    for (AliyunDownloadMediaInfo info : downloadInfos) {
                        info.setEditState(true);
                    }
                    barIvDelete.setImageResource(R.mipmap.done);
                }
                // A full refresh redraws every item in its new edit state.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
