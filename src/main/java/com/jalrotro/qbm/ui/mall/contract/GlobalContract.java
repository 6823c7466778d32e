package com.jalrotro.qbm.ui.mall.contract;

import com.jalrotro.qbm.base.BaseView;

/**
 * A screen that GlobalPresenter loads: the request's data comes to showGoodsDetail, whatever the
 * screen shows of it.
 */
public interface GlobalContract {
    interface View<T> extends BaseView {
        void showGoodsDetail(T data);
    }
}
