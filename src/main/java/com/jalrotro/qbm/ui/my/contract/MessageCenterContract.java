package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.MessageContentBean;
import com.jalrotro.qbm.bean.NoticeContentBean;

/**
 * The message center view has separate content and loaded callbacks for messages and for notices,
 * and one shared empty state.
 */
public interface MessageCenterContract {
    interface View extends BaseView {
        /**
         * Receives one loaded page of messages to display.
         */
        void showMessageContent(MessageContentBean bean);

        void showMessagesLoaded();

        void showEmptyState();

        void showNoticeContent(NoticeContentBean bean);

        void showNoticesLoaded();
    }

    interface Presenter {
    }
}
