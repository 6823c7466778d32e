/*
 * Sends the create or edit address request and reports the outcome to the address form view. Both
 * public methods feed one private save, which shows a saving message, then calls a success
 * callback or showError, and hides the loading on completion.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.BaseResponse;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.my.contract.AddressDetailContract;

import rx.Observable;

public class AddressDetailPresenter extends BasePresenter<AddressDetailContract.View> {

    /**
     * No address id is sent; the server creates a new address.
     */
    public void addAddress(int userId, String trueName, String mobPhone, int provinceId, int cityId, int areaId, String areaInfo) {
        save(HttpManager.getApi().createAddress(userId, trueName, mobPhone, provinceId, cityId, areaId, areaInfo), true);
    }

    /**
     * Same fields as addAddress plus the id of the address to overwrite.
     */
    public void updateAddress(int userId, int addressId, String trueName, String mobPhone, int provinceId, int cityId, int areaId, String areaInfo) {
        save(HttpManager.getApi().editAddress(userId, addressId, trueName, mobPhone, provinceId, cityId, areaId, areaInfo), false);
    }

    /**
     * The added flag picks both the success callback and the error tag, e.g. false gives
     * onUpdateSuccess or the tag "updateAddress".
     */
    private void save(Observable<BaseResponse> request, final boolean added) {
        toSubscribe(request, new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("保存中...");
            }

            @Override
            protected void _onNext(Object o) {
                if (added) {
                    mView.onAddSuccess();
                } else {
                    mView.onUpdateSuccess();
                }
            }

            @Override
            protected void _onError(String message) {
                // The tag tells the view which save failed.
                mView.showError(message, added ? "addAddress" : "updateAddress");
            }

            @Override
            protected void _onCompleted() {
                // Runs on completion only; the error path above does not hide the loading itself.
                mView.hideLoading();
            }
        });
    }
}
