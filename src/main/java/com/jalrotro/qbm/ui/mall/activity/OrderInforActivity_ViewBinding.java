/*
 * Binds the order detail screen's views to fields of its activity and sends taps on its left and
 * right bottom buttons to the activity's onClick. The constructor fills twenty-five fields. It
 * then builds clickViews from the two button fields it just set and gives each a debouncing
 * listener. unbind nulls the fields, removes those listeners and clears the target, and a second
 * call throws.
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

public class OrderInforActivity_ViewBinding<T extends OrderInforActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the left and right button layouts so unbind can take their listeners off.
     */
    private View[] clickViews;

    @UiThread
    public OrderInforActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view has another
        // class.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'bottomLinearLayout'", LinearLayout.class);
        // This view is both a field and a click target, so it is found once as a plain View and
        // then cast. The description names both uses for the error text.
        target.leftLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_left, "field 'leftLinearLayout' and method 'onClick'"), R.id.layout_left, "field 'leftLinearLayout'", LinearLayout.class);
        target.leftTextView = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'leftTextView'", TextView.class);
        // Same pattern as the left button: one lookup serves both the field and the onClick
        // wiring.
        target.rightLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_right, "field 'rightLinearLayout' and method 'onClick'"), R.id.layout_right, "field 'rightLinearLayout'", LinearLayout.class);
        target.rightTextView = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'rightTextView'", TextView.class);
        target.leaveMsgLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_leave_msg, "field 'leaveMsgLinearLayout'", LinearLayout.class);
        target.userTextView = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'userTextView'", TextView.class);
        target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'phoneTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressTextView'", TextView.class);
        target.allPriceTextView = Utils.findRequiredViewAsType(source, R.id.text_all_price, "field 'allPriceTextView'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTextView'", TextView.class);
        target.allNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_all_number, "field 'allNumberTextView'", TextView.class);
        target.codeTextView = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'codeTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'priceTextView'", TextView.class);
        target.colorTextView = Utils.findRequiredViewAsType(source, R.id.text_color, "field 'colorTextView'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
        target.numberTextView = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'numberTextView'", TextView.class);
        target.productImageView = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'productImageView'", ImageView.class);
        target.mRlWhiteBarAmount = Utils.findRequiredViewAsType(source, R.id.rl_white_bar_amount, "field 'mRlWhiteBarAmount'", RelativeLayout.class);
        target.mTvWhiteBarAmount = Utils.findRequiredViewAsType(source, R.id.tv_white_bar_amount, "field 'mTvWhiteBarAmount'", TextView.class);
        target.mRlWalletAmount = Utils.findRequiredViewAsType(source, R.id.rl_wallet_amount, "field 'mRlWalletAmount'", RelativeLayout.class);
        target.mTvWalletAmount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_amount, "field 'mTvWalletAmount'", TextView.class);
        // mainView is kept as a plain View, so no type check is made for it.
        target.mainView = Utils.findRequiredView(source, R.id.main, "field 'mainView'");
        // Built from the fields, so it depends on the two assignments above having run. Moving it
        // earlier would put nulls in the array and fail at setOnClickListener.
        clickViews = new View[]{target.leftLinearLayout, target.rightLinearLayout};
        for (View view : clickViews) {
            // The debouncing listener drops a second tap that arrives before the main thread has
            // run the re-enable posted after the first.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Both buttons end in the same onClick, and the activity receives the tapped
                    // view to tell them apart.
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

        target.mLoadingLayout = null;
        target.bottomLinearLayout = null;
        target.leftLinearLayout = null;
        target.leftTextView = null;
        target.rightLinearLayout = null;
        target.rightTextView = null;
        target.leaveMsgLinearLayout = null;
        target.userTextView = null;
        target.phoneTextView = null;
        target.addressTextView = null;
        target.allPriceTextView = null;
        target.timeTextView = null;
        target.allNumberTextView = null;
        target.codeTextView = null;
        target.nameTextView = null;
        target.priceTextView = null;
        target.colorTextView = null;
        target.editText = null;
        target.numberTextView = null;
        target.productImageView = null;
        target.mRlWhiteBarAmount = null;
        target.mTvWhiteBarAmount = null;
        target.mRlWalletAmount = null;
        target.mTvWalletAmount = null;
        target.mainView = null;
        // Listeners come off before the array and the target are dropped, so no tap can reach an
        // unbound activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;

        // With target null, the guard above throws on any further unbind.
        this.target = null;
    }
}
