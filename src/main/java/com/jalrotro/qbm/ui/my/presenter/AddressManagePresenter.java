/*
 * Loads, deletes and sets the default address for a user, passing each result to the address list
 * view. Each request overrides only _onNext and hands the view and a tag naming the request to
 * ViewSubscriber for everything else.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.AddressManageListBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.ui.my.contract.AddressManageContract;

public class AddressManagePresenter extends BasePresenter<AddressManageContract.View> {

    /**
     * The whole list arrives in one response; no page is requested.
     */
    public void loadAddressList(int userId) {
        toSubscribe(HttpManager.getApi().getAddressList(userId), new ViewSubscriber<AddressManageListBean>(mView, "addressList") {
            @Override
            protected void _onNext(AddressManageListBean bean) {
                mView.showAddressList(bean);
            }
        });
    }

    public void deleteAddress(int userId, int addressId) {
        // Success carries no data; the view gets no updated list from this call.
        toSubscribe(HttpManager.getApi().deleteAddress(userId, addressId), new ViewSubscriber<Object>(mView, "deleteAddress") {
            @Override
            protected void _onNext(Object o) {
                mView.onDeleteSuccess();
            }
        });
    }

    public void setDefaultAddress(int userId, int addressId) {
        // Like delete, success only signals; showing the new default is left to the view.
        toSubscribe(HttpManager.getApi().setDefaultAddress(userId, addressId), new ViewSubscriber<Object>(mView, "setDefaultAddress") {
            @Override
            protected void _onNext(Object o) {
                mView.onSetDefaultSuccess();
            }
        });
    }
}
