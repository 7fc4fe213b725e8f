/*
 * Lists the signed-in user's addresses and keeps one of them as the chosen address, saved field by
 * field under fixed SpUtils keys. The presenter fetches the list on start, on every resume and
 * from the retry buttons, and answers through showAllAddressData, which refills addressListData
 * and picks the first address when none is chosen. Tapping a row makes it the chosen one. A delete
 * starts with an EventBus event, goes through a confirmation dialog and then the presenter. The
 * reply comes back in showDeleteAddressResult, which removes the row and, if the chosen address
 * was deleted, moves the choice to the first remaining one.
 */
package com.sytavik.bostan.ui.activity;

import res.ColorRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.MyAddress;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.AddressContract;
import com.sytavik.bostan.model.AddressModel;
import com.sytavik.bostan.presenter.AddressPresenter;
import com.sytavik.bostan.ui.adapter.HeaderFooterRecyclerAdapter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;

import dd.EventBus;
import dd.Subscribe;

import databinding.LocationBinding;
import databinding.ToolbarBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import utils.CustomDialog;
import utils.NetworkUtil;
import utils.SpUtils;

public class LocationActivity extends BaseActivity<AddressPresenter, AddressModel> implements AddressContract.View{

    private LocationBinding binding;
    private ToolbarBinding barBinding;
    /**
     * Backing list handed to the adapter; showAllAddressData clears and refills it after each
     * successful fetch, and click positions index into it.
     */
    private List<MyAddress> addressListData = new ArrayList<>();
    private HomeHeaderAdapter adapter;
    private String language;

    private CustomDialog myDialog;
    /**
     * Event that asked for the pending delete, kept so showDeleteAddressResult can read its
     * address id and row position when the server answers.
     */
    private EventDataBean deleteBean;

    @Override
    public void initPresenter() {

        binding = LocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar is bound by looking up the custom_toolbar view inside the content view set
        // just above.
        barBinding = ToolbarBinding.bind(findViewById(IdRes.custom_toolbar));
        // Links this view and the model to the presenter; the fetch below needs this to have been
        // done.
        mPresenter.setVM(this, mModel);
        // A network type of 1 shows the no-network view and skips the fetch; any other value hides
        // it and requests the current user's addresses.
        if (NetworkUtil.getNetworkType(this) == 1) {
            binding.noNetworkView.setVisibility(View.VISIBLE);
        } else {
            binding.noNetworkView.setVisibility(View.GONE);
            mPresenter.getAllAddressData(UserManager.getInstance().getId());
        }
    }

    @Override
    public void initView() {
         language = Locale.getDefault().getLanguage();
        // For Arabic the back arrow is mirrored horizontally so it points the right way in a
        // right-to-left layout.
        if (language.equalsIgnoreCase("ar")){
            barBinding.backButton.setScaleX(-1);
        }
        // Guarded so running this again does not register the activity on the bus a second time.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        myDialog = new CustomDialog(this, 0).init();
        barBinding.titleText.setText(StringRes.locationTitle);
        barBinding.trailingButton.setVisibility(View.GONE);
        barBinding.addAddressButton.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.addressRecycler.setLayoutManager(manager);
        adapter = new HomeHeaderAdapter(addressListData, binding.addressRecycler, LayoutRes.addressItemLayout,
                12);
        binding.addressRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                // Saves every field of the tapped address under the same keys that
                // showAllAddressData and showDeleteAddressResult write, making it the stored
                // choice.
                SpUtils.putInt("addressId", addressListData.get(position).getId());
                SpUtils.putString("receiverName", addressListData.get(position).getReceiverName());
                SpUtils.putString("recerverPhone", addressListData.get(position).getReceiverPhone());
                SpUtils.putString("Apt", addressListData.get(position).getFloor());
                SpUtils.putString("street", addressListData.get(position).getStreet());
                SpUtils.putString("city", addressListData.get(position).getCity());
                SpUtils.putString("state", addressListData.get(position).getState());
                SpUtils.putString("country", addressListData.get(position).getCountry());
                SpUtils.putString("areaCode", addressListData.get(position).getAreaCode());

                // Rebinds all rows after the stored choice changes.
                adapter.notifyDataSetChanged();
            }
        });
        binding.addressRecycler.setItemAnimator(new DefaultItemAnimator());

        barBinding.backButton.setOnClickListener(view -> finish());
        // The list is not updated here; onResume fetches it again when this screen returns.
        barBinding.addAddressButton.setOnClickListener(view -> {
            startActivity(new Intent(this, AddAddressActivity.class));
        });
        binding.refreshButton.setOnClickListener(view -> {
            mPresenter.getAllAddressData(UserManager.getInstance().getId());
        });
        // Both retry buttons repeat the same fetch for the current user.
        binding.reloadButton.setOnClickListener(view -> {
            mPresenter.getAllAddressData(UserManager.getInstance().getId());
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so destroying an activity that never registered does not try to unregister it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean eventDataBean){
        // Only events with code 2022 open the delete confirmation; events with any other code are
        // ignored.
        if (eventDataBean.getCode() == 2022) {
            myDialog.getBuilder().setMessage(getResources().getString(StringRes.deleteConfirmMessage))
                    .setNegativeButton(getResources().getString(StringRes.cancel), ColorRes.dialogButtonColor, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    }).setPositiveButton(getResources().getString(StringRes.delete), ColorRes.dialogButtonColor, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is stored before the request goes out, so the result callback
                    // knows which address and row were deleted.
                    deleteBean = eventDataBean;
                    mPresenter.deleteAddressData(eventDataBean.getAddressId());
                    myDialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // themeColor holds a color resource id, resolved on every resume so a changed theme shows
        // when the user comes back.
        int screenColor = SpUtils.getInt("themeColor", ColorRes.defaultThemeColor);
        binding.bottomBar.setBackgroundColor(getResources().getColor(screenColor));
        // Refetches on every resume, which also reloads the list after AddAddressActivity closes.
        mPresenter.getAllAddressData(UserManager.getInstance().getId());
    }

    @Override
    public void showAllAddressData(ResultBean resultBean) {
        // Any reply means the request went through, so the no-network view is hidden whatever the
        // code.
        binding.noNetworkView.setVisibility(View.GONE);
        // Only code 200 replaces the list; any other code shows the error view and leaves the old
        // rows in place.
        if (resultBean.getCode() == 200) {
            binding.errorView.setVisibility(View.GONE);
            addressListData.clear();
            adapter.notifyDataSetChanged();
            // Turns the untyped data back into JSON and parses it with a TypeToken to get a typed
            // List<MyAddress>.
            Gson gson = new Gson();
            String data = gson.toJson(resultBean.getData());
            List<MyAddress> addressList = gson.fromJson(data, new TypeToken<List<MyAddress>>(){}.getType());
            addressListData.addAll(addressList);
            adapter.notifyDataSetChanged();
            // An empty result hides the list and shows the empty view.
            if (addressListData.size() == 0) {
                binding.addressRecycler.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.addressRecycler.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                // -1 marks that no address is chosen; it is also written back when the last
                // address is deleted while chosen.
                int addressId = SpUtils.getInt("addressId", -1);
                // No address chosen yet: take the first one
                if (addressId == -1) {
                    SpUtils.putInt("addressId", addressListData.get(0).getId());
                    SpUtils.putString("receiverName", addressListData.get(0).getReceiverName());
                    SpUtils.putString("recerverPhone", addressListData.get(0).getReceiverPhone());
                    SpUtils.putString("Apt", addressListData.get(0).getFloor());
                    SpUtils.putString("street", addressListData.get(0).getStreet());
                    SpUtils.putString("city", addressListData.get(0).getCity());
                    SpUtils.putString("state", addressListData.get(0).getState());
                    SpUtils.putString("country", addressListData.get(0).getCountry());
                    SpUtils.putString("areaCode", addressListData.get(0).getAreaCode());

                    adapter.notifyDataSetChanged();
                }

            }
        } else {
            binding.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCountryList(ResultBean resultBean) {

    }

    @Override
    public void showDeleteAddressResult(ResultBean resultBean) {
        // A reply with any code other than 200 leaves the list and the stored choice unchanged.
        if (resultBean.getCode() == 200) {
            // The chosen address was deleted: fall back to the first remaining one
            if (deleteBean.getAddressId() == SpUtils.getInt("addressId", -1)) {
                // Example: with addressId 7 stored, deleting id 7 takes this branch, while
                // deleting id 9 goes to the else branch and only removes that row.
                adapter.removeData(deleteBean.getPosition());
                adapter.notifyDataSetChanged();
                if (addressListData.size() == 0) {
                    // With no address left, the stored id goes back to -1, so the next successful
                    // fetch picks the first address again.
                    SpUtils.putInt("addressId", -1);
                } else {
                    SpUtils.putInt("addressId", addressListData.get(0).getId());
                    SpUtils.putString("receiverName", addressListData.get(0).getReceiverName());
                    SpUtils.putString("recerverPhone", addressListData.get(0).getReceiverPhone());
                    SpUtils.putString("Apt", addressListData.get(0).getFloor());
                    SpUtils.putString("street", addressListData.get(0).getStreet());
                    SpUtils.putString("city", addressListData.get(0).getCity());
                    SpUtils.putString("state", addressListData.get(0).getState());
                    SpUtils.putString("country", addressListData.get(0).getCountry());
                    SpUtils.putString("areaCode", addressListData.get(0).getAreaCode());

                }
                adapter.notifyDataSetChanged();
            } else {
                // A different address was deleted, so the stored choice stays as it is.
                adapter.removeData(deleteBean.getPosition());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showSaveAddressData(ResultBean resultBean) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
