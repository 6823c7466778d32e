package com.jalrotro.qbm.bean;

public class RenewalMsgBean {
    public static class RenewalBean {
        private String repaymentAmount;
        private String repaymentTime;
        private String renwalDay;
        private String repaymentDay;

        public String getRepaymentAmount() {
            return repaymentAmount;
        }

        public String getRepaymentTime() {
            return repaymentTime;
        }

        public String getRenwalDay() {
            return renwalDay;
        }

        public String getRepaymentDay() {
            return repaymentDay;
        }
    }
}
