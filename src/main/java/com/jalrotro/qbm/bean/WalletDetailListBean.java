package com.jalrotro.qbm.bean;

public class WalletDetailListBean {
    public static class DetailBean {
        private String cashPaymentTime;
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
