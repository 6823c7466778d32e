package com.jalrotro.qbm.base;

import com.jalrotro.qbm.bean.BaseResponse;
import com.jalrotro.qbm.http.HttpSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A presenter holds its view and runs its requests off the main thread, delivering the answers on it.
 */
public class BasePresenter<V> {
    public V mView;

    public void attachView(V view) {
        mView = view;
    }

    @SuppressWarnings("unchecked")
    public void toSubscribe(Observable<? extends BaseResponse> observable, HttpSubscriber subscriber) {
        ((Observable<BaseResponse>) observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
