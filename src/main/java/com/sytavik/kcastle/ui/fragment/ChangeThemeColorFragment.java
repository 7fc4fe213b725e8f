/*
 * Shows a screen where the user picks one of five theme colors for the current child profile.
 * initView reads the child's name, id, sex and avatar URL from PrefUtil, fills the prompt text and
 * chooses how the avatar is drawn. Taps on the color swatches arrive at onViewClicked through the
 * listeners the view binding installs. Each tap stores the chosen color resource id under two
 * keys, then changeTip shows a toast and posts an event on the default EventBus. initView
 * dereferences the view fields, so the binding must run before it.
 */
package com.sytavik.kcastle.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseFragment;
import com.sytavik.kcastle.bean.EventDataBean;

import app.util.AppHelper;
import app.util.ClickGuard;
import app.util.PrefUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ChangeThemeColorFragment extends BaseFragment {

    public TextView tvChangeColor;
    public ImageView circleUserIcon;
    public CircleImageView circleChild;
    public ImageView ivColorYellow;
    public ImageView ivColorGreen;
    public ImageView ivColorBlue;
    public ImageView ivColorPurple;
    public ImageView ivColorRed;
    public RelativeLayout rootView;
    public ImageView ivMemberIcon;

    /**
     * Filled by initView; childId also becomes the per-child preference key in onViewClicked, so a
     * tap before initView runs would write under key "0", the int default.
     */
    public String childSex;
    public int childId;
    public String language;
    /**
     * One guard per fragment, asked with each clicked view's id so that rapid repeat taps are
     * dropped.
     */
    public ClickGuard util = new ClickGuard();

    @Override
    public void initView() {
        language = Locale.getDefault().getLanguage();
        String childName = PrefUtil.getStringOrEmpty("childName");
        childId = PrefUtil.getIntOrMinusOne("childId");
        childSex = PrefUtil.getStringOrEmpty("childSex");
        String childHeadUrl = PrefUtil.getStringOrEmpty("childHeadUrl");
        // The pick_color string takes the child's name as its format argument.
        tvChangeColor.setText(getResources().getString(R.string.pick_color, childName));
        // An avatar URL takes priority over sex; with no URL and a sex other than "female" or
        // "male", no avatar call is made and the views keep their layout defaults.
        if (!TextUtils.isEmpty(childHeadUrl)) {
            // Mode 2 passes the URL, while modes 3 and 4 below pass an empty URL.
            AppHelper.applyMemberAvatar(getContext(), 2, childHeadUrl, language, circleUserIcon, circleChild, ivMemberIcon);
        } else {
            if ("female".equals(childSex)) {
                AppHelper.applyMemberAvatar(getContext(), 3, "", language, circleUserIcon, circleChild, ivMemberIcon);
            } else if ("male".equals(childSex)) {
                AppHelper.applyMemberAvatar(getContext(), 4, "", language, circleUserIcon, circleChild, ivMemberIcon);
            }
        }

    }


    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_change_theme_color;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onViewClicked(View view) {
        // Returns without saving when the guard reports a rapid repeat of the same view id; this
        // check adds to the debouncing listener the binding already installs.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_color_yellow:
                // The stored value is a color resource id, not an ARGB value. The first key is
                // childId as decimal text, so childId 7 writes key "7" and each child keeps its
                // own choice, while "themeColor" holds the latest pick across all children.
                PrefUtil.putInt(childId+"", R.color.toolbar_color);
                PrefUtil.putInt("themeColor", R.color.toolbar_color);
                changeTip();
                break;
            case R.id.iv_color_green:
                PrefUtil.putInt(childId+"", R.color.theme_green);
                PrefUtil.putInt("themeColor", R.color.theme_green);
                changeTip();
                break;
            case R.id.iv_color_blue:
                PrefUtil.putInt(childId+"", R.color.theme_blue);
                PrefUtil.putInt("themeColor", R.color.theme_blue);
                changeTip();
                break;
            case R.id.iv_color_purple:
                PrefUtil.putInt(childId+"", R.color.theme_purple);
                PrefUtil.putInt("themeColor", R.color.theme_purple);
                changeTip();
                break;
            case R.id.iv_color_red:
                PrefUtil.putInt(childId+"", R.color.theme_red);
                PrefUtil.putInt("themeColor", R.color.theme_red);
                changeTip();
                break;
            // Any other id falls through with nothing saved and no event posted.
            default:
                break;
        }
    }

    /**
     * Runs only after both preference writes in the matching case. It shows a short toast, then
     * posts an EventDataBean with code 16 to subscribers of the default EventBus.
     */
    private void changeTip() {
        Toast.makeText(getContext(), getResources().getString(R.string.change_success), Toast.LENGTH_SHORT).show();
        EventDataBean bean = new EventDataBean();
        bean.setCode(16);
        EventBus.getDefault().post(bean);

    }
}
