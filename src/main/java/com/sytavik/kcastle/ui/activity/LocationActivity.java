/*
 * Lists the user's saved delivery addresses and keeps the chosen one in PrefUtil under fixed keys
 * (addressId, receiverName, recerverPhone, Apt, street, city, state, country, areaCode). The list
 * is fetched through AddressPresenter on start, on resume and on retry, and each reply lands in
 * showAllAddressData, which refills addressListData. Deletion starts with an EventBus event
 * handled in onEven, which asks for confirmation, stores the event in deleteBean and asks the
 * presenter to delete. showDeleteAddressResult then reads deleteBean to drop the row; when the
 * deleted address was the chosen one, it moves the choice to the first remaining address.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.MyAddress;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.AddressContract;
import com.sytavik.kcastle.model.AddressModel;
import com.sytavik.kcastle.presenter.AddressPresenter;
import com.sytavik.kcastle.ui.adapter.HeaderFooterRecyclerAdapter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;

import app.network.AppConfig;
import app.util.CustomAlertDialog;
import app.util.NetworkUtils2;
import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描  述： 我的收货地址
 */
public class LocationActivity extends BaseActivity<AddressPresenter, AddressModel> implements AddressContract.View {

    public TextView barTvTitle;
    public ImageView barIvBack;
    public ImageView barIvDelete;
    public TextView tvAddAddress;
    public RelativeLayout rlLayoutBar;
    public ImageView ivNoData;
    public RelativeLayout rlNoData;
    public RecyclerView recycleview;
    public RelativeLayout rootView;
    public TextView tvRetry;
    public LinearLayout llNotNetwork;
    public TextView tvRefresh;
    public LinearLayout llUnknownError;

    public String language;
    public List<MyAddress> addressListData = new ArrayList<>();
    public HomeHeaderAdapter adapter;
    /**
     * Holds the event for the delete last confirmed in onEven; showDeleteAddressResult reads its
     * address id and list position.
     */
    public EventDataBean deleteBean;
    /**
     * One dialog instance is reused for every confirmation, so reset is called on it before a new
     * title and buttons are set.
     */
    public CustomAlertDialog myDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loaction;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // A network state of 1 shows the no-network panel and skips the request; any other value
        // hides the panel and loads the addresses for the user from AppConfig.
        if (NetworkUtils2.getNetworkState(this) == 1) {
            llNotNetwork.setVisibility(View.VISIBLE);
        } else {
            llNotNetwork.setVisibility(View.GONE);
            mPresenter.getAllAddressData(AppConfig.getUser().getId());
        }


    }

    @Override
    public void initView() {
        language = Locale.getDefault().getLanguage();
        if (language.equalsIgnoreCase("ar")) {
            barIvBack.setScaleX(-1);
        }

        // Registration is checked first because EventBus rejects registering the same subscriber
        // twice; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        myDialog = new CustomAlertDialog(this, 0);
        myDialog.build();

        barTvTitle.setText(R.string.my_addresses);
        barIvDelete.setVisibility(View.GONE);
        tvAddAddress.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        adapter = new HomeHeaderAdapter(addressListData, recycleview, R.layout.item_address, 12);
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {


                // Choosing a row copies the address at that position in addressListData into
                // PrefUtil under the same keys used elsewhere in this class, replacing the
                // previous choice.
                PrefUtil.putInt("addressId", addressListData.get(position).getId());
                PrefUtil.putString("receiverName", addressListData.get(position).getReceiverName());
                PrefUtil.putString("recerverPhone", addressListData.get(position).getReceiverPhone());
                PrefUtil.putString("Apt", addressListData.get(position).getFloor());
                PrefUtil.putString("street", addressListData.get(position).getStreet());

                PrefUtil.putString("city", addressListData.get(position).getCity());
                PrefUtil.putString("state", addressListData.get(position).getState());
                PrefUtil.putString("country", addressListData.get(position).getCountry());
                PrefUtil.putString("areaCode", addressListData.get(position).getAreaCode());


                adapter.notifyDataSetChanged();

            }
        });


        recycleview.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initView, so the bus stops delivering events to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(LocationActivity.this)) {
            EventBus.getDefault().unregister(LocationActivity.this);
        }
    }


    @Override
    public void showSaveAddressData(ResultBean result) {
    }

    @Override
    public void showAllAddressData(ResultBean result) {

        // Any reply, whether success or not, hides the no-network panel.
        llNotNetwork.setVisibility(View.GONE);
        if (result.getCode() == 200) {
            llUnknownError.setVisibility(View.GONE);
            // Each load replaces the whole list, and a load runs on every onResume, so an address
            // added in AddAddressActivity appears on return.
            addressListData.clear();
            adapter.notifyDataSetChanged();
            Gson j1 = new Gson();
            // Round-tripping getData() through Gson with a TypeToken turns the untyped reply data
            // into a typed List of MyAddress.
            String s = j1.toJson(result.getData());
            List<MyAddress> list = j1.fromJson(s, new TypeToken<List<MyAddress>>() {
            }.getType());
            addressListData.addAll(list);
            adapter.notifyDataSetChanged();

            // An empty list swaps the list for the no-data panel and leaves the stored addressId
            // as it was.
            if (addressListData.size() == 0) {
                recycleview.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            } else {
                recycleview.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                // When addressId reads -1, the first address in the list becomes the choice. An
                // existing choice is kept even if it is not in this list.
                if (PrefUtil.getInt2("addressId", -1) == -1) {
                    PrefUtil.putInt("addressId", addressListData.get(0).getId());
                    PrefUtil.putString("receiverName", addressListData.get(0).getReceiverName());
                    PrefUtil.putString("recerverPhone", addressListData.get(0).getReceiverPhone());
                    PrefUtil.putString("Apt", addressListData.get(0).getFloor());
                    PrefUtil.putString("street", addressListData.get(0).getStreet());

                    PrefUtil.putString("city", addressListData.get(0).getCity());
                    PrefUtil.putString("state", addressListData.get(0).getState());
                    PrefUtil.putString("country", addressListData.get(0).getCountry());
                    PrefUtil.putString("areaCode", addressListData.get(0).getAreaCode());

                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Any code other than 200 shows the error panel and leaves the current rows in place.
            llUnknownError.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void showDeleteAddressResult(ResultBean result) {
        // Only a 200 reply changes anything; other replies leave the list and the stored choice
        // untouched.
        if (result.getCode() == 200) {
            // Example: deleting address 7 at position 2 while addressId is 7 removes that row and
            // moves the choice to whatever is now first, or sets addressId to -1 when nothing is
            // left. Deleting any other address just removes its row.
            if (deleteBean.getAddressId() == PrefUtil.getInt2("addressId", -1)) {
                adapter.removeData(deleteBean.getPosition());
                adapter.notifyDataSetChanged();
                if (addressListData.size() == 0) {
                    // Only addressId is reset; the other stored address keys keep their previous
                    // values.
                    PrefUtil.putInt("addressId", -1);
                } else {
                    PrefUtil.putInt("addressId", addressListData.get(0).getId());

                    PrefUtil.putString("receiverName", addressListData.get(0).getReceiverName());
                    PrefUtil.putString("recerverPhone", addressListData.get(0).getReceiverPhone());
                    PrefUtil.putString("Apt", addressListData.get(0).getFloor());
                    PrefUtil.putString("street", addressListData.get(0).getStreet());

                    PrefUtil.putString("city", addressListData.get(0).getCity());
                    PrefUtil.putString("state", addressListData.get(0).getState());
                    PrefUtil.putString("country", addressListData.get(0).getCountry());
                    PrefUtil.putString("areaCode", addressListData.get(0).getAreaCode());


                }
                adapter.notifyDataSetChanged();

            } else {
                adapter.removeData(deleteBean.getPosition());
                adapter.notifyDataSetChanged();
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean dataBean) {
        // 2022: request to delete an address
        if (dataBean.getCode() == 2022) {
            myDialog.reset();
            final CustomAlertDialog d = myDialog.setTitle(getResources().getString(R.string.are_you_sure_to_delete_yr_address));
            d.setNegativeButton(getResources().getString(R.string.cancel), R.color.color_FF8445, v -> myDialog.dismiss());
            d.setPositiveButton(getResources().getString(R.string.user_cell_delete), R.color.color_FF8445, v -> {
                // deleteBean is stored only on confirm, so cancelling keeps the earlier value and
                // sends no request.
                deleteBean = dataBean;
                mPresenter.deleteAddressData(dataBean.getAddressId());
                myDialog.dismiss();
            });
            d.show();
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.tv_add_address:
                Intent intent = new Intent(LocationActivity.this, AddAddressActivity.class);
                startActivity(intent);
                break;
            // Retry and refresh both repeat the full address load.
            case R.id.tv_retry:
                mPresenter.getAllAddressData(AppConfig.getUser().getId());
                break;
            case R.id.tv_refresh:
                mPresenter.getAllAddressData(AppConfig.getUser().getId());
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The stored themeColor is used as a colour resource id, with R.color.toolbar_color passed
        // as the fallback, and painted on the root view.
        int color = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(color));
        // Reloading on every resume keeps the list current after returning from
        // AddAddressActivity.
        mPresenter.getAllAddressData(AppConfig.getUser().getId());

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }


    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showCountryList(ResultBean resultBean) {

    }


}
