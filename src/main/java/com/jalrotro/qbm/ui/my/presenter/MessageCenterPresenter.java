package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.MessageContentBean;
import com.jalrotro.qbm.bean.NoticeContentBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.my.contract.MessageCenterContract;

public class MessageCenterPresenter extends BasePresenter<MessageCenterContract.View> {

    public void getNotices(int page) {
        toSubscribe(HttpManager.getApi().getNotice(page), new Request<NoticeContentBean>("getNotice") {
            @Override
            protected void _onNext(NoticeContentBean bean) {
                mView.showNoticeContent(bean);
            }
        });
    }

    public void getMessages(String userId, String isRead, int page) {
        toSubscribe(HttpManager.getApi().getPushMessage(userId, isRead, page), new Request<MessageContentBean>("getMessage") {
            @Override
            protected void _onNext(MessageContentBean bean) {
                mView.showMessageContent(bean);
            }
        });
    }

    public void setMessageRead(String pushId) {
        toSubscribe(HttpManager.getApi().setMessageRead(pushId), new Request<Object>("setMessageRead") {
            @Override
            protected void _onNext(Object o) {
                mView.showMessagesLoaded();
            }
        });
    }

    public void deleteMessage(String pushId) {
        toSubscribe(HttpManager.getApi().deleteMessage(pushId), new Request<Object>("deleteMessage") {
            @Override
            protected void _onNext(Object o) {
                mView.showEmptyState();
            }
        });
    }

    public void setAllMessageRead(String userId) {
        toSubscribe(HttpManager.getApi().setAllRead(userId), new Request<Object>("setAllRead") {
            @Override
            protected void _onNext(Object o) {
                mView.showNoticesLoaded();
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
