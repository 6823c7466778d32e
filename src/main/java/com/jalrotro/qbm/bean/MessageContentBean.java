/*
 * Read-only page of pushMessages rows (id, title, message, isRead and createTime strings), an int
 * totalPages and a message_count string. Until filled, totalPages stays 0 and message_count stays
 * null.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class MessageContentBean {
    private List<PushMessagesBean> pushMessages;
    private int totalPages;
    private String message_count;

    public List<PushMessagesBean> getPushMessages() {
        return pushMessages;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getMessage_count() {
        return message_count;
    }

    public static class PushMessagesBean {
        private String id;
        private String title;
        private String message;
        /**
         * isRead is text, not a boolean, so compare its value as a string.
         */
        private String isRead;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getIsRead() {
            return isRead;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
