/*
 * Shows one episode's downloaded videos in a two-row horizontal grid, where the user can play,
 * delete or select them, and reports how much device storage all downloads use. initPresenter
 * inflates the views, reads the episode from the launching intent, asks the presenter for episode
 * details and fills downloadInfos with a placeholder entry followed by the stored downloads.
 * initView relies on the bindings and on that list, so it must run after initPresenter. The
 * episode-details callback stores the ad id and type that onItemClick later hands to PlayActivity.
 * Adapter callbacks change the shared list in place.
 */
package com.sytavik.bostan.ui.activity;

import resources.ColorRes;
import resources.DrawableRes;
import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.EpisodeDetailsBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.DownloadContract;
import com.sytavik.bostan.download.AliyunDownloadManager2;
import com.sytavik.bostan.download.AliyunDownloadMediaInfo;
import com.sytavik.bostan.model.DownloadModel;
import com.sytavik.bostan.presenter.DownloadPresenter;
import com.sytavik.bostan.ui.adapter.DownloadedVidoeAdapter;

import account.UserManager;

import database.DatabaseManager;

import databinding.DownloadedBinding;
import databinding.ProgressBarBinding;
import databinding.ToolbarBinding;

import storage.MemoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.AppUtils;
import utils.CustomDialog;
import utils.FileSizeFormatter;
import utils.SpUtils;

public class DownloadedActivity extends BaseActivity<DownloadPresenter, DownloadModel>
        implements DownloadContract.View, DownloadedVidoeAdapter.ItemClickListener {
    private DownloadedBinding binding;//视图绑定对象
    private ToolbarBinding barBinding;//视图绑定对象
    private ProgressBarBinding progressBarBinding;//视图绑定对象
    private int episodeId;
    private String episodeName;
    private String episondeNameAr;
    private String adId;
    private int adType;
    private String lauguage;
    private DownloadedVidoeAdapter adapter;
    /**
     * Same list instance is given to the adapter, so removals and selection flags set here show up
     * after notifyDataSetChanged; index 0 holds the placeholder built in initPresenter.
     */
    private List<AliyunDownloadMediaInfo> downloadInfos = new ArrayList<>();
    private DatabaseManager downloadManager;
    private AliyunDownloadManager2 mAliyunDownloadManager;//阿里下载管理器
    /**
     * Sum of getSize() over every stored download in any state, not only completed ones; it starts
     * at zero and calculationCache only adds to it.
     */
    private long completeDownloadsSize = 0;
    private CustomDialog myDialog;
    AppUtils util = new AppUtils();

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a theme colour changed on another screen shows when the user
        // comes back; the stored value is a colour resource id with theme_default as fallback.
        int themeColor = SpUtils.getInt("themeColor", ColorRes.theme_default);
        binding.contentLayout.setBackgroundColor(getResources().getColor(themeColor));
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            // Mirrors the back arrow so it points the right way in right-to-left Arabic.
            barBinding.backButton.setScaleX(-1);
        }
    }

    @Override
    public void initPresenter() {
        binding = DownloadedBinding.inflate(getLayoutInflater());//视图绑定初始化
        setContentView(binding.getRoot());//绑定视图
        // Toolbar and storage bar are included layouts found inside the inflated root, so
        // setContentView must run before these lookups.
        barBinding = ToolbarBinding.bind(findViewById(IdRes.toolbar));
        progressBarBinding=ProgressBarBinding.bind(findViewById(IdRes.storage_progress));
        mPresenter.setVM(this, mModel);//绑定Presenter与Model
        mAliyunDownloadManager = AliyunDownloadManager2.getInstance(getApplicationContext());
        // A missing extra yields episode 0, which then drives both the details request and the
        // database query.
        episodeId = getIntent().getIntExtra("episodeId", 0);
        episodeName = getIntent().getStringExtra("episodeName");
        episondeNameAr = getIntent().getStringExtra("episodeNameAr");
        downloadManager = DatabaseManager.getInstance();
        // The reply arrives in showEpisodeDetails; until then adId is null and adType is 0.
        mPresenter.getEpisodeDetails(
                episodeId,
                UserManager.getInstance().getId(),
                SpUtils.getInt("childId")
        );
        // Placeholder entry carrying only the episode id and empty strings, added before the real
        // downloads so it always sits at index 0.
        AliyunDownloadMediaInfo info0 = new AliyunDownloadMediaInfo();
        info0.setEpisodeId(episodeId);
        info0.setAdId("");
        info0.setCoverUrl("");
        info0.setDescription("");
        downloadInfos.add(info0);
        downloadInfos.addAll(downloadManager.getEpisodeDownloads(episodeId));
    }

    @Override
    public void initView() {
        // One dialog is built here and reused; onItemClick calls reset() before filling it each
        // time.
        myDialog = new CustomDialog(this, 0).build();
        String lauguage = Locale.getDefault().getLanguage();
        // app_language 1 forces the Arabic title, -1 follows the system locale, and any other
        // value uses the default name; e.g. -1 on an "ar" device shows episondeNameAr.
        if (SpUtils.getInt("app_language") == 1 ||
                (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))
        ) {
            barBinding.titleText.setText(episondeNameAr);
        } else {
            barBinding.titleText.setText(episodeName);
        }
        // Span count 2 with horizontal orientation gives two rows that scroll sideways.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        adapter = new DownloadedVidoeAdapter(this, downloadInfos, binding.recyclerView, LayoutRes.item_downloaded_video);
        adapter.setItemClickListener(this);
        adapter.setSelectMax(20);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Storage usage is computed once when the view is built, so deletions later on this screen
        // do not update it.
        calculationCache();//计算存储
        barBinding.backButton.setOnClickListener(v -> {
            // isFastClick, keyed by view id, drops repeated taps so the activity is not finished
            // twice.
            if (util.isFastClick(v.getId())) {
                return;
            }
            DownloadedActivity.this.finish();
        });
        barBinding.selectAllButton.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            } else {
                if (downloadInfos.size() == 0) {
                    barBinding.selectAllButton.setImageResource(DrawableRes.ic_unselected);
                    return;
                } else {
                    // The first entry decides the toggle: if it is selected every entry is
                    // cleared, otherwise every entry is selected; e.g. a mixed list whose first
                    // item is unselected becomes all selected.
                    boolean check = downloadInfos.get(0).isSelected();
                    for (AliyunDownloadMediaInfo m : downloadInfos
                    ) {
                        m.setSelected(!check);
                    }
                    barBinding.selectAllButton.setImageResource(!check ? DrawableRes.ic_selected : DrawableRes.ic_unselected);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showEpisodeDetails(ResultBean<Object> s) {
        // Only code 200 is used; other replies leave the ad fields unchanged.
        if (s.getCode() == 200) {
            Gson gson = new Gson();
            // getData() is typed as Object, so it is serialised back to JSON and parsed again to
            // get a typed EpisodeDetailsBean.
            EpisodeDetailsBean bean = gson.fromJson(gson.toJson(s.getData()), EpisodeDetailsBean.class);
            adId = bean.getAdId();
            adType = bean.getAdType();
        }
    }

    @Override
    public void showDownloadCount(ResultBean<Object> s) {

    }

    @Override
    public void showAlbumVideoSecondResult(ResultBean<Object> s) {

    }

    @Override
    public void showRecommendListResult(ResultBean<Object> s) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onItemClick(View view, int postion, AliyunDownloadMediaInfo info) {
        // A nonzero payType marks paid content; non-members get a prompt to join instead of
        // playback.
        if (info.getPayType() != 0 && !UserManager.getInstance().isMember()) {
            myDialog.reset().setMessage(getResources().getString(StringRes.member_only_tip))
                    .setNegativeButton(getResources().getString(StringRes.cancel), ColorRes.dialog_button,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    myDialog.dismiss();
                                }
                            }).setPositiveButton(getResources().getString(StringRes.join_member), ColorRes.dialog_button, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DownloadedActivity.this, MembersCenterActivity.class);

                            startActivity(intent);
                            myDialog.dismiss();
                        }
                    }).show();
            return;
        }
        // The saved file path is passed along with the vid and names so the player can open the
        // local copy.
        Intent intent = new Intent(DownloadedActivity.this, PlayActivity.class);
        intent.putExtra("vid", info.getVid());
        intent.putExtra("name", info.getName());
        intent.putExtra("nameAr", info.getNameAr());
        intent.putExtra("prePic", info.getPrePic());
        intent.putExtra("adId", adId);
        intent.putExtra("adType", adType);
        intent.putExtra("local_video_path", info.getSavePath());
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(View view, int postion, AliyunDownloadMediaInfo info) {
        // The entry is removed from the shared list and the grid refreshed before the download
        // manager deletes it, passing false as the second argument.
        downloadInfos.remove(info);
        adapter.notifyDataSetChanged();
        mAliyunDownloadManager.deleteDownload(info, false);

    }

    private void adjustDownloadedDelete(String vid) {
    }

    private void adjustDownloadingDelete() {
    }


    @SuppressLint("StringFormatMatches")
    private void calculationCache() {
        // Three lists by state are read from the database and all their sizes are added into one
        // total.
        List<AliyunDownloadMediaInfo> completeDownloads = downloadManager.getCompletedDownloads();
        List<AliyunDownloadMediaInfo> doingDownloads = downloadManager.getDownloadingDownloads();
        List<AliyunDownloadMediaInfo> otherDownloads = downloadManager.getOtherDownloads();

        for (AliyunDownloadMediaInfo info : completeDownloads) {
            completeDownloadsSize += info.getSize();
        }

        for (AliyunDownloadMediaInfo info: doingDownloads) {
            completeDownloadsSize += info.getSize();
        }

        for (AliyunDownloadMediaInfo info: otherDownloads) {
            completeDownloadsSize += info.getSize();
        }

        String complete = FileSizeFormatter.format(completeDownloadsSize);
        long total = MemoryInfo.getTotalSize();

        // total is multiplied by 1024 before formatting so that both numbers in the message are in
        // the same unit as completeDownloadsSize.
        progressBarBinding.storageText.setText(String.format(getResources().getString(StringRes.storage_usage_format), complete, FileSizeFormatter.format(total * 1024)));

        // The sum is divided by 1024 to match total's unit, then taken as a percentage and
        // truncated; e.g. 512000 / 1024 = 500, and with total 10000 that gives 5.
        int use = (int) ((completeDownloadsSize / 1024.0) / total * 100);
        progressBarBinding.progressBar.setProgress(use);


    }
}
