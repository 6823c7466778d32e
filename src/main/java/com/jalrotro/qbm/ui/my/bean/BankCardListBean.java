/*
 * Describes the bank-card reply: the cards already bound, a URL string for binding another card
 * and a real-name status string. Both this class and its nested card class expose getters only.
 */
package com.jalrotro.qbm.ui.my.bean;

import java.util.List;

public class BankCardListBean {
    /**
     * Stays null when the reply carries no list.
     */
    private List<BankListBean> bankList;
    private String bindBankUrl;
    private String realNameStatus;

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public String getBindBankUrl() {
        return bindBankUrl;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    /**
     * One bound card, with its numeric id, bank name, bank image string, card number and phone.
     */
    public static class BankListBean {
        private int id;
        private String bankName;
        private String bankImage;
        private String cardNo;
        private String phone;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankImage() {
            return bankImage;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getPhone() {
            return phone;
        }
    }
}
