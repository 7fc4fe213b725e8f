/*
 * Feeds a grid of episode tiles to a RecyclerView, choosing a wide title layout or a plain tile
 * layout for each position from the list size. Binding syncs each episode's lock flag with the
 * forbidden-edition store, loads cover art through Glide unless the list is scrolling, and picks
 * the Arabic or default name from the saved language setting. A tap opens the player with any
 * saved resume point from the viewing history. A long press asks to add the episode to the
 * forbidden list, which locks it and redraws the grid. The episode list is shared with the caller
 * and changed in place.
 */
package com.sytavik.bostan.ui.adapter;

import a9.ColorRes;
import a9.DrawableRes;
import a9.IdRes;
import a9.LayoutRes;
import a9.StringRes;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.bean.EpisodeBeans;
import com.sytavik.bostan.bean.HistoryEditonBean;
import com.sytavik.bostan.ui.activity.PlayActivity1;
import com.sytavik.bostan.view.CornerTransform;
import com.sytavik.bostan.view.DialogBanned;

import b9.UserManager;

import f9.ForbiddenEditionHelper;
import f9.HistoryRecordStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import u9.AppUtils;
import u9.CustomDialog;
import u9.DensityUtil;
import u9.ImageUtil;
import u9.NetworkUtil;
import u9.SpUtils;

import y9.ToastUtils2;

public class HomeLatestAdapter extends RecyclerView.Adapter<HomeLatestAdapter.ViewHolder> {
    private Activity mContext;
    private static final int VIEW_TYPE_TITLE = 1;
    private static final int VIEWTYPE_SAMPLE = 0;
    /**
     * Held by reference: lock flags set here change the caller's objects, and getItemCount follows
     * the list's current size.
     */
    List<EpisodeBeans> mData;
    private String lauguage;
    /**
     * Persistent store of forbidden episode ids; binding reads it and the long-press dialog writes
     * to it.
     */
    private ForbiddenEditionHelper fobidenViewHelper;
    private boolean isClose = false;
    /**
     * Built once in the constructor and reused for every long-press prompt, so each call to
     * showDialogTip sets its title and buttons again for the new position.
     */
    private final CustomDialog alertDialog;
    /**
     * Full span width used for the first item in a three-item list; it has to match the
     * GridLayoutManager span count for that item to fill a row.
     */
    int ColumnNum;
    private final HistoryRecordStore historyVideoImpl;
    private LayoutInflater mInflater;
    /**
     * While true, binding skips image loading, so rows bound during that time keep whatever image
     * the recycled view last showed until they are bound again.
     */
    protected boolean isScrolling = false;
    private List<String> list = new ArrayList<>();

    /**
     * Written by getItemViewType, so it holds whichever position RecyclerView last asked the
     * type for; binding uses the holder's own view type instead.
     */
    private int ImageType = 0;

    public HomeLatestAdapter(Activity context, List<EpisodeBeans> datas, int column) {
        mContext = context;
        ColumnNum = column;
        mData = datas;
        historyVideoImpl = new HistoryRecordStore(context);
        fobidenViewHelper = new ForbiddenEditionHelper(mContext);
        alertDialog = new CustomDialog(context, 0).create();
    }

    /**
     * The positive slot carries the cancel label and only dismisses; the negative slot carries the
     * confirm label and does the locking.
     */
    private void showDialogTip(final int position) {
        alertDialog.getContent()
                .setTitle(mContext.getResources().getString(StringRes.DIALOG_TIP_TITLE))
                .setPositiveButton(mContext.getResources().getString(StringRes.CANCEL), ColorRes.BUTTON_COLOR, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                })
                .setNegativeButton(mContext.getResources().getString(StringRes.CONFIRM), ColorRes.BUTTON_COLOR, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is persisted first, then the in-memory item is flagged so the
                        // lock overlay shows at once; notifyDataSetChanged rebinds every row, not
                        // just this one.
                        addFobbiden(mData.get(position));
                        mData.get(position).setLock(true);
                        notifyDataSetChanged();
                        ToastUtils2.showToast(StringRes.ADDED_TO_FORBIDDEN);
                        alertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Does nothing for id 0 or for an id already stored, so repeated confirms never add
     * duplicates; the member flag is stored as the string "true" or "false".
     */
    public void addFobbiden(EpisodeBeans bean) {
        if (bean.getId()!=0 && !fobidenViewHelper.isForbidden(bean.getId())) {
            fobidenViewHelper.add(bean.getId(), bean.getCoverurl(), bean.getName(), bean.getNameAr(), bean.isMember() ? "true" : "false");
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Exactly four items gives all plain tiles; any other size puts the title layout at
        // position 0 and plain tiles after it, e.g. size 3 gives title, tile, tile.
        if (mData.size() == 4) {
            ImageType = 0;
            return VIEWTYPE_SAMPLE;
        } else {
            if (position == 0) {
                ImageType = 1;
                return VIEW_TYPE_TITLE;
            } else {
                ImageType = 0;
                return VIEWTYPE_SAMPLE;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Requires a GridLayoutManager to be set on the RecyclerView before the adapter is
        // attached, since the cast and the setter run without checks.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only a three-item list widens position 0 to the full row; with five items the
                // first one still gets the title layout but occupies a single column.
                if (mData.size() == 3) {
                    if (position == 0) {
                        //这里数值要等于RecyclerView的总列数
                        return ColumnNum;
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }
            }
        });
    }

    public void setScrolling(boolean scrolling) {
        this.isScrolling = scrolling;
    }

    @Override
    public HomeLatestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(mContext);
        // The view type from getItemViewType picks the layout: 0 inflates the plain tile, anything
        // else the title layout.
        if (viewType == VIEWTYPE_SAMPLE) {
            HomeLatestAdapter.ViewHolder view = new HolderOne(mInflater.inflate(LayoutRes.HOME_LATEST_ITEM_ONE, parent, false));
            return view;
        } else {
            HomeLatestAdapter.ViewHolder view = new HolderTwo(mInflater.inflate(LayoutRes.HOME_LATEST_ITEM_TWO, parent, false));
            return view;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Uses the holder's live position instead of the passed one, and drops the bind if the
        // holder is no longer in the adapter.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // Payloads do not drive partial updates; both branches run the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, adapterPosition);
        } else {
            onBindViewHolder(holder, adapterPosition);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // Read on every bind, so a change of system language takes effect when rows are redrawn.
        lauguage = Locale.getDefault().getLanguage();
        // Only ever sets the lock; an item already flagged stays locked even if its id is no
        // longer in the store.
        if (fobidenViewHelper.isForbidden(mData.get(adapterPosition).getId())) {
            mData.get(adapterPosition).setLock(true);
        }
        if (!isScrolling) {
            if (holder.getItemViewType() == VIEWTYPE_SAMPLE) {
                // The corner radius is 5dp converted to pixels, and setExceptCorner tells the
                // transform which corners to treat differently.
                CornerTransform transformation = new CornerTransform(mContext, DensityUtil.dp2px(mContext, 5f));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions options = new RequestOptions()
                        .error(DrawableRes.PLACEHOLDER_IMAGE)
                        .placeholder(DrawableRes.PLACEHOLDER_IMAGE)
                        .transforms(transformation);
                Glide.with(mContext)
                        .asBitmap()
                        .load(mData.get(adapterPosition).getCoverurl())
                        .apply(options)
                        .into(holder.mImageView);
            } else if (holder.getItemViewType() == VIEW_TYPE_TITLE) {
                RequestOptions options = new RequestOptions();
                // Title tiles load the large picture instead of the cover, with all four corners
                // rounded by 5dp.
                options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(mContext, (float) 5)));
                Glide.with(mContext)
                        .load(mData.get(adapterPosition).getBigPicture())
                        .apply(options)
                        .into(holder.mImageView);
            }
        }

        // The lock icon and the mantle overlay are always shown or hidden together.
        if (mData.get(adapterPosition).isLock()) {
            holder.iv_Lock.setVisibility(View.VISIBLE);
            holder.item_mantle.setVisibility(View.VISIBLE);

        } else {
            holder.iv_Lock.setVisibility(View.GONE);
            holder.item_mantle.setVisibility(View.GONE);
        }

        if (mData.get(adapterPosition).isMember()) {
            holder.iv_member.setVisibility(View.VISIBLE);
        } else {
            holder.iv_member.setVisibility(View.GONE);
        }
        final AppUtils util = new AppUtils();
        // The listener captures adapterPosition at bind time; if items move without a rebind, it
        // reads whichever episode is now at that index.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (util.isFastClick(view.getId())) {
                    return;
                }
                int networkType = NetworkUtil.getNetworkType(mContext);
                // A locked episode shows the banned dialog even when offline; the network check,
                // where type 1 shows the error toast, runs only for unlocked episodes.
                if (mData.get(adapterPosition).isLock()) {
                    DialogBanned.showDialogForLoading(mContext);
                    return;
                }
                if (networkType == 1) {
                    ToastUtils2.showToast(mContext.getResources().getString(StringRes.NETWORK_ERROR), 0);
                    return;
                }
                Intent intent = new Intent(mContext, PlayActivity1.class);
                // History is looked up for the current user and the stored childId; if several
                // records match this episode the last one's position and progress win, and with
                // none the player gets no resume extras.
                List<HistoryEditonBean> beans = historyVideoImpl.queryHistory(UserManager.getCurrentUser().getId(), SpUtils.getInt("childId"));
                for (HistoryEditonBean bean : beans
                ) {
                    if (bean.getEditionId() == mData.get(adapterPosition).getId()) {
                        intent.putExtra("playPosition", bean.getPlayPosition());
                        intent.putExtra("mCurrentProgress", bean.getPlayProgress());
                    }
                }
                intent.putExtra("vid", mData.get(adapterPosition).getId());
                intent.putExtra("name", mData.get(adapterPosition).getName());
                intent.putExtra("nameAr", mData.get(adapterPosition).getNameAr());
                intent.putExtra("prePic", mData.get(adapterPosition).getCoverurl());
                intent.putExtra("isVip", mData.get(adapterPosition).isMember());
                mContext.startActivity(intent);

            }
        });
        // Returning false for a locked item leaves the long press unconsumed, so no dialog appears
        // and the item is not offered for adding again.
        holder.mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!mData.get(adapterPosition).isLock()) {
                    showDialogTip(adapterPosition);
                    return true;
                }

                return false;
            }
        });

        //根据选择的语言（阿拉伯语或其他）显示相应的内容
        if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
            holder.mTitle.setText(mData.get(adapterPosition).getNameAr());
        } else {
            holder.mTitle.setText(mData.get(adapterPosition).getName());
        }

        long viewCount = mData.get(adapterPosition).getViewCount();
        // A count of -1 hides both play-count views; any other value is formatted by ImageUtil
        // into the text view.
        if (viewCount == -1) {
            holder.tvPlayVolume.setVisibility(View.GONE);
            holder.ivPlayVolume.setVisibility(View.GONE);
        } else {
            ImageUtil.setPlayVolume(mContext, holder.tvPlayVolume, viewCount);
        }

    }


    /**
     * HolderOne and HolderTwo look up the same ids into the same fields; only the inflated layout
     * differs between them.
     */
    public class HolderOne extends HomeLatestAdapter.ViewHolder {

        public HolderOne(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(IdRes.HOME_LATEST_IMAGE);
            mTitle = (TextView) view.findViewById(IdRes.HOME_LATEST_TITLE);
            iv_history = (ImageView) view.findViewById(IdRes.HOME_LATEST_HISTORY_ICON);
            iv_member = (ImageView) view.findViewById(IdRes.HOME_LATEST_MEMBER_ICON);
            tvPlayVolume = (TextView) view.findViewById(IdRes.HOME_LATEST_PLAY_VOLUME_TEXT);
            ivPlayVolume = (ImageView) view.findViewById(IdRes.HOME_LATEST_PLAY_VOLUME_ICON);
            iv_Lock = (ImageView) view.findViewById(IdRes.HOME_LATEST_LOCK_ICON);
            item_mantle = (ImageView) view.findViewById(IdRes.HOME_LATEST_MANTLE);
        }
    }

    public class HolderTwo extends HomeLatestAdapter.ViewHolder {

        public HolderTwo(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(IdRes.HOME_LATEST_IMAGE);
            mTitle = (TextView) view.findViewById(IdRes.HOME_LATEST_TITLE);
            iv_history = (ImageView) view.findViewById(IdRes.HOME_LATEST_HISTORY_ICON);
            iv_member = (ImageView) view.findViewById(IdRes.HOME_LATEST_MEMBER_ICON);
            tvPlayVolume = (TextView) view.findViewById(IdRes.HOME_LATEST_PLAY_VOLUME_TEXT);
            ivPlayVolume = (ImageView) view.findViewById(IdRes.HOME_LATEST_PLAY_VOLUME_ICON);
            iv_Lock = (ImageView) view.findViewById(IdRes.HOME_LATEST_LOCK_ICON);
            item_mantle = (ImageView) view.findViewById(IdRes.HOME_LATEST_MANTLE);
        }
    }


    /**
     * Binding reads these fields without null checks, so both item layouts need every id the
     * subclasses look up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mItem;
        public TextView mTitle;
        public TextView tvClose;
        public RelativeLayout relClose;
        public RelativeLayout rlVipIconAd;
        public RelativeLayout relAdPosition;
        public ImageView ivVip1;
        public ImageView iv_history;
        public ImageView iv_member;
        public ImageView iv_Lock;
        public ImageView item_mantle;
        public TextView tvPlayVolume;
        public ImageView ivPlayVolume;

        public ViewHolder(View view) {
            super(view);

        }


    }

}
