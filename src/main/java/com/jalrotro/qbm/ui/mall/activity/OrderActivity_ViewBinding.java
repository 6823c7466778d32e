/*
 * Binds the order screen's eighteen views to fields of its activity and routes taps on three of
 * them to the activity's onClick. The constructor fills the fields first. It then looks up the
 * address tip, address and pay layouts again, gives each a debouncing listener and keeps them in
 * clickViews. unbind nulls every field, detaches those listeners and forgets the target, and
 * calling it twice throws.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.loading.LoadingLayout;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
    protected T target;

    /**
     * Views whose taps reach target.onClick, kept only so unbind can remove their listeners.
     */
    private View[] clickViews;

    @UiThread
    public OrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Every lookup throws if the id is absent from source or names a view of another class, so
        // the layout must hold all of them.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTextView'", TextView.class);
        target.modleTextView = Utils.findRequiredViewAsType(source, R.id.text_modle, "field 'modleTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'priceTextView'", TextView.class);
        target.numberTextView = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'numberTextView'", TextView.class);
        target.transportTextView = Utils.findRequiredViewAsType(source, R.id.text_transport, "field 'transportTextView'", TextView.class);
        target.allNumber = Utils.findRequiredViewAsType(source, R.id.text_all_number, "field 'allNumber'", TextView.class);
        target.allPrice = Utils.findRequiredViewAsType(source, R.id.text_all_price, "field 'allPrice'", TextView.class);
        target.tipNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_tip_number, "field 'tipNumberTextView'", TextView.class);
        target.userTextView = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'userTextView'", TextView.class);
        target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'phoneTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressTextView'", TextView.class);
        target.addressTipRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_address_tip, "field 'addressTipRelativeLayout'", RelativeLayout.class);
        target.addressRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'addressRelativeLayout'", RelativeLayout.class);
        target.payLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'payLinearLayout'", LinearLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mTvLoanAgreement = Utils.findRequiredViewAsType(source, R.id.tv_loan_agreement, "field 'mTvLoanAgreement'", TextView.class);
        // These three ids are also bound as fields above. The second lookup only needs a View, and
        // its text names the onClick method in any error.
        int[] ids = {R.id.layout_address_tip, R.id.layout_address, R.id.layout_pay};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // DebouncingOnClickListener drops taps that arrive before the main thread has run the
            // re-enabling post queued by the previous tap, so a quick double tap reaches onClick
            // once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // All three views share this call, and the view passed in is what tells them
                    // apart.
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.nameTextView = null;
        target.modleTextView = null;
        target.priceTextView = null;
        target.numberTextView = null;
        target.transportTextView = null;
        target.allNumber = null;
        target.allPrice = null;
        target.tipNumberTextView = null;
        target.userTextView = null;
        target.phoneTextView = null;
        target.addressTextView = null;
        target.addressTipRelativeLayout = null;
        target.addressRelativeLayout = null;
        target.payLinearLayout = null;
        target.editText = null;
        target.mLoadingLayout = null;
        target.mTvLoanAgreement = null;
        // Listeners are removed before the array is dropped, so a later tap cannot reach the
        // cleared activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;

        // Nulling target last is what makes a repeat unbind throw at the guard above.
        this.target = null;
    }
}
