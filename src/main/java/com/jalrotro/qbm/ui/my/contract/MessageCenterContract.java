package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.MessageContentBean;
import com.jalrotro.qbm.bean.NoticeContentBean;

/**
 * The message center view gets a page of messages or of notices, and the answer to marking one
 * message read, deleting one, and marking all read.
 */
public interface MessageCenterContract {
    interface View extends BaseView {
        /**
         * Receives one loaded page of messages to display.
         */
        void showMessageContent(MessageContentBean bean);

        void onMessageMarkedRead();

        void onMessageDeleted();

        void showNoticeContent(NoticeContentBean bean);

        void onAllMessagesRead();
    }

    interface Presenter {
    }
}
