/*
 * Declares the single callback that receives one loan record's detail.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.LoanRecordDetailBean;

public interface LoanRecordDetailContract {
    interface View extends BaseView {
        void showDetail(LoanRecordDetailBean bean);
    }
}
