/*
 * Drives the message center: notice pages, the user's pushed messages, and the read and delete
 * actions. Each request reports to its own view callback and passes its own tag to ViewSubscriber.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.MessageContentBean;
import com.jalrotro.qbm.bean.NoticeContentBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.ui.my.contract.MessageCenterContract;

public class MessageCenterPresenter extends BasePresenter<MessageCenterContract.View> {

    /**
     * Notices are fetched by page alone, with no user id.
     */
    public void getNotices(int page) {
        toSubscribe(HttpManager.getApi().getNotice(page), new ViewSubscriber<NoticeContentBean>(mView, "getNotice") {
            @Override
            protected void _onNext(NoticeContentBean bean) {
                mView.showNoticeContent(bean);
            }
        });
    }

    /**
     * isRead is passed to the server as a string filter together with the page number.
     */
    public void getMessages(String userId, String isRead, int page) {
        toSubscribe(HttpManager.getApi().getPushMessage(userId, isRead, page), new ViewSubscriber<MessageContentBean>(mView, "getMessage") {
            @Override
            protected void _onNext(MessageContentBean bean) {
                mView.showMessageContent(bean);
            }
        });
    }

    /**
     * Marks one pushed message by its id; the success callback carries no data.
     */
    public void setMessageRead(String pushId) {
        toSubscribe(HttpManager.getApi().setMessageRead(pushId), new ViewSubscriber<Object>(mView, "setMessageRead") {
            @Override
            protected void _onNext(Object o) {
                mView.onMessageMarkedRead();
            }
        });
    }

    /**
     * Deletes by push id; the view gets no updated list from this call.
     */
    public void deleteMessage(String pushId) {
        toSubscribe(HttpManager.getApi().deleteMessage(pushId), new ViewSubscriber<Object>(mView, "deleteMessage") {
            @Override
            protected void _onNext(Object o) {
                mView.onMessageDeleted();
            }
        });
    }

    /**
     * Marks every message of the user as read in one request.
     */
    public void setAllMessageRead(String userId) {
        toSubscribe(HttpManager.getApi().setAllRead(userId), new ViewSubscriber<Object>(mView, "setAllRead") {
            @Override
            protected void _onNext(Object o) {
                mView.onAllMessagesRead();
            }
        });
    }
}
