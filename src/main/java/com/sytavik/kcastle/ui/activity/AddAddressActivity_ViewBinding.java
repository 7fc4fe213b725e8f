/*
 * Connects AddAddressActivity's view fields to the views in its layout and routes three clicks to
 * its onViewClicked. The constructor finds each view by id in the given source view, casts it to
 * the field's type and assigns it straight onto the activity. The back arrow, save text and
 * country picker icon also get a debounced click listener and are kept in fields of their own.
 * unbind reverses this: it nulls the activity's fields, removes those three listeners and drops
 * the references, and it may run only once per binding.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.view.MyEditText;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  public AddAddressActivity target;

  /**
   * Kept only so unbind can detach the click listeners set on these views.
   */
  public View barIvBackView;
  public View tvAddAddressView;
  public View ivChooseCountryView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the id is absent; the found view is
    // then cast, stored, and given a click listener.
    view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClicked'");
    target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
    barIvBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
    target.barIvDelete = Utils.findRequiredViewAsType(source, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_country, "field 'ivChooseCountry' and method 'onViewClicked'");
    target.ivChooseCountry = Utils.castView(view, R.id.iv_choose_country, "field 'ivChooseCountry'", ImageView.class);
    ivChooseCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", MyEditText.class);
    target.etStreet = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", MyEditText.class);
    target.etBuildFloor = Utils.findRequiredViewAsType(source, R.id.et_build_floor, "field 'etBuildFloor'", MyEditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", MyEditText.class);
    target.etStateProvince = Utils.findRequiredViewAsType(source, R.id.et_state_province, "field 'etStateProvince'", MyEditText.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", MyEditText.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'etFullName'", MyEditText.class);
    target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'tvZone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Calling unbind a second time throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barIvBack = null;
    target.barTvTitle = null;
    target.barIvDelete = null;
    target.tvAddAddress = null;
    target.rlLayoutBar = null;
    target.tvCountry = null;
    target.ivChooseCountry = null;
    target.etPhoneNum = null;
    target.etStreet = null;
    target.etBuildFloor = null;
    target.etCity = null;
    target.etStateProvince = null;
    target.etPostalCode = null;
    target.etFullName = null;
    target.rlCountry = null;
    target.rootView = null;
    target.tvZone = null;

    // Removing the listeners drops the reference each view held to the activity through its
    // anonymous listener.
    barIvBackView.setOnClickListener(null);
    barIvBackView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
    ivChooseCountryView.setOnClickListener(null);
    ivChooseCountryView = null;
  }
}
