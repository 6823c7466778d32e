/*
 * Fills in the shared red-envelope popup for coupons with a fixed title, a fixed button text and a
 * coupon adapter. The button keeps the base behaviour, so it only closes the dialog.
 */
package com.jalrotro.qbm.dialog;

import com.jalrotro.qbm.bean.AdRedEnvelopeBean;
import com.jalrotro.qbm.ui.card.adapter.RedEnvelopeDialogAdAdapter;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * Advertises the red envelopes the user does not hold yet.
 */
public class RedEnvelopeAdFragmentDialog extends RedEnvelopeBaseDialog<AdRedEnvelopeBean.Coupon> {
    public static final String TAG = "RedEnvelopeAdFragmentDialog";

    /**
     * Create it only through here: the base reads the redList argument while building its view,
     * and a dialog without arguments would fail there.
     */
    public static RedEnvelopeAdFragmentDialog newInstance(List<AdRedEnvelopeBean.Coupon> redList) {
        RedEnvelopeAdFragmentDialog dialog = new RedEnvelopeAdFragmentDialog();
        dialog.setArguments(arguments(redList));
        return dialog;
    }

    @Override
    String title() {
        return "借款即送红包";
    }

    @Override
    String buttonText() {
        return "知道了";
    }

    @Override
    BaseRecyclerAdapter<AdRedEnvelopeBean.Coupon, ?> adapter() {
        return new RedEnvelopeDialogAdAdapter();
    }
}
