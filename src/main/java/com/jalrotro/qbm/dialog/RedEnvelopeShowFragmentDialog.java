/*
 * Shows the envelopes the user holds and takes its title from the type argument that newInstance
 * stores next to the list; its button only closes.
 */
package com.jalrotro.qbm.dialog;

import android.os.Bundle;

import com.jalrotro.qbm.bean.RedEnvelopeBean;
import com.jalrotro.qbm.ui.repayment.adapter.RedEnvelopeDialogShowAdapter;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * The red envelopes the user holds; type "1" reminds of them on the white card, "0" lists the
 * ones usable for a repayment.
 */
public class RedEnvelopeShowFragmentDialog extends RedEnvelopeBaseDialog<RedEnvelopeBean.RedListBean> {
    public static final String TAG = "RedEnvelopeShowFragmentDialog";

    public static RedEnvelopeShowFragmentDialog newInstance(List<RedEnvelopeBean.RedListBean> redList, String type) {
        RedEnvelopeShowFragmentDialog dialog = new RedEnvelopeShowFragmentDialog();
        Bundle args = arguments(redList);
        args.putString("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    String title() {
        // Only the exact string "1" picks the reminder title. "0", any other value or a missing
        // type (equals on null is false) all give the usable-envelopes title.
        return "1".equals(getArguments().getString("type")) ? "您有红包待使用" : "可用红包";
    }

    @Override
    String buttonText() {
        return "知道了";
    }

    @Override
    BaseRecyclerAdapter<RedEnvelopeBean.RedListBean, ?> adapter() {
        return new RedEnvelopeDialogShowAdapter();
    }
}
