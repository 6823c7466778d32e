/*
 * Pay-success screen contract: a pick-up success callback and a presenter contract with no
 * methods.
 */
package com.jalrotro.qbm.ui.mall.contract;

import com.jalrotro.qbm.base.BaseView;

public interface PaySuccessContract {
    interface View extends BaseView {
        void onPickUpSuccess();
    }

    interface Presenter {
    }
}
