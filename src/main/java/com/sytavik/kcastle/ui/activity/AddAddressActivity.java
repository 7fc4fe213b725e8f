/*
 * Builds a shipping-address form that either starts empty or, when an address is passed in the
 * launching intent, is prefilled for editing. The presenter fetches the country list, and
 * showCountryList appends it into countryListData. The popup's adapter reads that same list, so
 * the picker fills once the reply arrives. Picking a country writes its localized name to
 * tvCountry and its dialing code to tvZone. Pressing save marks each required empty field in red;
 * only when all pass does it read the form, strip the plus sign from the zone, show a loading
 * dialog and ask the presenter to save, and showSaveAddressData or showErrorTip later closes that
 * dialog.
 */
package com.sytavik.kcastle.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.Country;
import com.sytavik.kcastle.bean.MyAddress;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.AddressContract;
import com.sytavik.kcastle.model.AddressModel;
import com.sytavik.kcastle.presenter.AddressPresenter;
import com.sytavik.kcastle.ui.adapter.HeaderFooterRecyclerAdapter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.DialogUnknownErrorTip;
import com.sytavik.kcastle.view.LoadingSVGADialog;
import com.sytavik.kcastle.view.MyEditText;

import app.network.AppConfig;
import app.util.PrefUtil;
import app.loadingtip.ToastUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddAddressActivity extends BaseActivity<AddressPresenter, AddressModel> implements AddressContract.View {

    /**
     * These public fields are written directly by AddAddressActivity_ViewBinding and set back to
     * null by its unbind, so they cannot be made private without changing that class.
     */
    public ImageView barIvBack;
    public TextView barTvTitle;
    public ImageView barIvDelete;
    public TextView tvAddAddress;
    public RelativeLayout rlLayoutBar;
    public TextView tvCountry;
    public ImageView ivChooseCountry;
    public MyEditText etPhoneNum;
    public MyEditText etStreet;
    public MyEditText etBuildFloor;
    public MyEditText etCity;
    public MyEditText etStateProvince;
    public MyEditText etPostalCode;
    public MyEditText etFullName;
    public RelativeLayout rlCountry;
    public LinearLayout rootView;
    public TextView tvZone;
    public boolean clicked = false;
    public int mScreenWidth;
    public int mScreenHeight;
    public PopupWindow mPopupWindow1;
    public View view;

    public RecyclerView recyclerView;

    /**
     * Shared by reference with the popup adapter; showCountryList appends to it and then notifies
     * the adapter, so it must not be replaced by a new list object.
     */
    public List<Country> countryListData = new ArrayList<>();
    public String language;
    public HomeHeaderAdapter adapter;
    /**
     * Non-null only when the launching intent carried an "editAddress" extra, and that is what
     * switches initView into edit mode.
     */
    public MyAddress editAddress;
    /**
     * Stays -1 unless an address is being edited, and is sent as-is with every save request.
     */
    public int addressId = -1;
    /**
     * Holds the dialing code without its plus sign; on save it is recomputed from tvZone's text,
     * so the displayed zone, not the last country pick, is what gets sent.
     */
    public String areaZone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The reply arrives in showCountryList, which uses adapter, so the popup must already be
        // built by initView when that reply is handled.
        mPresenter.getCountryList();
        // Read here and consumed in initView, so the edit prefill only happens when initPresenter
        // runs before initView.
        editAddress = (MyAddress) getIntent().getSerializableExtra("editAddress");
    }

    @Override
    public void initView() {
        language = Locale.getDefault().getLanguage();
        // Mirrors the back arrow horizontally for Arabic, a right-to-left language.
        if (language.equalsIgnoreCase("ar")) {
            barIvBack.setScaleX(-1);
        }
        barTvTitle.setText(R.string.add_address);
        barIvDelete.setVisibility(View.GONE);
        tvAddAddress.setVisibility(View.VISIBLE);
        tvAddAddress.setText(R.string.save);
        // In add mode the zone prefix stays hidden until a country is picked from the popup.
        tvZone.setVisibility(View.GONE);

        if (editAddress != null) {
            addressId = editAddress.getId();
            tvCountry.setText(editAddress.getCountry());
            tvCountry.setTextColor(getResources().getColor(R.color.color_762C10));
            etStreet.setText(editAddress.getStreet());
            etCity.setText(editAddress.getCity());
            etPostalCode.setText(editAddress.getPostalCode());
            etPhoneNum.setText(editAddress.getReceiverPhone());
            etBuildFloor.setText(editAddress.getFloor());
            etStateProvince.setText(editAddress.getState());
            etFullName.setText(editAddress.getReceiverName());
            tvZone.setVisibility(View.VISIBLE);
            // Shows the stored dialing code with a plus, e.g. area code 966 becomes "+966", the
            // same form the popup pick produces and the save path later parses.
            tvZone.setText("+" + editAddress.getAreaCode());
            // The same padding change the popup pick applies whenever the zone prefix becomes
            // visible.
            etPhoneNum.setPadding((int) getResources().getDimension(R.dimen.dp_50), 0, (int) getResources().getDimension(R.dimen.dp_50), 0);
        }
        initCountryPopwindow();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that may still be showing if the activity ends while a save
        // request is pending.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored value is a color resource id, read on every resume so a theme color changed
        // elsewhere applies on return; R.color.toolbar_color is used when nothing is stored.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeColor));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.iv_choose_country:
                // The popup is created once in initCountryPopwindow and only shown again here.
                mPopupWindow1.showAtLocation(rootView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                break;
            case R.id.tv_add_address:
                etPhoneNum.setClicked(true);
                etStreet.setClicked(true);
                etCity.setClicked(true);
                etPostalCode.setClicked(true);
                etFullName.setClicked(true);
                //校验国家
                if (tvCountry.getText().equals(getResources().getString(R.string.country_or_region))) {
                    rlCountry.setSelected(true);
                    tvCountry.setTextColor(getResources().getColor(R.color.color_E11E1E));
                } else {
                    rlCountry.setSelected(false);
                }
                //校验手机号
                if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                    etPhoneNum.setSelected(true);
                    etPhoneNum.setHintTextColor(getResources().getColor(R.color.color_E11E1E));
                } else {
                    etPhoneNum.setSelected(false);
                }
                //校验Street
                if (TextUtils.isEmpty(etStreet.getText())) {
                    etStreet.setSelected(true);
                    etStreet.setHintTextColor(getResources().getColor(R.color.color_E11E1E));
                } else {
                    etStreet.setSelected(false);
                }
                //校验City
                if (TextUtils.isEmpty(etCity.getText())) {
                    etCity.setSelected(true);
                    etCity.setHintTextColor(getResources().getColor(R.color.color_E11E1E));
                } else {
                    etCity.setSelected(false);
                }
                //校验Postal Code
                if (TextUtils.isEmpty(etPostalCode.getText())) {
                    etPostalCode.setSelected(true);
                    etPostalCode.setHintTextColor(getResources().getColor(R.color.color_E11E1E));
                } else {
                    etPostalCode.setSelected(false);
                }
                //校验Full Name
                if (TextUtils.isEmpty(etFullName.getText())) {
                    etFullName.setSelected(true);
                    etFullName.setHintTextColor(getResources().getColor(R.color.color_E11E1E));
                } else {
                    etFullName.setSelected(false);
                }
                // Building/floor and state/province are not checked, so they may be saved empty;
                // the checks above always run in full before this return, so every missing field
                // is marked at once.
                if (tvCountry.getText().equals(getResources().getString(R.string.country_or_region)) || TextUtils.isEmpty(etPhoneNum.getText().toString()) ||
                        TextUtils.isEmpty(etStreet.getText().toString()) || TextUtils.isEmpty(etCity.getText().toString()) || TextUtils.isEmpty(etPostalCode.getText().toString())
                        || TextUtils.isEmpty(etFullName.getText().toString())) {
                    return;
                }
                //保存地址信息
                tvAddAddress.setBackgroundResource(R.drawable.shape_orange_login_bg);
                String country = tvCountry.getText().toString();
                String phone = etPhoneNum.getText().toString();
                String street = etStreet.getText().toString();
                String buildFloor = etBuildFloor.getText().toString();
                String city = etCity.getText().toString();
                String stateProvince = etStateProvince.getText().toString();
                String postalCode = etPostalCode.getText().toString();
                String fullName = etFullName.getText().toString();
                String zone = tvZone.getText().toString();
                if (zone.contains("+")) {
                    // Splits on a literal plus: "+966" yields ["", "966"], so index 1 is the bare
                    // code; text without a plus is used unchanged.
                    String[] split = zone.split("[+]");
                    areaZone = split[1];
                } else {
                    areaZone = zone;
                }
                // This dialog is closed by showSaveAddressData when a reply arrives or by
                // showErrorTip on failure.
                LoadingSVGADialog.showDialogForLoading(this);
                mPresenter.saveAddressData(AppConfig.getUser().getId(), country, phone, street, buildFloor, city, stateProvince, postalCode, fullName, areaZone, addressId);
                break;
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
        // The dialog's refresh action only dismisses it; no request is retried.
        DialogUnknownErrorTip tip = new DialogUnknownErrorTip(this) {
            @Override
            public void refreshData() {
                dismiss();
            }
        };
        tip.show();
    }

    @Override
    public void showAllAddressData(ResultBean resultBean) {

    }

    @Override
    public void showSaveAddressData(ResultBean resultBean) {
        LoadingSVGADialog.cancelDialogForLoading();
        // Only code 200 counts as saved, and the activity then finishes; any other code shows the
        // server's message, in Arabic when the device language is Arabic.
        if (resultBean.getCode() == 200) {
            ToastUtil2.showToast(getResources().getString(R.string.address_saved_successfully), Toast.LENGTH_SHORT);
            finish();
        } else {
            if (language.equalsIgnoreCase("ar")) {
                ToastUtil2.showToast(resultBean.getMsgAr(), Toast.LENGTH_SHORT);
            } else {
                ToastUtil2.showToast(resultBean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void showDeleteAddressResult(ResultBean resultBean) {

    }

    @Override
    public void showCountryList(ResultBean resultBean) {
        if (resultBean.getCode() == 200) {
            Gson jsonUtils = new Gson();
            // getData() comes back untyped, so it is serialized to JSON and parsed again as a
            // List<Country> to get typed items.
            List<Country> data = jsonUtils.fromJson(jsonUtils.toJson(resultBean.getData()), new TypeToken<List<Country>>() {
            }.getType());
            // Appends rather than replaces, then notifies the adapter created in
            // initCountryPopwindow, which must already exist at this point.
            countryListData.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    private void initCountryPopwindow() {
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
        view = View.inflate(this, R.layout.popwindow_choose_country, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        if (mPopupWindow1 == null) {
            // Sized to the full screen and created only on the first call.
            mPopupWindow1 = new PopupWindow(view, mScreenWidth, mScreenHeight);
        }
        mPopupWindow1.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow1.setOutsideTouchable(false);
        // A focusable popup receives key events, so the back key dismisses it before reaching the
        // activity.
        mPopupWindow1.setFocusable(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeHeaderAdapter(countryListData, recyclerView, R.layout.item_country, 11);
        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object element) {
                // Because && binds tighter than ||, the Arabic name is used when the saved
                // app_language is 1, or when it is unset (-1) and the device language is Arabic;
                // every other case uses the English name.
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 &&
                        language.equalsIgnoreCase("ar")) {
                    tvCountry.setText(countryListData.get(position).getCountryNameAr());
                    tvCountry.setTextColor(getResources().getColor(R.color.color_762C10));
                } else {
                    tvCountry.setText(countryListData.get(position).getCountryNameEn());
                    tvCountry.setTextColor(getResources().getColor(R.color.color_762C10));
                }
                // Kept for the zone label; the save path later re-derives the code from that
                // label's text.
                areaZone = countryListData.get(position).getAreaCode();

                tvZone.setText("+" + areaZone);
                tvZone.setVisibility(View.VISIBLE);
                etPhoneNum.setPadding((int) getResources().getDimension(R.dimen.dp_50), 0, (int) getResources().getDimension(R.dimen.dp_50), 0);
                // Clears the red error state the save check may have put on the country row.
                rlCountry.setSelected(false);
                mPopupWindow1.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon inside the popup only hides it, keeping the list and adapter for
                // reuse.
                mPopupWindow1.dismiss();
            }
        });
    }
}
