/*
 * Binds a list of episodes to grid tiles, using a larger layout for the first tile unless the list
 * holds exactly four items. Each bind marks an episode locked if its id is in the NoViewDaoImpl
 * store, loads its image with Glide unless isScrolling is set, and picks the Arabic or default
 * title. Tapping an unlocked tile opens PlayActivity1 with the episode's data and any saved
 * playback position from HistoryDaoImpl. A long press on an unlocked tile offers, through one
 * shared dialog, to add the episode to the store and lock it.
 */
package com.sytavik.kcastle.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.EpisodeBeans;
import com.sytavik.kcastle.bean.HistoryEditonBean;
import com.sytavik.kcastle.ui.activity.PlayActivity1;
import com.sytavik.kcastle.view.CornerTransform;
import com.sytavik.kcastle.view.DialogBanned;

import app.network.AppConfig;
import app.storage.HistoryDaoImpl;
import app.storage.NoViewDaoImpl;
import app.util.AppHelper;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.DensityUtils;
import app.util.NetworkUtils2;
import app.util.PrefUtil;
import app.loadingtip.ToastUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeLatestAdapter extends RecyclerView.Adapter<HomeLatestAdapter.ViewHolder> {
    public Activity mContext;
    public int ColumnNum;
    public boolean isScrolling = false;
    public static final int VIEWTYPE_SAMPLE = 0x0000;
    public static final int VIEW_TYPE_TITLE = 1;
    public boolean isClose = false;
    public List<String> list = new ArrayList<>();
    public LayoutInflater mInflater;
    public List<EpisodeBeans> mData;
    /**
     * Source of the saved playback positions that are read when a tile is tapped.
     */
    public final HistoryDaoImpl historyVideoImpl;

    public String lauguage;
    public int ImageType = 0;
    /**
     * Store of banned episode ids, checked on every bind and written by addFobbiden.
     */
    public NoViewDaoImpl fobidenViewHelper;
    public final CustomAlertDialog alertDialog;

    public HomeLatestAdapter(Activity context, List<EpisodeBeans> data, int ColumnNum) {
        this.mContext = context;
        this.ColumnNum = ColumnNum;
        this.mData = data;
        historyVideoImpl = new HistoryDaoImpl(context);
        fobidenViewHelper = new NoViewDaoImpl(context);
        // Only one dialog is built, and every long press reuses it; showDialogTip resets it before
        // setting new text and buttons.
        CustomAlertDialog dialog  = new CustomAlertDialog(context, 0);
        dialog.build();
        alertDialog=dialog;
    }

    private void showDialogTip(final int position){
        // Clears what the previous long press set on the shared dialog, so buttons and text don't
        // pile up.
        alertDialog.reset();
        final CustomAlertDialog dialogTip = alertDialog.setMessage(mContext.getResources().getString(R.string.add_banned));
        dialogTip.setNegativeButton(mContext.getResources().getString(R.string.cancel),R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        dialogTip.setPositiveButton(mContext.getResources().getString(R.string.confirm),R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the long-press listener was set at bind time.
                addFobbiden(mData.get(position));
                mData.get(position).setLock(true);
                // Refreshes every tile so the lock icon and overlay appear. The id is also in the
                // store now, so later binds lock the item again.
                notifyDataSetChanged();
                ToastUtil2.showLongToast(R.string.episode_has_been_banned);
                alertDialog.dismiss();
            }
        });
        dialogTip.show();
    }

    public void addFobbiden(EpisodeBeans lists) {
        // Id 0 and ids that are already stored are skipped, so this method never inserts a
        // duplicate.
        if (lists.getId() == 0||fobidenViewHelper.hasNoView(lists.getId())) {
            return ;
        }
        // Membership is stored as the string "true" or "false".
        fobidenViewHelper.insertNoView(lists.getId(), lists.getCoverurl(), lists.getName(), lists.getNameAr(),lists.isMember()?"true":"false");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(final int position) {

        // Example: with four items every position is VIEWTYPE_SAMPLE; with five, position 0 is
        // VIEW_TYPE_TITLE and positions 1 to 4 are VIEWTYPE_SAMPLE.
        if (mData.size() == 4) {
            ImageType = 0;
            return VIEWTYPE_SAMPLE;
        } else {
            if (position == 0){
                // ImageType is a shared field written during type lookup; onBindViewHolder picks
                // the image branch from the holder's own view type instead.
                ImageType = 1;
                return VIEW_TYPE_TITLE;
            } else{
                ImageType = 0;
                return VIEWTYPE_SAMPLE;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The RecyclerView must use a GridLayoutManager; any other manager makes this cast throw
        // ClassCastException.
        GridLayoutManager Manager = (GridLayoutManager) recyclerView.getLayoutManager();

        Manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only a three-item list gives its first item the full ColumnNum span. Example:
                // ColumnNum 2 with three items puts position 0 alone on a row and positions 1 and
                // 2 on the next.
                if (mData.size() == 3 && position == 0) {
                    return ColumnNum;
                } else {
                    return 1;
                }

            }
        });
    }

    public void setScrolling(boolean scrolling) {
        // While true, binds skip the Glide request, and recycled holders keep the image they last
        // showed.
        isScrolling = scrolling;
    }

    @NonNull
    @Override
    public HomeLatestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
// 按视图类型加载对应的条目布局。
        mInflater = LayoutInflater.from(mContext);
        if (viewType == VIEWTYPE_SAMPLE) {
            View view = mInflater.inflate(R.layout.item_video_list, viewGroup, false);
            return new HomeLatestAdapter.HolderOne(view);
        } else {
            View view = mInflater.inflate(R.layout.item_lager_video_list, viewGroup, false);
            return new HomeLatestAdapter.HolderTwo(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final HomeLatestAdapter.ViewHolder holderOne, final int position) {
        // The system language is read again on every bind and decides the title when no
        // app_language preference is stored.
        lauguage = Locale.getDefault().getLanguage();
        // This only sets the lock flag. Nothing in this adapter clears it, so an item stays locked
        // in memory once it is found in the store.
        if (fobidenViewHelper.hasNoView(mData.get(position).getId())){
            mData.get(position).setLock(true);
        }
        if (!isScrolling) {
            // The branch follows the holder's own view type, so the image source matches the
            // layout that was inflated for it.
            if(holderOne.getItemViewType() == VIEWTYPE_SAMPLE){
                // Cover images get 5dp corners through CornerTransform, using the flags passed to
                // setExceptCorner. The default tile serves as both placeholder and error image.
                CornerTransform transformation = new CornerTransform(mContext, DensityUtils.dpToPx(mContext,5.0F));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.default_video_item)
                        .placeholder(R.mipmap.default_video_item)
                        .transforms(transformation);
                Glide.with(mContext)
                        .asBitmap()
                        .load(mData.get(position).getCoverurl())
                        .apply(options)
                        .into(holderOne.mImageView);

            }
            else if(holderOne.getItemViewType() == VIEW_TYPE_TITLE)
            {
                RequestOptions options = new RequestOptions();
                // This replaces the empty options object with one that carries only a 5dp
                // RoundedCorners transform, so the large tile has no placeholder or error image.
                options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(mContext,5.0F)));

                Glide.with(mContext)
                        .load(mData.get(position).getBigPicture())
                        .apply(options)
                        .into(holderOne.mImageView);
            }

        }
        // Both branches set visibility because a recycled holder keeps whatever the previous item
        // left.
        if (mData.get(position).isLock()){
            holderOne.iv_Lock.setVisibility(View.VISIBLE);
            holderOne.item_mantle.setVisibility(View.VISIBLE);
        }else {
            holderOne.iv_Lock.setVisibility(View.GONE);
            holderOne.item_mantle.setVisibility(View.GONE);
        }
        if (mData.get(position).isMember()){
            holderOne.iv_member.setVisibility(View.VISIBLE);
        }else {
            holderOne.iv_member.setVisibility(View.GONE);
        }


        // Each bind creates a new ClickGuard that only this listener captures, so every bound
        // listener checks repeats with its own instance.
        ClickGuard clickGuard =new ClickGuard();
        holderOne.mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(clickGuard.isRapidRepeat(view.getId())){
                    return;
                }
                // The network type is read before the lock check, but only unlocked tiles use it.
                // Type 1 shows the network-unavailable toast, and no activity starts.
                int networkType = NetworkUtils2.getNetworkType(mContext);
                if (mData.get(position).isLock()){
                    // A locked tile only shows the banned dialog, whatever the network state.
                    DialogBanned.showDialogForLoading(mContext);
                }else {
                    if (networkType == 1) {
                        ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable),Toast.LENGTH_SHORT);
                    } else {
                        Intent intent = new Intent(mContext, PlayActivity1.class);
                        // History is queried for the current user and the stored childId, or -1
                        // when none is stored.
                        List<HistoryEditonBean> historyEditons = historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
                        // If several entries match this episode id, the last one's values
                        // overwrite the earlier extras.
                        for (HistoryEditonBean editon : historyEditons) {
                            if (editon.getEditionId() == mData.get(position).getId()) {
                                intent.putExtra("playPosition", editon.getPlayPosition());
                                intent.putExtra("mCurrentProgress", editon.getPlayProgress());
                            }

                        }
                        // These extras are always sent; playPosition and mCurrentProgress are
                        // present only when history held a match.
                        intent.putExtra("vid", mData.get(position).getId());
                        intent.putExtra("name", mData.get(position).getName());
                        intent.putExtra("nameAr", mData.get(position).getNameAr());
                        intent.putExtra("prePic", mData.get(position).getCoverurl());
                        intent.putExtra("isVip", mData.get(position).isMember());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        holderOne.mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!mData.get(position).isLock()){
                    showDialogTip(position);
                    return true;
                }
                // For a locked tile, returning false leaves the long-press unconsumed, so the
                // view's normal long-click handling still runs.
                return false;
            }
        });
        // When app_language is 1, titles are Arabic. When it is not stored (-1), the system
        // language decides: "ar" gives getNameAr and "en" gives getName. Any other stored value
        // gives getName.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
            holderOne.mTitle.setText(mData.get(position).getNameAr());
        } else {
            holderOne.mTitle.setText(mData.get(position).getName());
        }
        long viewCount = mData.get(position).getViewCount();
        // A count of -1 hides the counter and its icon. Any other value goes to
        // AppHelper.formatCount for display.
        if (viewCount == -1) {
            holderOne.tvPlayVolume.setVisibility(View.GONE);
            holderOne.ivPlayVolume.setVisibility(View.GONE);
        } else {
            AppHelper.formatCount(mContext, holderOne.tvPlayVolume, viewCount);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull HomeLatestAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Both branches do a full bind, so a payload-based notify does the same work as a plain
        // rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);

        } else {
// 刷新
            onBindViewHolder(holder, position);

        }
    }

    /**
     * Row holder for VIEWTYPE_SAMPLE, which fills the shared fields from item_video_list.
     */
    public class HolderOne extends ViewHolder {

        public HolderOne(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.item_homevideolist_item_iv);
            mTitle = (TextView) view.findViewById(R.id.item_homevideolist_item_tv);
            iv_history = (ImageView) view.findViewById(R.id.iv_history);
            iv_member = (ImageView) view.findViewById(R.id.iv_member);
            tvPlayVolume = (TextView) view.findViewById(R.id.tv_play_volume);
            ivPlayVolume = (ImageView) view.findViewById(R.id.iv_play_volume);
            iv_Lock=view.findViewById(R.id.iv_lock);
            item_mantle = view.findViewById(R.id.item_mantle);
        }

    }

    /**
     * Row holder for the large layout, which looks up the same ids in item_lager_video_list so
     * binding needs no per-layout code.
     */
    public class HolderTwo extends ViewHolder {

        public HolderTwo(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.item_homevideolist_item_iv);
            mTitle = (TextView) view.findViewById(R.id.item_homevideolist_item_tv);
            iv_history = (ImageView) view.findViewById(R.id.iv_history);
            iv_member = (ImageView) view.findViewById(R.id.iv_member);
            tvPlayVolume = (TextView) view.findViewById(R.id.tv_play_volume);
            ivPlayVolume = (ImageView) view.findViewById(R.id.iv_play_volume);
            iv_Lock=view.findViewById(R.id.iv_lock);
            item_mantle = view.findViewById(R.id.item_mantle);

        }
    }

    /**
     * Base holder whose fields both subclasses fill, so onBindViewHolder can treat either row
     * layout alike.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTitle;
        public TextView mItem;
        public ImageView iv_history;
        public ImageView iv_member;
        public ImageView ivPlayVolume;
        public TextView tvPlayVolume;
        public RelativeLayout rlVipIconAd;
        public TextView tvClose;
        public RelativeLayout relClose;
        public RelativeLayout relAdPosition;
        public ImageView ivVip1,iv_Lock;
        public ImageView item_mantle;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
