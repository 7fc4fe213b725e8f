/*
 * Shows a grid of child cards followed by one trailing add tile while fewer than selectMax
 * children are listed, and keeps the chosen child in PrefUtil. Binding fills either the add tile
 * or a child card. A click on the card body is wired once per holder in onCreateViewHolder. It
 * marks one child checked, writes that child's fields and theme color to PrefUtil and posts an
 * EventBus event. Deleting goes through a confirmation dialog and leaves the actual removal to
 * onAddPicClickListener, which also handles adding and editing.
 */
package com.sytavik.kcastle.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.ChildInfoDataBean;
import com.sytavik.kcastle.bean.EventDataBean;

import app.util.AppHelper;
import app.util.CustomAlertDialog;
import app.util.PrefUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GridChildAdapter extends RecyclerView.Adapter<GridChildAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    public LayoutInflater mInflater;
    public List<ChildInfoDataBean> list = new ArrayList<>();
    /**
     * Caps the number of cards; once list holds this many children, no add tile is counted.
     */
    public int selectMax = 9;
    public onAddPicClickListener mOnAddPicClickListener;
    public Context context;
    /**
     * Read once when the adapter is built and passed to every avatar call.
     */
    public String language = Locale.getDefault().getLanguage();
    /**
     * Position of the last card whose body was clicked, overwritten on each selection.
     */
    public int mPosition;
    /**
     * One dialog is built up front and reused for every delete confirmation, so each use starts
     * with reset.
     */
    public CustomAlertDialog myDialog;

    /**
     * Callbacks to the host. onDelClick receives the adapter position and must remove the item
     * itself, because this adapter never removes anything from list.
     */
    public interface onAddPicClickListener {
        void onDelClick(int position);

        void onAddChildClick();

        void onEditChildClick(ChildInfoDataBean c);
    }

    public interface OnItemClickListener {
        /**
         * item click
         */
        void onItemClick(int position, View v);
    }

    public OnItemClickListener mItemClickListener;

    /**
     * The listener is required, since every click handler calls it without a null check.
     */
    public GridChildAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        myDialog = new CustomAlertDialog(context, 0);
        myDialog.build();

    }

    /**
     * Adds one slot for the add tile while below the cap. With 3 children and selectMax 9 the
     * count is 4 and position 3 is the tile. With 9 children the count is 9 and no tile is shown.
     */
    @Override
    public int getItemCount() {
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 判断是否显示加号（+）
     */
    private boolean isShowAddItem(int position) {
        // The add tile is the slot right after the last child. When the list is full, no position
        // reaches list.size(), so no tile is reported.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    /**
     * Keeps the caller's list by reference without notifying, so the caller must call a notify
     * method afterwards, and later changes to that list show up here.
     */
    public void setList(List<ChildInfoDataBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Changing the cap also needs a notify call before the item count on screen changes.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The add tile and the child card share one layout, and each branch hides the part it
        // doesn't use.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            viewHolder.llAddChild.setVisibility(View.VISIBLE);
            // The tile background follows the stored theme color. The default toolbar color picks
            // one drawable, and any other value picks the plain rounded white one.
            if (PrefUtil.getInt2("themeColor", R.color.toolbar_color) == R.color.toolbar_color) {
                viewHolder.relChild.setBackgroundResource(R.drawable.child_add_bg);
            } else {
                viewHolder.relChild.setBackgroundResource(R.drawable.bg_round_white);
            }
            viewHolder.relChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddChildClick();
                }
            });
            viewHolder.relChildInfo.setVisibility(View.GONE);
        } else {
            // A missing avatar URL falls back to a gender-based default with an empty URL.
            // "female" selects one variant, and any other gender, including null, selects the
            // other.
            String url = list.get(position).getAvater();
            String genter = list.get(position).getGender();
            if (TextUtils.isEmpty(url)) {
                if ("female".equals(genter)) {
                    AppHelper.applyMemberAvatar(context, 3, "", language,
                            viewHolder.circleUserIcon, viewHolder.circleChild, viewHolder.ivMemberIcon);

                } else {
                    AppHelper.applyMemberAvatar(context, 4, "", language,
                            viewHolder.circleUserIcon, viewHolder.circleChild, viewHolder.ivMemberIcon);
                }
            } else {
                AppHelper.applyMemberAvatar(context, 2, url, language,
                        viewHolder.circleUserIcon, viewHolder.circleChild, viewHolder.ivMemberIcon);

            }
            viewHolder.relChildInfo.setVisibility(View.VISIBLE);
            viewHolder.llAddChild.setVisibility(View.GONE);
            viewHolder.tvUserChildName.setText(list.get(position).getName());
            int age = list.get(position).getAge();
            boolean checked = list.get(position).isChecked();
            // The age text comes from AppHelper.formatAgeText, and the checkmark follows the
            // bean's checked flag, which the selection click sets.
            String selectText = AppHelper.formatAgeText(context, age);
            viewHolder.tvUserChildAge.setText(selectText);
            if (checked) {
                viewHolder.ivSelected.setVisibility(View.VISIBLE);
            }else{
                viewHolder.ivSelected.setVisibility(View.GONE);
            }
            // Handlers are set again on every bind, replacing the ones left from the holder's
            // previous item.
            viewHolder.ivUserChildDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.reset();
                    CustomAlertDialog title = myDialog
                            .setTitle(context.getResources().getString(R.string.are_you_sure_to_delete_the_kid));
                    title.setNegativeButton(context.getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myDialog.dismiss();

                        }
                    });
                    title.setPositiveButton(context.getResources().getString(R.string.user_cell_delete), R.color.color_FF8445, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read when the button is pressed rather than captured
                            // at bind, so earlier inserts or removals don't point it at the wrong
                            // child. NO_POSITION means the holder is no longer bound, and nothing
                            // is deleted.
                            int adapterPosition = viewHolder.getAdapterPosition();

                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                // Deleting the currently selected child clears the stored selection
                                if (list.get(adapterPosition).getId() == PrefUtil.getIntOrMinusOne("childId")) {
                                    // The cleared values, -1 and empty strings, cover the same
                                    // keys that the selection click writes.
                                    PrefUtil.putInt("childId", -1);
                                    PrefUtil.putString("childName", "");
                                    PrefUtil.putString("childBirthday", "");
                                    PrefUtil.putInt("childAge", -1);
                                    PrefUtil.putString("childHeadUrl", "");
                                    PrefUtil.putString("childSex", "");
                                }
                                // This only reports the position; the listener is expected to
                                // remove the child and refresh the adapter.
                                mOnAddPicClickListener.onDelClick(adapterPosition);
                            }
                            // The dialog closes in every case, even when the holder was no longer
                            // bound.
                            myDialog.dismiss();
                        }
                    });
                    title.show();
                }
            });
            viewHolder.ivUserChildEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition1 = viewHolder.getAdapterPosition();

                    if (adapterPosition1 != RecyclerView.NO_POSITION) {
                        // The bean itself is handed to the listener, so any edits made to it
                        // change the object held in list.
                        mOnAddPicClickListener.onEditChildClick(list.get(adapterPosition1));
                    }
                }
            });
            // Without a listener at bind time, no item-level handler is set.
            if (mItemClickListener != null)
                //给每个条目加点击事件,我这里只加了一个点击事件,需要的话，可以加多个
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type inflates the same card layout.
        View view = mInflater.inflate(R.layout.item_child_info_card, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        PrefUtil.getInt2("childId", -1);
        // Selects the clicked child and stores it as the current one
        viewHolder.relChildInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time. The loop matches by id, so every bean
                // sharing the clicked id becomes checked and all others become unchecked.
                mPosition = viewHolder.getAdapterPosition();
                for (int j = 0; j < list.size(); j++) {
                    ChildInfoDataBean bean = list.get(j);
                    if (bean.getId() == list.get(mPosition).getId()) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }
                }
                // A full refresh is used because any card's checkmark may have changed.
                notifyDataSetChanged();
                // These are the same keys that are cleared when the selected child is deleted.
                PrefUtil.putInt("childId", list.get(mPosition).getId());
                PrefUtil.putString("childName", list.get(mPosition).getName());
                PrefUtil.putString("childBirthday", list.get(mPosition).getBirthday());
                PrefUtil.putInt("childAge", list.get(mPosition).getAge());
                PrefUtil.putString("childHeadUrl", list.get(mPosition).getAvater());
                PrefUtil.putString("childSex", list.get(mPosition).getGender());
                // The theme color is stored per child, keyed by the id as a string; a child with
                // id 12 reads key "12". A value of -1 means nothing is stored, and the default
                // toolbar color is used instead.
                int color = PrefUtil.getIntOrMinusOne("" + list.get(mPosition).getId());
                if (color == -1) {
                    PrefUtil.putInt("themeColor", R.color.toolbar_color);
                } else {
                    PrefUtil.putInt("themeColor", color);
                }
                EventDataBean bean2 = new EventDataBean();
                bean2.setCode(3);
                // The event, with code 3, is posted only after the selection and theme color have
                // been written to PrefUtil.
                EventBus.getDefault().post(bean2);
                // The item listener also fires here, after the selection is stored.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mPosition, v);
                }
            }
        });
        return viewHolder;
    }


    /**
     * Holds the views of the card layout, looked up once per inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView circleUserIcon;
        public CircleImageView circleChild;
        public ImageView ivSelected;
        public TextView tvUserChildName;
        public TextView tvUserChildAge;
        public ImageView ivUserChildEdit;
        public ImageView ivUserChildDelete;
        public LinearLayout llAddChild;
        public RelativeLayout relChild;
        public RelativeLayout relChildInfo;
        public ImageView ivMemberIcon;

        public ViewHolder(View view) {
            super(view);
            circleUserIcon = view.findViewById(R.id.circle_user_icon);
            circleChild = view.findViewById(R.id.circle_child);
            ivSelected = view.findViewById(R.id.iv_selected);
            tvUserChildName = view.findViewById(R.id.tv_user_child_name);
            tvUserChildAge = view.findViewById(R.id.tv_user_child_age);
            ivUserChildEdit = view.findViewById(R.id.iv_user_child_edit);
            ivUserChildDelete = view.findViewById(R.id.iv_user_child_delete);
            llAddChild = view.findViewById(R.id.ll_add_child);
            relChild = view.findViewById(R.id.rel_child);
            relChildInfo = view.findViewById(R.id.rel_child_info);
            ivMemberIcon = view.findViewById(R.id.iv_member_icon);
        }
    }

}
