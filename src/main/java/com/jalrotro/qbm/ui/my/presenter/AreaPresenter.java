/*
 * Fetches provinces, cities or areas and passes each list to the same view callback.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.AreaListBean;
import com.jalrotro.qbm.bean.BaseResponse;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.my.contract.AreaContract;

import rx.Observable;

/** The three steps of the region picker; each list arrives as an AreaListBean. */
public class AreaPresenter extends BasePresenter<AreaContract.View> {

    /**
     * First step; needs no parent id.
     */
    public void loadProvinces() {
        load(HttpManager.getApi().getProvinceList());
    }

    /**
     * Lists the cities under the chosen province.
     */
    public void loadCities(int provinceId) {
        load(HttpManager.getApi().getCityList(provinceId));
    }

    /**
     * Lists the areas under the chosen city.
     */
    public void loadAreas(int cityId) {
        load(HttpManager.getApi().getAreaList(cityId));
    }

    /**
     * The wildcard type lets the three endpoints' response types share this method. Every step
     * uses the error tag "area", so the tag alone does not tell which step failed.
     */
    private void load(Observable<? extends BaseResponse<? extends AreaListBean>> request) {
        toSubscribe(request, new HttpSubscriber<AreaListBean>() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(AreaListBean bean) {
                mView.showAreaList(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message, "area");
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }
}
