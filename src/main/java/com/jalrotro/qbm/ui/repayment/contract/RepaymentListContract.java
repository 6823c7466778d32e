package com.jalrotro.qbm.ui.repayment.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.RepaymentUrlBean;
import com.jalrotro.qbm.ui.repayment.bean.RepaymentListBean;

/**
 * A loan's repayment plan: its unpaid instalments, and the pay page of the ones chosen.
 */
public interface RepaymentListContract {
    interface View extends BaseView {
        void showRepayList(RepaymentListBean bean);

        void openRepayUrl(RepaymentUrlBean bean);
    }

    interface Presenter {

    }
}
