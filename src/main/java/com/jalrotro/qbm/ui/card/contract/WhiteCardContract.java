/*
 * Declares what a presenter can push to this card screen's view: an ad red envelope, UserRbRedCan
 * data, the white bar status, a loan's detail and a list of loans by type. It also covers a
 * save-jump success notice and a call to stop refreshing. The presenter side declares no methods.
 */
package com.jalrotro.qbm.ui.card.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.AdRedEnvelopeBean;
import com.jalrotro.qbm.bean.UserRbRedCanBean;
import com.jalrotro.qbm.bean.WhiteBarStatusBean;
import com.jalrotro.qbm.ui.lend.bean.LoanDetailBean;
import com.jalrotro.qbm.ui.lend.bean.LoansListByLoanTypeBean;

public interface WhiteCardContract {
    interface View extends BaseView {
        void showAdRedEnvelope(AdRedEnvelopeBean bean);

        void showUserRbRedCan(UserRbRedCanBean userRbRedCanBean);

        void showWhiteBarStatus(WhiteBarStatusBean whiteBarStatusBean);

        void showLoanDetail(LoanDetailBean loanDetailBean);

        void showLoansListByLoanType(LoansListByLoanTypeBean loansListByLoanTypeBean);

        void onSaveJumpSuccess();

        void stopRefresh();
    }

    interface Presenter {
    }
}
