/*
 * Shows a list of country area codes, lets the user pick one, and returns the pick to the caller.
 * initView loads the codes for the device language and fills a "current location" row from a saved
 * location name when it matches an entry. It then groups the list and wires an alphabetical index
 * that scrolls to the first entry of the chosen group. Picking a list item or the current row
 * finishes the activity with result code 22 and the code in the "countryCode" extra. Arabic
 * locales read a separate saved name, get no index or group headers, and show a mirrored back
 * arrow.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.AreaCode;
import com.sytavik.kcastle.bean.AreaCodeItem;
import com.sytavik.kcastle.ui.adapter.AreaCodeAdapter;
import com.sytavik.kcastle.utils.letternavigation.IndexView;
import com.sytavik.kcastle.utils.letternavigation.LinearLayoutManagerWithSmoothScroller;

import app.util.ClickGuard;
import app.util.PrefUtil;
import app.util.areacode.GroupItemDecoration;
import app.util.areacode.AreaCodeUtils;

import java.util.List;
import java.util.Locale;

public class SelectCountryActivity extends BaseActivity implements AreaCodeAdapter.OnItemClickListener {

    /**
     * Grouped list given to the adapter. selectedIndex searches this same list, so its positions
     * must line up with what the adapter shows.
     */
    public List<AreaCodeItem> mCodeList;

    /**
     * Remembers recent clicks per view id so that onViewClicked can drop rapid repeats.
     */
    public ClickGuard util = new ClickGuard();

    @Override
    public void initPresenter() {
    }

    /**
     * Two-letter language code of the default locale, compared against "ar". It is read again in
     * onResume, so it follows a locale change.
     */
    public String lauguage;
    public String locationName;

    @Override
    public void initView() {
        lauguage = Locale.getDefault().getLanguage();
        toolbarTitle.setText(R.string.select_a_country);
        tvCurrent.getPaint().setFakeBoldText(true);
        LinearLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The raw list serves two purposes: matching the saved location name, and building the
        // groups and index letters.
        List<AreaCode> rawList = AreaCodeUtils.getAreaCodes(this, lauguage);

        // Arabic uses a different preference key for the saved name and hides the letter index, so
        // selectedIndex is never triggered there.
        if (lauguage.equalsIgnoreCase("ar")) {
            locationName = PrefUtil.getStringOrEmpty("LocationNameAr");
            indexView.setVisibility(View.GONE);
        } else {
            locationName = PrefUtil.getStringOrEmpty("LocationName");
            // 添加组标题
            GroupItemDecoration itemDecoration = new GroupItemDecoration(100, 0xFFFFFCE6, 36, 0xFF682600);
            recyclerView.addItemDecoration(itemDecoration);
            // Index letters come from the raw list. Each letter must equal some group name for
            // selectedIndex to find a position.
            indexView.setIndexList(AreaCodeUtils.getIndexList(rawList));
        }

        // The current row stays visible only if the saved name exactly equals a trimmed area name,
        // case included. For example, saved "Oman" matches area " Oman " but not "oman"; on a
        // match both labels are filled and the loop stops at the first hit.
        if (!TextUtils.isEmpty(locationName)) {
            for (int i = 0; i < rawList.size(); i++) {
                AreaCode areaCode = rawList.get(i);
                if (locationName.equals(areaCode.getArea().trim())) {
                    tvArea.setText(locationName);
                    tvCode.setText(areaCode.getCode());
                    break;
                }
            }
            // If no area matched, tvCode still shows no code, and the row is hidden.
            if (TextUtils.isEmpty(tvCode.getText().toString().trim())) {
                relCurrent.setVisibility(View.GONE);
            }

        } else {
            relCurrent.setVisibility(View.GONE);
        }


        AreaCodeAdapter adapter = new AreaCodeAdapter();
        mCodeList = AreaCodeUtils.groupAreaCodes(rawList, lauguage);
        adapter.setItemClickListener(this);
        adapter.updateData(mCodeList);
        recyclerView.setAdapter(adapter);

        indexView.setOnSelectedListener(new IndexView.OnIndexSelectedListener() {
            @Override
            public void onSelected(String name) {
                selectedIndex(name);
            }
        });
    }

    /**
     * Scans linearly for the first entry whose group name equals the tapped index letter. With no
     * match the position stays -1 and nothing scrolls; otherwise that list index is used directly
     * as the adapter position.
     */
    private void selectedIndex(String name) {
        int position = -1;
        for (int i = 0; i < mCodeList.size(); i++) {
            String groupName = mCodeList.get(i).getGroupName();
            if (groupName.equals(name)) {
                position = i;
                break;
            }
        }
        if (-1 == position)
            return;
        recyclerView.smoothScrollToPosition(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_country;
    }

    @Override
    public void onItemClick(String code) {
        Intent intent = new Intent();
        intent.putExtra("countryCode", code);
        setResult(22, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored value is used as a color resource id and falls back to the toolbar color. It
        // is resolved on each resume, so a theme change made on another screen shows when the user
        // returns.
        int color = PrefUtil.getInt("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(color));

        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            toolbarLeft.setScaleX(-1);
        }
    }

    /**
     * Reached through the binding's debounced listeners. isRapidRepeat adds a second guard, keyed
     * by view id.
     */
    public void onViewClicked(View view) {
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.rel_current:
                Intent intent = new Intent();
                // Sends whatever code the current row shows. The row is visible only when a
                // location match has filled it.
                intent.putExtra("countryCode", tvCode.getText().toString());
                setResult(22, intent);
                finish();
                break;
        }
    }

    /**
     * Filled by SelectCountryActivity_ViewBinding and set to null by its unbind.
     */
    public ImageView toolbarLeft;
    public TextView toolbarTitle;
    public ImageView toolbarSetting;
    public ImageView toolbarWall;
    public TextView toolbarMore;
    public RelativeLayout toolbarLayout;
    public RecyclerView recyclerView;
    public IndexView indexView;
    public TextView tvCurrent;
    public TextView tvArea;
    public TextView tvCode;
    public RelativeLayout relCurrent;
    public TextView tvDefinition;
    public LinearLayout rootView;
}
