/*
 * Binds the eight views of one address row to the matching fields of a ViewHolder and later clears
 * them. The constructor looks up each id inside the row view and fails with the quoted field name
 * if an id is missing or has another type. unbind sets every field back to null and drops the
 * holder, so it can run only once.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class AddressManageListAdapter$ViewHolder_ViewBinding<T extends AddressManageListAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind; a second call to unbind uses this to detect that the bindings were already
   * cleared.
   */
  protected T target;

  @UiThread
  public AddressManageListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches within source, the inflated row, not the whole screen.
    target.mTvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'mTvConsigneeName'", TextView.class);
    target.mTvConsigneePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_consignee_phone_number, "field 'mTvConsigneePhoneNumber'", TextView.class);
    target.mTvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address, "field 'mTvConsigneeAddress'", TextView.class);
    target.mCbSetDefaultAddress = Utils.findRequiredViewAsType(source, R.id.cb_set_default_address, "field 'mCbSetDefaultAddress'", CheckBox.class);
    target.mTvDeleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_delete_address, "field 'mTvDeleteAddress'", TextView.class);
    target.mTvEditAddress = Utils.findRequiredViewAsType(source, R.id.tv_edit_address, "field 'mTvEditAddress'", TextView.class);
    target.mLlChooseAddress = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'mLlChooseAddress'", LinearLayout.class);
    target.mTvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'mTvDefaultAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvConsigneeName = null;
    target.mTvConsigneePhoneNumber = null;
    target.mTvConsigneeAddress = null;
    target.mCbSetDefaultAddress = null;
    target.mTvDeleteAddress = null;
    target.mTvEditAddress = null;
    target.mLlChooseAddress = null;
    target.mTvDefaultAddress = null;

    // Clearing the reference last makes any later unbind throw instead of nulling a holder twice.
    this.target = null;
  }
}
