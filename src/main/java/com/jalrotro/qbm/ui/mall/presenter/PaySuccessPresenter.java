package com.jalrotro.qbm.ui.mall.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.ui.mall.contract.PaySuccessContract;

public class PaySuccessPresenter extends BasePresenter<PaySuccessContract.View>
        implements PaySuccessContract.Presenter {

    /**
     * Error tag used by the pick-up request subscriber.
     */
    public final String pickUpTag = "pickUp";
}
