/*
 * Shows a list of RecommendEditionBean rows in two kinds. Beans of type 1 get the module layout
 * with their name and a rounded cover. Every other type falls to the custom-emoticon layout, which
 * is inflated but left unbound.
 */
package com.sytavik.bostan.ui.adapter;

import res.LayoutRes;
import res.IdRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.bean.RecommendEditionBean;

import java.util.List;

import util.DensityUtil;

/**
 * 收藏 弹出的推荐 和我的表情 adapter
 */
public class RecomentBeanAdapter extends RecyclerView.Adapter {


    private static final int VIEW_TYPE_ONE = 1;
    private static final int VIEW_TYPE_TWO = 2;
    private static final int VIEW_TYPE_THREE = 3;
    private Context mContext;
    private LayoutInflater inflater;
    private List<RecommendEditionBean> mDataList;

    /**
     * The inflater is created once from the given context and reused for every row; the list is
     * kept by reference and must not be null.
     */
    public RecomentBeanAdapter(List<RecommendEditionBean> dataList, Context context) {
        this.mDataList = dataList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Only type 1 keeps its own view type; any other value, including 3, maps to VIEW_TYPE_TWO.
     */
    @Override
    public int getItemViewType(int position) {
        //根据position返回提交传递过来的type
        if (mDataList.get(position).getType() ==VIEW_TYPE_ONE) {
            return VIEW_TYPE_ONE;
        } else {
            return VIEW_TYPE_TWO;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        int adapterPosition = viewholder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // The type is recomputed from the same bean, so the cast matches the holder that
            // onCreateViewHolder built for it; a holder without a position is skipped.
            int itemViewType = getItemViewType(adapterPosition);
            switch (itemViewType) {
                case VIEW_TYPE_ONE:
                    ViewHolderOne holder1 = (ViewHolderOne) viewholder;
                    holder1.title.setText(mDataList.get(adapterPosition).getName());
                    RequestOptions options = new RequestOptions();
                    // Covers here use a corner radius from DensityUtil.dp2px(mContext, 10).
                    RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(mContext, 10)));
                    Glide.with(mContext).load(mDataList.get(adapterPosition).getCoverurl()).apply(bitmapTransform).into(holder1.prePic);
                    break;
                case VIEW_TYPE_TWO:
                    break;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only returns 1 or 2, so a holder is always created.
        switch (viewType) {
            case VIEW_TYPE_ONE:
                holder = new ViewHolderOne(inflater.inflate(LayoutRes.item_cartoon_expression_module1, parent, false));
                break;
            case VIEW_TYPE_TWO:
                holder = new ViewHolderTwo(inflater.inflate(LayoutRes.item_custom_emoticon, parent, false));
                break;
        }
        return holder;
    }


    /**
     * The fields are private, but the outer adapter still reads them, which Java allows for a
     * nested class.
     */
    public static class ViewHolderOne extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView prePic;

        public ViewHolderOne(View itemView) {
            super(itemView);
            prePic = (ImageView) itemView.findViewById(IdRes.cover_iv);
            title = (TextView) itemView.findViewById(IdRes.title_tv);
        }
    }

    /**
     * Looks up no views, so its fields stay null.
     */
    public static class ViewHolderTwo extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView information;
        private ImageView icon;

        public ViewHolderTwo(View itemView) {
            super(itemView);
        }
    }
}
