/*
 * Read-only page of DetailBean rows with an int totalPages. Each row carries cashPaymentTime,
 * cashAmount and cashStateName strings and an int cashType.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class WalletDetailListBean {
    private List<DetailBean> list;
    private int totalPages;

    public List<DetailBean> getList() {
        return list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class DetailBean {
        private String cashPaymentTime;
        /**
         * cashType is an int that stays 0 until filled; the code shown gives its values no names.
         */
        private int cashType;
        private String cashAmount;
        private String cashStateName;

        public String getCashPaymentTime() {
            return cashPaymentTime;
        }

        public int getCashType() {
            return cashType;
        }

        public String getCashAmount() {
            return cashAmount;
        }

        public String getCashStateName() {
            return cashStateName;
        }
    }
}
