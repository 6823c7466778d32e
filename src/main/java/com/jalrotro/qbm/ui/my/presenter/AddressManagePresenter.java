package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.AddressManageListBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.my.contract.AddressManageContract;

public class AddressManagePresenter extends BasePresenter<AddressManageContract.View> {

    public void loadAddressList(int userId) {
        toSubscribe(HttpManager.getApi().getAddressList(userId), new Request<AddressManageListBean>("addressList") {
            @Override
            protected void _onNext(AddressManageListBean bean) {
                mView.showAddressList(bean);
            }
        });
    }

    public void deleteAddress(int userId, int addressId) {
        toSubscribe(HttpManager.getApi().deleteAddress(userId, addressId), new Request<Object>("deleteAddress") {
            @Override
            protected void _onNext(Object o) {
                mView.onDeleteSuccess();
            }
        });
    }

    public void setDefaultAddress(int userId, int addressId) {
        toSubscribe(HttpManager.getApi().setDefaultAddress(userId, addressId), new Request<Object>("setDefaultAddress") {
            @Override
            protected void _onNext(Object o) {
                mView.onSetDefaultSuccess();
            }
        });
    }

    /** Loading while it runs; a failure goes to the view under the request's tag. */
    private abstract class Request<T> extends HttpSubscriber<T> {
        private final String tag;

        Request(String tag) {
            this.tag = tag;
        }

        @Override
        protected void _onStart() {
            mView.showLoading("加载中...");
        }

        @Override
        protected void _onError(String message) {
            mView.showError(message, tag);
        }

        @Override
        protected void _onCompleted() {
            mView.hideLoading();
        }
    }
}
