/*
 * Lists episodes with a cover, a localized name, a count label, and overlay states for
 * downloading, locked and delete mode. Locked ids are kept in a NoViewDaoImpl store. Each bind
 * marks a bean locked if its id is in that store, and a long press on an unlocked cover uses the
 * shared CustomAlertDialog to ask whether to add it, then rebinds every row. Tapping an unlocked
 * cover moves the selection and reports it to ItemClickListener, while a locked cover opens
 * DialogBanned. The delete icon reports its bean through onDeleteClick.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.EpisodeBean;
import com.sytavik.kcastle.view.CornerTransform;
import com.sytavik.kcastle.view.DialogBanned;

import app.loadingtip.ToastUtil2;
import app.storage.NoViewDaoImpl;
import app.util.CustomAlertDialog;
import app.util.ClickGuard;
import app.util.DensityUtils;
import app.util.PrefUtil;

import java.util.List;
import java.util.Locale;

public class DownloadVidoeAdapter extends HeaderFooterRecyclerAdapter {

    public int selectedPosition;
    public int oldposition;//上次选择的位置

    public final NoViewDaoImpl fobidenViewHelper;
    // 选项卡点击事件接口
    public ItemClickListener mItemClickListener;
    public String lauguage;
    public Context context;
    /**
     * Compared with 0 to choose the img_out_menory icon for the downloading row.
     */
    public int type;
    /**
     * Built once in the constructor and reset before each use in showDialogTip.
     */
    public CustomAlertDialog alertDialog;

    public DownloadVidoeAdapter(List dataList, RecyclerView recyclerView,
                                int layoutResId,int type) {
        super(dataList, recyclerView, layoutResId);
        context = recyclerView.getContext();
        this.type =  type;
        fobidenViewHelper =  new NoViewDaoImpl(context);
        alertDialog = new CustomAlertDialog(context, 0);
        alertDialog.build();
    }

    @Override
    public void onBindViewHolderInner(final RecyclerView.ViewHolder holder, final int position, Object item) {

        lauguage = Locale.getDefault().getLanguage();
        final EpisodeBean videoEntity = (EpisodeBean) mDataList.get(position);
        if (holder instanceof HeaderFooterRecyclerViewHolder) {
            final HeaderFooterRecyclerViewHolder holder1 = (HeaderFooterRecyclerViewHolder) holder;
            final ImageView ivCover = (ImageView) holder1.onBindView(R.id.item_homevideolist_item_iv);
            final ImageView ivCoverBig = (ImageView) holder1.onBindView(R.id.item_homevideolist_item_iv_big);
            final TextView tvName = (TextView) holder1.onBindView(R.id.item_homevideolist_item_tv);
            final TextView tvVideoNum = (TextView) holder1.onBindView(R.id.tv_video_num);
            final TextView tvSpeed = (TextView) holder1.onBindView(R.id.tv_speed);
            final ImageView ivDownloading  = (ImageView) holder1.onBindView(R.id.iv_downloading);
            final ImageView ivDelete  = (ImageView) holder1.onBindView(R.id.iv_delete);
            final ImageView itemLayout1 = (ImageView) holder1.onBindView(R.id.item_mantle);
            final ImageView mantle1 = (ImageView) holder1.onBindView(R.id.item_mantle1);
            final ImageView itemLayout = (ImageView) holder1.onBindView(R.id.item_mantle2);
            final ImageView ivLock  = (ImageView) holder1.onBindView(R.id.iv_lock);

            // The small cover uses this CornerTransform with the flags set here and falls back to
            // default_video_item. The big cover is shown only for the downloading row and uses
            // plain 5 dp rounded corners.
            CornerTransform transformation = new CornerTransform(context, DensityUtils.dpToPx(context,5.0F));transformation.setExceptCorner(false, false, true, true);
            RequestOptions options = new RequestOptions().error(R.mipmap.default_video_item).placeholder(R.mipmap.default_video_item).transforms(transformation);
            Glide.with(context).asBitmap().load(videoEntity.getPic()).apply(options).into(ivCover);

            RequestOptions options2 = new RequestOptions();
            options2 = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(context,5.0F)));
            Glide.with(context).load(videoEntity.getPic()).apply(options2).into(ivCoverBig);

            // This only sets the lock, never clears it, so a bean already locked stays locked. The
            // bean inside mDataList itself is changed.
            if(fobidenViewHelper.hasNoView(videoEntity.getId())){
                videoEntity.setLock(true);
            }


            // The string resource is picked by count: 1 uses video_num, 2 video_num_double, 3 to
            // 10 video_num_complex, and above 10 video_num_single, so a size of 7 gives
            // video_num_complex. For 0 or less no text is set, and the label keeps what it showed
            // before.
            int size = videoEntity.getSize();
            if (size == 1) {
                tvVideoNum.setText(context.getResources().getString(R.string.video_num,size));
            } else if ( size == 2) {
                tvVideoNum.setText(context.getResources().getString(R.string.video_num_double, size));
            } else if (3 <= size && size <= 10) {
                tvVideoNum.setText(context.getResources().getString(R.string.video_num_complex, size));
            } else if (size > 10) {
                tvVideoNum.setText(context.getResources().getString(R.string.video_num_single, size));
            }
            holder1.itemView.setTag(position);
            tvSpeed.setText(videoEntity.getSpeed());

            // The first row with id -1 is shown as the download in progress, with speed,
            // downloading icon, big cover, mantle1 and a white name. Every other row hides those
            // views and restores the normal name color, which recycled rows need.
            if (position ==  0 && videoEntity.getId() == -1){
                tvSpeed.setVisibility(View.VISIBLE);
                ivDownloading.setVisibility(View.VISIBLE);
                ivCoverBig.setVisibility(View.VISIBLE);
                tvName.setTextColor(context.getResources().getColor(R.color.white));
                mantle1.setVisibility(View.VISIBLE);
                if (type ==  0){
                    ivDownloading.setImageResource(R.mipmap.img_out_menory);
                }
            }else{
                mantle1.setVisibility(View.GONE);
                tvSpeed.setVisibility(View.GONE);
                ivDownloading.setVisibility(View.GONE);
                ivCoverBig.setVisibility(View.GONE);
                tvName.setTextColor(context.getResources().getColor(R.color.color_682600));
            }

            // A new guard is created on each bind, so its repeat tracking covers only clicks on
            // this binding's listener; clicks it reports as rapid repeats are dropped.
            ClickGuard clickGuard = new ClickGuard();

            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickGuard.isRapidRepeat(v.getId())) {
                        return;
                    }
                    // A locked cover opens DialogBanned instead of selecting. For an unlocked one,
                    // the old row's rebind runs after selectedPosition changes, so that row loses
                    // its highlight. mItemClickListener must be set before any tap.
                    if(videoEntity.isLock()){
                        DialogBanned.showDialogForLoading(context);
                    } else  {
                        oldposition = selectedPosition;
                        notifyItemChanged(oldposition);
                        selectedPosition = position;
                        mItemClickListener.onItemClick(v, position);
                        notifyItemChanged(selectedPosition);
                    }
                }
            });

            ivCover.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // An unlocked cover gets the ban prompt and consumes the long press.
                    if(!videoEntity.isLock()) {
                        showDialogTip(videoEntity.getId(),videoEntity.getPic(),videoEntity.getName(),videoEntity.getNameAr(),videoEntity.isMember());
                        return true;
                    }
                    // For a locked item, returning false lets the ordinary click run after the
                    // long press as well.
                    return false;
                }
            });



            // The Arabic name is used when app_language is 1, or when it is -1 and the device
            // language is ar.
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 ||( PrefUtil.getIntOrMinusOne("app_language")==-1 && lauguage.equalsIgnoreCase("ar"))) {
                tvName.setText(videoEntity.getNameAr());
            } else {
                tvName.setText(videoEntity.getName());

            }


            // The lock icon and item_mantle2 follow the bean's lock flag.
            if (videoEntity.isLock()){
                ivLock.setVisibility(View.VISIBLE);
                itemLayout.setVisibility(View.VISIBLE);
            }else{
                ivLock.setVisibility(View.GONE);
                itemLayout.setVisibility(View.GONE);
            }

            // Delete mode runs after the lock block so it can hide the lock icon, while
            // item_mantle2 keeps the state set above. On row 0 it also hides the download views
            // and restores the name color that the downloading branch changed.
            if (videoEntity.isDelete()){
                if ( position == 0){
                    ivDownloading.setVisibility(View.GONE);
                    ivCoverBig.setVisibility(View.GONE);
                    tvName.setTextColor(context.getResources().getColor(R.color.color_682600));
                }
                ivDelete.setVisibility(View.VISIBLE);
                itemLayout1.setVisibility(View.VISIBLE);
                ivLock.setVisibility(View.GONE);
            }else{
                ivDelete.setVisibility(View.GONE);
                itemLayout1.setVisibility(View.GONE);
            }

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is passed instead of its position, so the listener decides how to
                    // remove it.
                    mItemClickListener.onDeleteClick(v, videoEntity);
                }
            });

        }

    }





    // 选项卡点击按钮接口
    public interface ItemClickListener  {

        void onItemClick(View view, int position);
        void onDeleteClick(View view, EpisodeBean videoEntity);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * reset clears the shared dialog's previous message and buttons before this item's are set.
     * The listeners capture this call's arguments, so each confirm bans the item that was
     * long-pressed.
     */
    private void showDialogTip(int id ,String pic,String name,String nameAr,boolean isMember) {
        alertDialog.reset();
        alertDialog.setMessage(context.getResources().getString(R.string.add_banned));
        alertDialog.setNegativeButton(context.getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(context.getResources().getString(R.string.confirm),R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFobbiden(id,pic,name,nameAr, isMember);
                // A full rebind lets every row with this id pick up the lock through hasNoView.
                notifyDataSetChanged();
                ToastUtil2.showLongToast(R.string.episode_has_been_banned);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public void addFobbiden(int id ,String pic,String name,String nameAr,boolean isMember) {
        // Id 0 and ids already in the store are skipped, so a repeated ban adds no duplicate
        // entry; isMember is stored as the string true or false.
        if ( id != 0 && !fobidenViewHelper.hasNoView(id)) {
            fobidenViewHelper.insertNoView(id, pic, name,nameAr, isMember ? "true":"false");
        }
    }

}
