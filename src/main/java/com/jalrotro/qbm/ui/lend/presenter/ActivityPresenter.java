/*
 * Fetches activity data for a market code and passes it to the attached view, showing a loading
 * indicator when the request starts and hiding it on completion.
 */
package com.jalrotro.qbm.ui.lend.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.lend.bean.ActivityBean;
import com.jalrotro.qbm.ui.lend.contract.ActivityContract;

public class ActivityPresenter extends BasePresenter<ActivityContract.View> implements ActivityContract.Presenter {

    public void loadActivity(String marketCode) {
        toSubscribe(HttpManager.getApi().getActivityData(marketCode), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("");
            }

            @Override
            protected void _onNext(Object object) {
                onActivityLoaded((ActivityBean) object);
            }

            // A null bean is dropped without any view call, so the screen gets neither data nor an
            // error in that case.
            protected void onActivityLoaded(ActivityBean bean) {
                if (bean != null) {
                    mView.showActivity(bean);
                }
            }

            @Override
            protected void _onError(String message) {
                // The tag is null here, so this failure carries no request tag for the view to
                // check.
                mView.showError(message, null);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();

            }
        });
    }

}
