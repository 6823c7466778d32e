/*
 * Declares the callbacks a loan market screen implements to receive loan classes, loan lists, loan
 * details and the jump-save result; the Presenter interface declares no methods.
 */
package com.jalrotro.qbm.ui.lend.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.ui.lend.bean.LoanClassListBean;
import com.jalrotro.qbm.ui.lend.bean.LoanDetailBean;
import com.jalrotro.qbm.ui.lend.bean.LoansListByLoanTypeBean;

public interface LoanMarketContract {
    interface View extends BaseView {
        //展示接口返回参数，下同
        void showLoanClasses(LoanClassListBean bean);

        void showLoansList(LoansListByLoanTypeBean bean);

        void showLoanDetail(LoanDetailBean bean);

        void onSaveJumpSuccess();

    }

    interface Presenter {
    }

}
