/*
 * Drives a RecyclerView of child profile tiles, followed by one trailing add tile while the list
 * holds fewer than selectMax entries. onCreateViewHolder inflates one layout for both kinds and
 * wires the tap that selects a child. onBindViewHolder then shows either the add tile or a child's
 * avatar, name, age and selection tick. Selecting a child writes its fields and a theme color to
 * SpUtils, and deleting the selected child clears those keys. Add, delete and edit taps go to the
 * onAddPicClickListener; on delete the adapter leaves its list unchanged and only reports the
 * position.
 */
package com.sytavik.bostan.ui.adapter;

import res.BackgroundRes;
import res.Colors;
import res.Ids;
import res.Layouts;
import res.Strings;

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

import com.sytavik.bostan.bean.ChildInfoDataBean;
import com.sytavik.bostan.bean.EventDataBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.CustomDialog;
import util.ImageUtil;
import util.SpUtils;

public class GridChildAdapter extends RecyclerView.Adapter<GridChildAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ChildInfoDataBean> list = new ArrayList<>();
    /**
     * Cap on child tiles; once the list reaches this size the add tile is dropped from the count.
     */
    private int selectMax = 9;
    private Context context;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private String language = Locale.getDefault().getLanguage();

    private onAddPicClickListener mOnAddPicClickListener;

    /**
     * One dialog shared by every row; it is reset before each use so text and buttons from an
     * earlier row do not carry over.
     */
    private CustomDialog myDialog;
    /**
     * Adapter position of the child info area tapped most recently, read again at each tap.
     */
    private int mPosition;


    public interface onAddPicClickListener {
        void onAddChildClick();

        void onDelClick(int position);

        void onEditChildClick(ChildInfoDataBean info);
    }

    /**
     * The add tile sits just past the last child, so only position == list.size() qualifies; with
     * 3 children that is position 3.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        return position == size;
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView circleUserIcon;
        CircleImageView circleChild;
        ImageView ivSelected;
        TextView tvUserChildName;
        TextView tvUserChildAge;
        ImageView ivUserChildEdit;
        ImageView ivUserChildDelete;
        LinearLayout llAddChild;
        RelativeLayout relChild;
        RelativeLayout relChildInfo;
        ImageView ivMemberIcon;

        public ViewHolder(View view) {
            super(view);
            circleUserIcon = view.findViewById(Ids.circle_user_icon);
            circleChild = view.findViewById(Ids.circle_child);
            ivSelected = view.findViewById(Ids.iv_selected);
            tvUserChildName = view.findViewById(Ids.tv_user_child_name);
            tvUserChildAge = view.findViewById(Ids.tv_user_child_age);
            ivUserChildEdit = view.findViewById(Ids.iv_user_child_edit);
            ivUserChildDelete = view.findViewById(Ids.iv_user_child_delete);
            llAddChild = view.findViewById(Ids.ll_add_child);
            relChild = view.findViewById(Ids.rel_child);
            relChildInfo = view.findViewById(Ids.rel_child_info);
            ivMemberIcon = view.findViewById(Ids.iv_member_icon);
        }
    }

    public GridChildAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        myDialog = new CustomDialog(context, 0).builder();

    }

    /**
     * With selectMax 9, 3 children give 4 items (the 4th is the add tile), while 9 children give 9
     * items, so no position equals size and no add tile appears.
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
     * Replaces the backing list by reference; this method triggers no refresh itself.
     */
    public void setList(List<ChildInfoDataBean> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // The live adapter position is used for both the type check and list lookups, and a holder
        // with no position is left unbound.
        final int itemViewType = viewHolder.getAdapterPosition();
        if (itemViewType == RecyclerView.NO_POSITION) {
            return;
        }
        if (getItemViewType(itemViewType) == TYPE_CAMERA) {
            viewHolder.llAddChild.setVisibility(View.VISIBLE);
            // The add tile's background follows the stored theme color, which counts as orange
            // when the key is unset; any other value gets the blue background.
            if (SpUtils.getIntOrDefault("themeColor", Colors.orange) == Colors.orange) {
                viewHolder.relChild.setBackgroundResource(BackgroundRes.circle_corner22_orange_bg);
            } else {
                viewHolder.relChild.setBackgroundResource(BackgroundRes.circle_corner22_blue_bg);
            }
            viewHolder.relChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAddPicClickListener.onAddChildClick();
                }
            });
            viewHolder.relChildInfo.setVisibility(View.GONE);
        } else {
            // Avatar choice: with no URL, a female child gets one built-in head code and any other
            // gender gets another; with a URL, that URL is passed on with its own code.
            String headImageUrl = list.get(itemViewType).getAvater();
            String gender = list.get(itemViewType).getGender();
            if (TextUtils.isEmpty(headImageUrl)) {
                if ("female".equals(gender)) {
                    ImageUtil.loadChildHead(context, 3, "", language, viewHolder.circleUserIcon, viewHolder.circleChild, viewHolder.ivMemberIcon);
                } else {
                    ImageUtil.loadChildHead(context, 4, "", language, viewHolder.circleUserIcon, viewHolder.circleChild, viewHolder.ivMemberIcon);

                }
            } else {
                ImageUtil.loadChildHead(context, 2, headImageUrl, language, viewHolder.circleUserIcon, viewHolder.circleChild, viewHolder.ivMemberIcon);
            }
            // Both views share one layout, so each bind must set both visibilities, or a recycled
            // add tile could keep showing the wrong part.
            viewHolder.relChildInfo.setVisibility(View.VISIBLE);
            viewHolder.llAddChild.setVisibility(View.GONE);
            viewHolder.tvUserChildName.setText(list.get(itemViewType).getName());
            int age = list.get(itemViewType).getAge();
            // The tick reflects the bean's checked flag, which the selection tap in
            // onCreateViewHolder sets on exactly the matching item.
            boolean isCheck = list.get(itemViewType).isChecked();
            String ageStr = ImageUtil.getAgeString(context, age);
            viewHolder.tvUserChildAge.setText(ageStr);
            if (isCheck) {
                //选中
                viewHolder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivSelected.setVisibility(View.GONE);
            }
            viewHolder.ivUserChildDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.reset()
                            .setMessage(context.getResources().getString(Strings.will_you_delete_this_child))
                            .setNegativeButton(context.getResources().getString(Strings.cancel), Colors.textview_ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                }
                            })
                            .setPositiveButton(context.getResources().getString(Strings.delete), Colors.textview_ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The position is read again when the user confirms, because
                                    // rows may have shifted while the dialog was open.
                                    int adapterPosition = viewHolder.getAdapterPosition();
                                    if (adapterPosition != RecyclerView.NO_POSITION) {

                                        // If the deleted child is the one saved as selected, the
                                        // saved selection is reset to -1 and empty strings before
                                        // the listener is told.
                                        if (list.get(adapterPosition).getId() == SpUtils.getInt("childId")) {
                                            SpUtils.putInt("childId", -1);
                                            SpUtils.putString("childName", "");
                                            SpUtils.putString("childBirthday", "");
                                            SpUtils.putInt("childAge", -1);
                                            SpUtils.putString("childHeadUrl", "");
                                            SpUtils.putString("childSex", "");
                                        }
                                        mOnAddPicClickListener.onDelClick(adapterPosition);
                                    }
                                    myDialog.dismiss();
                                }
                            })
                            .show();

                }
            });

            // The edit tap passes the bean at the current position, not the one captured at bind
            // time.
            viewHolder.ivUserChildEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        mOnAddPicClickListener.onEditChildClick(list.get(adapterPosition));
                    }
                }
            });

            // The root view gets a click listener only if one was registered before this bind; a
            // listener set later reaches rows only after they rebind.
            if (mItemClickListener != null) {
                //只让根布局view点击事件
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = viewHolder.getAdapterPosition();//获取正确的position
                        mItemClickListener.onItemClick(position, view);
                    }
                });
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Both view types inflate the same layout; onBindViewHolder decides which part is visible.
        final View view = mInflater.inflate(Layouts.layout_child_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        SpUtils.getIntOrDefault("childId", -1);
        // Wired once per holder rather than per bind, so the tap reads the holder's position at
        // click time and stays correct after recycling.
        viewHolder.relChildInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示选中
                mPosition = viewHolder.getAdapterPosition();
                // Every item whose id equals the tapped child's id is checked and all others
                // cleared, so equal ids would all show the tick.
                for (int i = 0; i < list.size(); i++) {
                    ChildInfoDataBean info = list.get(i);
                    if (info.getId() == list.get(mPosition).getId()) {
                        info.setChecked(true);
                    } else {
                        info.setChecked(false);
                    }
                }
                // A full refresh is needed because the tick can move between any two rows.
                notifyDataSetChanged();
                SpUtils.putInt("childId", list.get(mPosition).getId());
                SpUtils.putString("childName", list.get(mPosition).getName());
                SpUtils.putString("childBirthday", list.get(mPosition).getBirthday());
                SpUtils.putInt("childAge", list.get(mPosition).getAge());
                SpUtils.putString("childHeadUrl", list.get(mPosition).getAvater());
                SpUtils.putString("childSex", list.get(mPosition).getGender());
                // Each child may have its own theme color stored under its id as the key; a stored
                // value of -1 falls back to orange.
                int colorPath = SpUtils.getInt(list.get(mPosition).getId() + "");
                if (colorPath == -1) {
                    SpUtils.putInt("themeColor", Colors.orange);
                } else {
                    SpUtils.putInt("themeColor", colorPath);
                }

                // An EventDataBean with code 3 is built and handed on after the selection is
                // saved, so anything that receives it sees the new stored values.
                EventDataBean eventDataCall = new EventDataBean();
                eventDataCall.setCode(3);
                dd.c_2.c().l(eventDataCall);

                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mPosition, view);
                }
            }
        });
        return viewHolder;
    }

    /**
     * Optional listener for taps on a child; it is called from the child info area's tap and from
     * the root view set during binding.
     */
    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
