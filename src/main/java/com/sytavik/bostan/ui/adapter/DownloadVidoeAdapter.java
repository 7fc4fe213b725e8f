/*
 * Lists episodes (EpisodeBean) for a download screen. Each row shows a rounded cover, a count
 * label chosen by size, lock and hot badges for entries recorded in ForbiddenEditionHelper, and
 * delete-mode check marks. Row 0 with id -1 is drawn as the in-progress download, with its speed,
 * download icon and mask. A long press on an unlocked cover opens a confirm dialog; confirming
 * stores the entry through addFobbiden and rebinds every row, so the entry then shows as locked.
 * Tapping a locked cover opens DialogBanned instead of changing the selection.
 */
package com.sytavik.bostan.ui.adapter;

import res.BackgroundRes;
import res.StringRes;
import res.ColorRes;
import res.IdRes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.bean.EpisodeBean;
import com.sytavik.bostan.view.CornerTransform;
import com.sytavik.bostan.view.DialogBanned;

import db.ForbiddenEditionHelper;

import java.util.List;
import java.util.Locale;

import utils.AppUtils;
import utils.DensityUtil;
import utils.DialogHelper;
import utils.SpUtils;
import toast.ToastUtils2;

public class DownloadVidoeAdapter extends HeaderFooterRecyclerAdapter {
    private Context context;
    private ItemClickListener mItemClickListener;
    private int selectedPosition;
    private int oldposition;
    private String lauguage;
    /**
     * When 0, the in-progress row uses the show_download_subgecko_mask icon.
     */
    private int type;
    /**
     * Shared by binding, which checks isForbidden, and by addFobbiden, which inserts.
     */
    private final ForbiddenEditionHelper fobidenViewHelper;
    /**
     * A single dialog is reused for every prompt, and reset() is called before each build.
     */
    private DialogHelper alertDialog;

    public DownloadVidoeAdapter(List dataList, RecyclerView rv, int coulumNum, int type) {
        super(dataList, rv, coulumNum);
        context = rv.getContext();
        this.type = type;
        fobidenViewHelper = new ForbiddenEditionHelper(context);
        alertDialog = new DialogHelper(context).builder();
    }
    /**
     * The negative button only dismisses the dialog. The positive button stores the entry, rebinds
     * all rows, shows a success toast and dismisses.
     */
    private void showDialogTip( final int id, final String pic, final String name, final String nameAr, final boolean isMember) {


        alertDialog.reset().setTitle(context.getResources().getString(StringRes.title_detele)).setNegativeButton(context.getResources().getString(StringRes.btn_cancle), ColorRes.dialog_btn_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消
                alertDialog.dismiss();
            }
        }).setPositiveButton(context.getResources().getString(StringRes.btn_delete), ColorRes.dialog_btn_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定
                //添加
                addFobbiden(id, pic, name, nameAr, isMember);
                // Rebinding runs the isForbidden check again, which marks the bean as locked and
                // shows its lock badge.
                notifyDataSetChanged();
                ToastUtils2.show(StringRes.toast_message_del_success);
                alertDialog.dismiss();
            }
        }).show();
    }


    /**
     * Id 0 and ids already stored are skipped, so an entry is never inserted twice. isMember is
     * saved as the string "true" or "false".
     */
    public void addFobbiden(int id,String pic,String name ,String nameAr,boolean isMember) {
        if (id==0||fobidenViewHelper.isForbidden(id)){
            return;
        }
        String member = "";
        if(isMember) {member ="true";}else {member ="false";}
        fobidenViewHelper.insert(id,pic,name,nameAr,member);
    }

    public void onBindViewHolderInner(RecyclerView.ViewHolder holder, final int position, Object payload) {
        lauguage = Locale.getDefault().getLanguage();
        final EpisodeBean localVideoEntity = (EpisodeBean) this.mDataList.get(position);
        if (holder instanceof HeaderFooterRecyclerViewHolder) {
            HeaderFooterRecyclerViewHolder viewHolder = (HeaderFooterRecyclerViewHolder) holder;
            ImageView coverView = (ImageView) viewHolder.onBindView(IdRes.item_iv_cover);
            ImageView coverMaskView = (ImageView) viewHolder.onBindView(IdRes.item_iv_cover_mask);
            TextView nameView = (TextView) viewHolder.onBindView(IdRes.item_tv_name);
            TextView countView = (TextView) viewHolder.onBindView(IdRes.item_tv_count);
            TextView speedView = (TextView) viewHolder.onBindView(IdRes.item_tv_spped);
            ImageView downloadView = (ImageView) viewHolder.onBindView(IdRes.item_iv_down_down2);
            ImageView deleteView = (ImageView) viewHolder.onBindView(IdRes.item_iv_checked);
            ImageView delete_maskView = (ImageView) viewHolder.onBindView(IdRes.iv_checked_mask);
            ImageView delete_label = (ImageView) viewHolder.onBindView(IdRes.iv_caching_label);
            ImageView hot_view = (ImageView) viewHolder.onBindView(IdRes.item_iv_hot_img);
            ImageView lock = (ImageView) viewHolder.onBindView(IdRes.item_iv_cover_lock);
            RequestOptions options = new RequestOptions();
            // The cover gets a 5dp CornerTransform, with default_land_v1 used both as the
            // placeholder and as the error image.
            CornerTransform cornerTransform = new CornerTransform(context, DensityUtil.dp2px(context, 5f));
            cornerTransform.setExceptCorner(false, false, true, true);
            options.error(BackgroundRes.default_land_v1).placeholder(BackgroundRes.default_land_v1).transforms(cornerTransform);
            Glide.with(context).asBitmap().load(localVideoEntity.getPic()).apply(options).into((ImageView) coverView);

            RequestOptions options2 = new RequestOptions();
            // The mask view shows the same picture with plain 5dp rounded corners.
            RequestOptions options3 = options2.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(context, 5f)));
            Glide.with(context).load(localVideoEntity.getPic()).apply(options3).into((ImageView) coverMaskView);

            // This only ever sets the lock to true, never clears it, so a bean stays locked once
            // it is found in the store.
            if (fobidenViewHelper.isForbidden(localVideoEntity.getId())) {
                localVideoEntity.setLock(true);
            }
            // Picks the plural string by count. For example, 1 uses index_prefix_update, 2 uses
            // _z, 3 to 10 use _s, and 11 or more use _yo. For 0 or a negative size the text is not
            // set, so a recycled view keeps its old count.
            int size = localVideoEntity.getSize();
            if (size == 1) {
                countView.setText(context.getResources().getString(StringRes.index_prefix_update, Integer.valueOf(size)));
            } else if (size == 2) {
                countView.setText(context.getResources().getString(StringRes.index_prefix_update_z, Integer.valueOf(size)));
            } else if (3 <= size && size <= 10) {
                countView.setText(context.getResources().getString(StringRes.index_prefix_update_s, Integer.valueOf(size)));
            } else if (size > 10) {
                countView.setText(context.getResources().getString(StringRes.index_prefix_update_yo, Integer.valueOf(size)));
            }



            viewHolder.itemView.setTag(Integer.valueOf(position));
            speedView.setText(localVideoEntity.getSpeed());
            // Only the first row with id -1 counts as the in-progress download. It shows speed,
            // icon, mask and label and uses the selected title colour. Every other row hides these
            // and resets the colour.
            if (position == 0&&localVideoEntity.getId()==-1) {
                speedView.setVisibility(View.VISIBLE);
                downloadView.setVisibility(View.VISIBLE);
                coverMaskView.setVisibility(View.VISIBLE);
                nameView.setTextColor(context.getResources().getColor(ColorRes.title_selected));
                delete_label.setVisibility(View.VISIBLE);
                if (type == 0) {
                    downloadView.setImageResource(BackgroundRes.show_download_subgecko_mask);
                }
            } else {
                delete_label.setVisibility(View.GONE);
                speedView.setVisibility(View.GONE);
                downloadView.setVisibility(View.GONE);
                coverMaskView.setVisibility(View.GONE);
                nameView.setTextColor(context.getResources().getColor(ColorRes.title_name_text));
            }
            // A new AppUtils is made on each bind. isFastDoubleClick, keyed by the view id, drops
            // repeated taps.
            AppUtils util = new AppUtils();

            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (util.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (localVideoEntity.isLock()) {
                        DialogBanned.showDialogForLoading(context);
                    } else {

                        // Same selection order as in the other adapter: the old row is refreshed,
                        // the index is set, the listener runs, and the new row is refreshed.
                        oldposition = selectedPosition;
                        notifyItemChanged(oldposition);
                        selectedPosition = position;
                        mItemClickListener.onItemClick(v, position);
                        notifyItemChanged(selectedPosition);
                    }

                }
            });
            coverView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long presses on locked entries do nothing. Returning false reports the long
                    // press as not consumed.
                    if (!localVideoEntity.isLock()){
                        showDialogTip(localVideoEntity.getId(), localVideoEntity.getPic(), localVideoEntity.getName(), localVideoEntity.getNameAr(),localVideoEntity.isMember());
                    }
                    return false;
                }
            });
            if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                nameView.setText(localVideoEntity.getNameAr());
            } else {
                nameView.setText(localVideoEntity.getName());
            }
            if (localVideoEntity.isLock()) {
                lock.setVisibility(View.VISIBLE);
                hot_view.setVisibility(View.VISIBLE);
            } else {
                hot_view.setVisibility(View.GONE);
                lock.setVisibility(View.GONE);
            }
            // Delete mode overrides the row 0 highlight, shows the check mark and its mask, and
            // hides the lock icon, while hot_view keeps its earlier state.
            if (localVideoEntity.isDelete()){
                if (position == 0) {
                downloadView.setVisibility(View.GONE);
                coverMaskView.setVisibility(View.GONE);
                nameView.setTextColor(context.getResources().getColor(ColorRes.title_name_text));
            }
                deleteView.setVisibility(View.VISIBLE);
                delete_maskView.setVisibility(View.VISIBLE);
                lock.setVisibility(View.GONE);
            } else {
                deleteView.setVisibility(View.GONE);
                delete_maskView.setVisibility(View.GONE);
            }

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the bound bean itself to the listener, so the receiver gets the entry
                    // and not a position.
                    mItemClickListener.onDeleteClick(v, localVideoEntity);//delete
                }
            });
        }
    }


    public void setItemClickListener(ItemClickListener iItemClickListener) {
        this.mItemClickListener = iItemClickListener;
    }

    /**
     * Implementers receive cover taps by position and delete taps with the bound EpisodeBean.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(View v, EpisodeBean videoPlayEntity);
    }
}
