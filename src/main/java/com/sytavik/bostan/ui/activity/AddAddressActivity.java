/*
 * Screen for adding a new address or editing an existing one, then sending it to the presenter for
 * saving. initPresenter inflates the layout, wires the presenter and model, requests the country
 * list and reads an optional "editAddress" extra; initView relies on the binding and that extra,
 * so initPresenter must run first. initView prefills fields from the extra, builds the full-screen
 * country picker and attaches the save handler. Country results arrive in showCountryList, which
 * fills the list shared with the picker's adapter; a save result arrives in showSaveAddressData,
 * which closes the screen on success or shows the server message.
 */
package com.sytavik.bostan.ui.activity;

import a9.BackgroundRes;
import a9.ColorRes;
import a9.DimenRes;
import a9.IdRes;
import a9.LayoutRes;
import a9.StringRes;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b9.UserManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.Country;
import com.sytavik.bostan.bean.MyAddress;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.AddressContract;
import com.sytavik.bostan.model.AddressModel;
import com.sytavik.bostan.presenter.AddressPresenter;
import com.sytavik.bostan.ui.adapter.HeaderFooterRecyclerAdapter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.view.DialogUnknownErrorTip;
import com.sytavik.bostan.view.LoadingSVGADialog;

import e9.AddAddressBinding;
import e9.ToolbarBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import u9.SpUtils;

import y9.ToastUtils2;

public class AddAddressActivity extends BaseActivity<AddressPresenter, AddressModel> implements AddressContract.View{

    private boolean clicked = false;

    private AddAddressBinding binding;
    private ToolbarBinding barBinding;
    /**
     * Area code digits without the "+" sign, set when a country is picked and recomputed from the
     * visible label on save.
     */
    private String areaZone;

    private View view;
    private PopupWindow mPopupWindow1;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with the picker adapter; showCountryList only appends to it, so the
     * adapter keeps seeing the same list object.
     */
    private List<Country> countryListData = new ArrayList<>();
    private HomeHeaderAdapter adapter;

    private String language;
    private MyAddress editAddress;
    /**
     * Stays -1 when no address was passed in; otherwise it holds the id of the address being
     * edited and is sent with every save.
     */
    private int addressId = -1;
    private int mScreenWidth, mScreenHeight;

    /**
     * Builds the country picker popup at the screen's full width and height, backed by a vertical
     * RecyclerView over countryListData. Picking a row writes the country name and area code into
     * the form and dismisses the popup. It uses adapter-created state, so showCountryList can only
     * refresh rows once this has run.
     */
    private void initCountryPopwindow() {
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();

        view = View.inflate(this, LayoutRes.popup_country_list, null);
        recyclerView = view.findViewById(IdRes.countryRecyclerView);

        if (mPopupWindow1 == null){
            mPopupWindow1 = new PopupWindow(view, mScreenWidth, mScreenHeight);
        }

        mPopupWindow1.setBackgroundDrawable(new BitmapDrawable());

        mPopupWindow1.setOutsideTouchable(false);
        mPopupWindow1.setFocusable(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new HomeHeaderAdapter(countryListData,recyclerView, LayoutRes.country_item, 11);
        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object model) {
                // Arabic country names are shown when the stored app language is 1, or when it is
                // -1 and the device locale is Arabic. For example, a stored -1 on an "ar" locale
                // gives the Arabic name, and a stored 0 always gives the English name.
                if (SpUtils.getInt("app_language") == 1
                        || (SpUtils.getInt("app_language") == -1 && language.equalsIgnoreCase("ar"))){

                    binding.countryText.setText(countryListData.get(position).getCountryNameAr());
                    binding.countryText.setTextColor(getResources().getColor(ColorRes.textColor));
                }else {
                    binding.countryText.setText(countryListData.get(position).getCountryNameEn());
                    binding.countryText.setTextColor(getResources().getColor(ColorRes.textColor));
                }
                // The raw code is kept in areaZone, and the label shows it with a "+" prefix. The
                // phone input also gets phonePaddingStart on both sides once the label is visible.
                areaZone = countryListData.get(position).getAreaCode();
                binding.areaCodeText.setText("+"+areaZone);
                binding.areaCodeText.setVisibility(View.VISIBLE);
                binding.receiverPhoneInput.setPadding((int)getResources().getDimension(DimenRes.phonePaddingStart),0,(int)getResources().getDimension(DimenRes.phonePaddingStart),0);
                // Clears the missing-country marker that the save handler sets.
                binding.countryArrow.setSelected(false);
                mPopupWindow1.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        view.findViewById(IdRes.closePopupButton).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                mPopupWindow1.dismiss();
            }
        });
    }

    @Override
    public void initPresenter() {
        binding = AddAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        barBinding = ToolbarBinding.bind(findViewById(IdRes.toolbar));
        mPresenter.setVM(this, mModel);
        // Asynchronous request; the list lands in showCountryList.
        mPresenter.getCountryList();
        // Null when adding a new address, which leaves addressId at -1 and the form empty.
        editAddress = (MyAddress) getIntent().getSerializableExtra("editAddress");

    }

    @Override
    public void initView() {

        // The device locale, not the stored app language, is kept here and reused by the picker's
        // fallback and by the save-error toast.
        language = Locale.getDefault().getLanguage();
        if (language.equalsIgnoreCase("ar")) {
            // Mirrors the back arrow for right-to-left Arabic layouts.
            barBinding.backButton.setScaleX(-1);
        }

        barBinding.titleText.setText(StringRes.add_address_title);

        barBinding.rightText.setVisibility(View.GONE);
        barBinding.saveButton.setVisibility(View.VISIBLE);
        barBinding.saveButton.setText(StringRes.save);

        binding.areaCodeText.setVisibility(View.GONE);

        // The area code label is filled here as "+code" so that the save handler can parse it back
        // even if no country is picked again.
        if (editAddress != null) {
            addressId = editAddress.getId();
            binding.countryText.setText(editAddress.getCountry());
            binding.countryText.setTextColor(getResources().getColor(ColorRes.textColor));
            binding.streetInput.setText(editAddress.getStreet());
            binding.cityInput.setText(editAddress.getCity());
            binding.postalCodeInput.setText(editAddress.getPostalCode());
            binding.receiverPhoneInput.setText(editAddress.getReceiverPhone());
            binding.floorInput.setText(editAddress.getFloor());
            binding.stateInput.setText(editAddress.getState());
            binding.receiverNameInput.setText(editAddress.getReceiverName());

            binding.areaCodeText.setVisibility(View.VISIBLE);
            binding.areaCodeText.setText("+"+editAddress.getAreaCode());
            binding.receiverPhoneInput.setPadding((int)getResources().getDimension(DimenRes.phonePaddingStart),0,(int)getResources().getDimension(DimenRes.phonePaddingStart),0);

        }

        // Built after prefilling, and it must exist before the country row can be clicked.
        initCountryPopwindow();

        barBinding.backButton.setOnClickListener(v -> finish());

        barBinding.saveButton.setOnClickListener(v -> {

            binding.receiverPhoneInput.setClicked(true);
            binding.streetInput.setClicked(true);
            binding.cityInput.setClicked(true);
            binding.postalCodeInput.setClicked(true);
            binding.receiverNameInput.setClicked(true);

            // The country counts as missing while its text still equals the select_country
            // placeholder string.
            if (binding.countryText.getText().equals(getResources().getString(StringRes.select_country))) {
                binding.countryArrow.setSelected(true);
                binding.countryText.setTextColor(getResources().getColor(ColorRes.hintColor));
            } else {
                binding.countryArrow.setSelected(false);
            }

            // Each required field that is empty is marked selected and gets the hint colour; a
            // filled field is unmarked. Floor and state are never checked, so they may be saved
            // empty.
            if (TextUtils.isEmpty(binding.receiverPhoneInput.getText().toString())) {
                binding.receiverPhoneInput.setSelected(true);
                binding.receiverPhoneInput.setHintTextColor(getResources().getColor(ColorRes.hintColor));
            } else {
                binding.receiverPhoneInput.setSelected(false);
            }

            if (TextUtils.isEmpty(binding.streetInput.getText())) {
                binding.streetInput.setSelected(true);
                binding.streetInput.setHintTextColor(getResources().getColor(ColorRes.hintColor));
            } else {
                binding.streetInput.setSelected(false);
            }

            if (TextUtils.isEmpty(binding.cityInput.getText()) ) {
                binding.cityInput.setSelected(true);
                binding.cityInput.setHintTextColor(getResources().getColor(ColorRes.hintColor));
            } else {
                binding.cityInput.setSelected(false);
            }

            if (TextUtils.isEmpty(binding.postalCodeInput.getText())) {
                binding.postalCodeInput.setSelected(true);
                binding.postalCodeInput.setHintTextColor(getResources().getColor(ColorRes.hintColor));
            } else {
                binding.postalCodeInput.setSelected(false);
            }

            if (TextUtils.isEmpty(binding.receiverNameInput.getText())) {
                binding.receiverNameInput.setSelected(true);
                binding.receiverNameInput.setHintTextColor(getResources().getColor(ColorRes.hintColor));
            } else {
                binding.receiverNameInput.setSelected(false);
            }

            // Nothing is sent unless the country and all five required inputs pass; otherwise only
            // the markers above change.
            if (!binding.countryText.getText().equals(getResources().getString(StringRes.select_country))
                    && !TextUtils.isEmpty(binding.receiverPhoneInput.getText().toString())
                    && !TextUtils.isEmpty(binding.streetInput.getText().toString())
                    && !TextUtils.isEmpty(binding.cityInput.getText().toString())
                    && !TextUtils.isEmpty(binding.postalCodeInput.getText().toString())
                    && !TextUtils.isEmpty(binding.receiverNameInput.getText().toString())) {
                barBinding.saveButton.setBackgroundResource(BackgroundRes.save_button_background);

                String country = binding.countryText.getText().toString();
                String phone = binding.receiverPhoneInput.getText().toString();
                String street = binding.streetInput.getText().toString();
                String floor = binding.floorInput.getText().toString();
                String city = binding.cityInput.getText().toString();
                String state = binding.stateInput.getText().toString();
                String postalCode = binding.postalCodeInput.getText().toString();
                String receiverName = binding.receiverNameInput.getText().toString();
                // The "+" is stripped by splitting on it. For example, "+966" splits into "" and
                // "966", and index 1 gives "966". A label without "+" is used as it is.
                String areaCode = binding.areaCodeText.getText().toString();
                if (areaCode.contains("+")) {
                    areaCode = areaCode.split("[+]")[1];
                }
                areaZone = areaCode;

                // The loading dialog is closed again in showSaveAddressData, showErrorTip or
                // onDestroy.
                LoadingSVGADialog.showDialogForLoading(this);
                mPresenter.saveAddressData(UserManager.getInstance().getId(), country,phone,street,floor,city,state,postalCode,receiverName,areaZone,addressId);

            }

        });
        binding.countryLayout.setOnClickListener(v -> {
            // Anchored to the bottom-right of the root layout with no offset; because the popup
            // has screen size, it covers the form.
            mPopupWindow1.showAtLocation(binding.rootLayout, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Makes sure a loading dialog opened by a pending save does not outlive the screen.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored value is a colour resource id, with themeColor as the default. It is
        // reapplied on every resume, so a theme change made on another screen shows when returning
        // here.
        int colorId = SpUtils.getInt("themeColor",ColorRes.themeColor);

        binding.rootLayout.setBackgroundColor(getResources().getColor(colorId));
    }

    /**
     * This screen shows progress only through LoadingSVGADialog around the save, so the contract's
     * generic loading callbacks do nothing.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showCountryList(ResultBean resultBean) {
        // Any code other than 200 is ignored, and the list stays as it was.
        if (resultBean.getCode() == 200) {
            Gson gson = new Gson();
            Type type = TypeToken.getParameterized(List.class, Country.class).getType();
            // The generic data object is serialized back to JSON and parsed with a List<Country>
            // type token, turning untyped map entries into Country objects.
            List<Country> dataList = gson.fromJson(gson.toJson(resultBean.getData()),type);
            countryListData.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
        // Any presenter error closes the loading dialog and opens a tip dialog whose refresh
        // action only dismisses it.
        DialogUnknownErrorTip dialogUnknownErrorTip = new DialogUnknownErrorTip(this) {
            @Override
            public void refreshData() {
                dismiss();
            }
        };
        dialogUnknownErrorTip.show();

    }

    @Override
    public void showSaveAddressData(ResultBean resultBean) {
        LoadingSVGADialog.cancelDialogForLoading();
        // On success, a toast is shown and the screen finishes. Otherwise the form stays open and
        // the server message is shown in Arabic or English, depending on the device locale
        // captured in initView.
        if (resultBean.getCode() == 200) {
            ToastUtils2.showToast(getResources().getString(StringRes.save_success),Toast.LENGTH_SHORT);
            finish();

        } else {
            if (language.equalsIgnoreCase("ar")) {
                ToastUtils2.showToast(resultBean.getMsgAr(),Toast.LENGTH_SHORT);
            } else {
                ToastUtils2.showToast(resultBean.getMsg(),Toast.LENGTH_SHORT);
            }
        }
    }
    /**
     * The contract's address list and delete results are not used by this screen.
     */
    @Override
    public void showAllAddressData(ResultBean resultBean) {

    }

    @Override
    public void showDeleteAddressResult(ResultBean resultBean) {

    }
}
