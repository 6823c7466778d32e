/*
 * Read-only page of ListBean rows, each with title, message and createTime strings, plus an int
 * totalPages that stays 0 until filled from outside.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class NoticeContentBean {
    private List<ListBean> list;
    private int totalPages;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class ListBean {
        private String title;
        private String message;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
