package com.jalrotro.qbm.ui.mall.contract;

import com.jalrotro.qbm.base.BaseView;

/**
 * A screen that GlobalPresenter loads: the request's data comes to showData, be it an address,
 * an order, a list of orders or a goods' detail.
 */
public interface GlobalContract {
    interface View<T> extends BaseView {
        void showData(T data);
    }
}
