/*
 * Sets up a home screen whose main content is a horizontal RecyclerView filled with ten
 * placeholder TopicBean items. MainNewActivity_ViewBinding assigns the many public view fields,
 * but this class itself uses only horizontalMain and recycleview. initPresenter fills the item
 * list, and initView wires the scroll view, the layout manager and MainAdapter around that list.
 */
package com.sytavik.kcastle.ui.activity;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.TopicBean;
import com.sytavik.kcastle.ui.adapter.MainAdapter;
import com.sytavik.kcastle.view.MyHorizontalScrollView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MainNewActivity extends BaseActivity {
    /**
     * Backing list handed to MainAdapter in initView. It starts empty and gets its ten entries
     * from initMainThemeList.
     */
    public List<TopicBean> mainTopicBeanList = new ArrayList<>();
    public TextView tvName;
    public LinearLayout noLlTask;
    public LinearLayout noLlGifts;
    public RelativeLayout relUserHead;
    public ImageView noIvGuidePersonal;
    public LinearLayout llFavorite;
    public LinearLayout llHistory;
    public LinearLayout llCategories;
    public LinearLayout llDownload;
    public LinearLayout llExplore;
    public RelativeLayout llUserInfo;
    public ImageView ivUserInfo;
    public ImageView ivChangeColor;
    public LinearLayout llHead;
    public RecyclerView recycleview;
    public MyHorizontalScrollView horizontalMain;
    public RelativeLayout rlRoot;
    public TextView tvClose;
    public LinearLayout llUserStatus;
    public LinearLayout llSetting;
    public ImageView ivSearch;
    public LinearLayout llSearch;
    public LinearLayout llHomeHead;
    public RelativeLayout rlParentOnly;
    public CircleImageView circleSelectUser;
    public ImageView ivMemberIcon;
    public TextView tvInstructions;
    public TextView tvAge;
    public RelativeLayout relClose;
    public ImageView ivGuideLine;
    public LinearLayout llToPlay;
    public TextView tvShow;
    public ImageView ivPlayGif;
    public SVGAImageView imageView1;
    public ImageView ivFeedback;
    public SVGAImageView imageView;
    public RelativeLayout rlItemVideo;
    public ImageView itemHomevideolistItemIv;
    public TextView itemHomevideolistItemTv;
    public TextView tvPlayVolume;
    public ImageView ivHistory;
    public TextView tvRetry;
    public LinearLayout llNotNetwork;
    public ImageView ivBackFirst;
    public RelativeLayout relActivityRu;
    public ImageView ivInvestigation;
    public SVGAImageView svgInvestigation;
    public ImageView ivGuideTask;
    public ImageView ivGuideTaskLine;
    public ImageView ivGuideGift;
    public ImageView ivGuideGiftsLine;
    public RelativeLayout rlGuideGifts;
    public RelativeLayout rlGuideTask;
    public RelativeLayout rlGuidePersonal;
    public SVGAImageView ivGuide;
    public TextView tvGuide;
    public TextView tvGuideGifts;
    public TextView tvGuideTask;
    public ImageView ivGuideTaskLineAr;
    public ImageView ivGuideGiftsLineAr;
    public RelativeLayout rlGuide;
    public TextView tvGuideSwipe;
    public TextView tvGuideTaskAr;
    public TextView tvGuideGiftsAr;

    /**
     * Adds ten TopicBean entries, each with type 0 and no other value set here. Each call appends
     * another ten, so calling it twice yields twenty.
     */
    private void initMainThemeList() {
        for (int i = 0; i < 10; i++) {
            TopicBean themeBean = new TopicBean();
            themeBean.setType(0);
            mainTopicBeanList.add(themeBean);
        }
    }

    /**
     * Layout resource for this screen. Every view id bound by MainNewActivity_ViewBinding must
     * exist in the inflated hierarchy, or that binding throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        // The only setup done here is filling the placeholder list; this class creates no
        // presenter object.
        initMainThemeList();
    }

    @Override
    public void initView() {
        // horizontalMain and recycleview are assigned only by MainNewActivity_ViewBinding, so this
        // method throws a NullPointerException if it runs before that binding or after its unbind.
        horizontalMain.setHandler(new Handler());
        // Horizontal orientation, with items kept in list order and not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recycleview.setLayoutManager(manager);
        // The adapter receives mainTopicBeanList itself. This class never tells the adapter about
        // entries added to the list later.
        MainAdapter mainAdapter = new MainAdapter(this, mainTopicBeanList, 2);
        recycleview.setAdapter(mainAdapter);
    }
}
