package com.jalrotro.qbm.http;

import com.jalrotro.qbm.bean.BaseResponse;

import java.io.IOException;

import rx.Subscriber;

/**
 * Unwraps the server's envelope: _onNext gets its data (which may be null), _onError a message to
 * show ("网络不可用" when the server can't be reached, else the server's own), and _onCompleted ends
 * every request, failed or not. _onStart runs on the subscribing thread before the request.
 */
public abstract class HttpSubscriber<T> extends Subscriber<BaseResponse<T>> {
    public static final String NETWORK_UNAVAILABLE = "网络不可用";

    @Override
    public void onStart() {
        _onStart();
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isSuccess()) {
            _onNext(response.getData());
        } else {
            _onError(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        _onError(e instanceof IOException ? NETWORK_UNAVAILABLE : e.getMessage());
        _onCompleted();
    }

    @Override
    public void onCompleted() {
        _onCompleted();
    }

    protected abstract void _onStart();

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);

    protected abstract void _onCompleted();
}
