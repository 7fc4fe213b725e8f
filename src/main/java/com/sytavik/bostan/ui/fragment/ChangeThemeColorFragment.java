/*
 * Lets the user pick one of five theme colours for the current child profile and saves the choice.
 * initView reads the child's name, id, sex and avatar URL from SpUtils, fills the header, then
 * wires each colour button to the same three preference writes followed by changeTip. The colour
 * resource is stored twice, under the child id as key and under "themeColor", together with a hex
 * string under "themeColorStr". changeTip then shows a toast and hands an EventDataBean with code
 * 16 to c_2.c().l.
 */
package com.sytavik.bostan.ui.fragment;

import res.ColorRes;
import res.LayoutRes;
import res.StringRes;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytavik.bostan.base.BaseFragment;
import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.bean.EventDataBean;

import dd.c_2;

import databinding.ChangeThemeColorBinding;

import java.util.Locale;

import util.AppUtils;
import util.ImageUtil;
import util.SpUtils;

public class ChangeThemeColorFragment extends BaseFragment<BasePresenter, BaseModel, ChangeThemeColorBinding> {
    AppUtils util = new AppUtils();
    @Override
    public int getLayoutResource() {
        return LayoutRes.fragment_change_theme_color;
    }

    private String language;

    private String childSex;

    private int childId;

    @Override
    public void initView() {
        // The device language is only passed on to ImageUtil.load for the avatar.
        language = Locale.getDefault().getLanguage();

        String childName = SpUtils.getString("childName");
        // The button listeners capture this id and use its decimal string as a preference key, so
        // childId 7 writes to key "7".
        childId = SpUtils.getInt("childId");
        childSex = SpUtils.getString("childSex");
        String childHeadUrl = SpUtils.getString("childHeadUrl");
        binding.nameText.setText(getResources().getString(StringRes.child_title,childName));
        // A non-empty avatar URL wins; otherwise "female" or "male" selects mode 3 or 4 with an
        // empty URL, and any other sex value, null included, leaves the avatar views as the layout
        // set them.
        if (!TextUtils.isEmpty(childHeadUrl)) {
            ImageUtil.load(getContext(), 2, childHeadUrl, language, binding.avatarImage, binding.avatarFrame,binding.avatarBackground);
        }else if ("female".equals(childSex)){
            ImageUtil.load(getContext(), 3, "", language, binding.avatarImage, binding.avatarFrame,binding.avatarBackground);
        }else if ("male".equals(childSex)){
            ImageUtil.load(getContext(), 4, "", language, binding.avatarImage, binding.avatarFrame,binding.avatarBackground);
        }


        // Every listener writes the same three keys in the same order; a new colour needs all
        // three writes plus changeTip to keep the per-child and global entries in step.
        binding.btnYellow.setOnClickListener(view -> {

            SpUtils.putInt(childId + "", ColorRes.theme_yellow);
            SpUtils.putInt("themeColor", ColorRes.theme_yellow);
            SpUtils.putString("themeColorStr","#FFFCE6");
            changeTip();

        });

        binding.btnGreen.setOnClickListener(view -> {

            SpUtils.putInt(childId + "", ColorRes.theme_green);
            SpUtils.putInt("themeColor", ColorRes.theme_green);
            SpUtils.putString("themeColorStr","#F1FFF0");

            changeTip();


        });

        binding.btnBlue.setOnClickListener(view -> {
            SpUtils.putInt(childId + "", ColorRes.theme_blue);
            SpUtils.putInt("themeColor", ColorRes.theme_blue);
            SpUtils.putString("themeColorStr","#EFFDFF");
            changeTip();
        });

        binding.btnPurple.setOnClickListener(view -> {
            SpUtils.putInt(childId + "", ColorRes.theme_purple);
            SpUtils.putInt("themeColor", ColorRes.theme_purple);
            SpUtils.putString("themeColorStr","#F5F4FF");
            changeTip();
        });

        binding.btnRed.setOnClickListener(view -> {
            SpUtils.putInt(childId + "", ColorRes.theme_red);
            SpUtils.putInt("themeColor", ColorRes.theme_red);
            SpUtils.putString("themeColorStr","#FFF0F0");
            changeTip();
        });



    }


    /**
     * Runs after the preferences are written, so the toast and the event always follow a stored
     * change.
     */
    private void changeTip (){
        Toast.makeText(getContext(), getResources().getString(StringRes.theme_color_changed), Toast.LENGTH_SHORT).show();
        EventDataBean eventDataBean = new EventDataBean();
        eventDataBean.setCode(16);
        c_2.c().l(eventDataBean);
    }



    /**
     * Nothing to set up, because this screen works only through SpUtils and the view binding.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public ChangeThemeColorBinding initViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return ChangeThemeColorBinding.inflate(inflater, container, false);
    }
}
