/*
 * Shows area codes for the current language grouped by letter, with a letter index for non-Arabic
 * languages and an optional shortcut row for the saved location. Picking a list row or the
 * shortcut row returns its country code under "countryCode" with result code 22 and finishes.
 * Choosing a letter in the index scrolls smoothly to the first group with that name.
 */
package com.sytavik.bostan.ui.activity;

import a9.ColorRes;
import a9.IdRes;
import a9.StringRes;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.AreaCode;
import com.sytavik.bostan.bean.AreaCodeItem;
import com.sytavik.bostan.ui.adapter.AreaCodeAdapter;
import com.sytavik.bostan.utils.letternavigation.IndexView;
import com.sytavik.bostan.utils.letternavigation.LinearLayoutManagerWithSmoothScroller;

import e9.ActivitySelectCountryBinding;
import e9.IncludeToolbarBinding;

import java.util.List;
import java.util.Locale;

import u9.AppUtils;
import u9.SpUtils;

import w9.AreaCodeUtils;
import w9.LetterIndexDecoration;

public class SelectCountryActivity extends BaseActivity implements AreaCodeAdapter.OnItemClickListener {

    private List<AreaCodeItem> mCodeList;
    private String locationName;

    AppUtils util = new AppUtils();
    private String lauguage;

    private ActivitySelectCountryBinding binding;
    private IncludeToolbarBinding barBinding;

    @Override
    public void initPresenter() {
        binding = ActivitySelectCountryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        barBinding = IncludeToolbarBinding.bind(findViewById(IdRes.toolbar));

    }

    @Override
    public void initView() {

        // The language decides which area names load, which saved-name key is read and whether the
        // letter index is shown.
        lauguage = Locale.getDefault().getLanguage();
        barBinding.titleText.setText(StringRes.select_country_title);

        binding.locationTitleText.getPaint().setFakeBoldText(true);

        LinearLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.countryRecyclerView.setLayoutManager(layoutManager);

        List<AreaCode> list = AreaCodeUtils.getAreaCodeList(this, lauguage);
        LetterIndexDecoration letterIndexDecoration;
        // Arabic reads the "LocationNameAr" key and hides the index view without adding the letter
        // decoration; other languages read "LocationName" and get the decoration plus an index
        // built from the same list.
        if (lauguage.equalsIgnoreCase("ar")) {
            locationName = SpUtils.getSavedString("LocationNameAr");
            binding.indexView.setVisibility(View.GONE);
        } else {
            locationName = SpUtils.getSavedString("LocationName");
            letterIndexDecoration = new LetterIndexDecoration(100, 0xfffffce6, 36, 0xff682600);
            binding.countryRecyclerView.addItemDecoration(letterIndexDecoration);
            binding.indexView.setIndexList(AreaCodeUtils.getIndexList(list));
        }


        // Finds the first area whose trimmed name equals the saved name and shows that name and
        // its code in the shortcut row.
        if (!TextUtils.isEmpty(locationName)) {

            for (int i = 0; i < list.size(); i++) {
                if (locationName.equals(list.get(i).getArea().trim())) {
                    binding.locationNameText.setText(locationName);
                    binding.locationCodeText.setText(list.get(i).getCode());
                    break;

                }
            }

            // Blank code text after the search, as when the saved name matched no area, hides the
            // shortcut row; having no saved name hides it too.
            if (TextUtils.isEmpty(binding.locationCodeText.getText().toString().trim())) {
                binding.locationLayout.setVisibility(View.GONE);
            }


        } else {
            binding.locationLayout.setVisibility(View.GONE);
        }

        AreaCodeAdapter adapter = new AreaCodeAdapter();
        // Kept as a field because selectedIndex searches it by group name.
        mCodeList = AreaCodeUtils.groupByLetter(list, lauguage);
        adapter.setItemClickListener(this);
        adapter.updateData(mCodeList);
        binding.countryRecyclerView.setAdapter(adapter);

        binding.indexView.setOnSelectedListener(new IndexView.OnSelectedListener() {
            @Override
            public void onSelected(String city) {
                selectedIndex(city);
            }
        });

        barBinding.backButton.setOnClickListener((View v) -> {
            finish();
        });
        // Returns the code shown in the shortcut row with the same result code as onItemClick, so
        // the caller handles both the same way.
        binding.locationLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("countryCode", binding.locationCodeText.getText().toString());
            setResult(22, intent);
            finish();

        });

    }

    /**
     * Scrolls to the first entry of mCodeList whose group name equals the chosen letter, using
     * that index as the list position; a letter with no matching group leaves the list where it
     * is.
     */
    private void selectedIndex(String groupName) {
        int position = -1;
        for (int index = 0; index < mCodeList.size(); index++) {
            if (mCodeList.get(index).getGroupName().equals(groupName)) {
                position = index;
                break;
            }
        }
        if (-1 == position) {
            return;
        }
        binding.countryRecyclerView.smoothScrollToPosition(position);
    }


    @Override
    public void onItemClick(String countryCode) {
        Intent intent = new Intent();
        intent.putExtra("countryCode", countryCode);
        setResult(22, intent);
        finish();

    }


    @Override
    public void onResume() {
        super.onResume();
        int themeColor = SpUtils.getInt("themeColor", ColorRes.theme_default);
        binding.headerLayout.setBackgroundColor(getResources().getColor(themeColor));
        lauguage = Locale.getDefault().getLanguage();
        // For Arabic the toolbar back button is mirrored horizontally.
        if (lauguage.equalsIgnoreCase("ar")) {
            barBinding.backButton.setScaleX(-1);
        }

    }

}
