/*
 * Read-only list of RenewalBean rows, each with periodId, repayment amount, time and day strings
 * plus a select flag. The select flag is the only field a caller can change.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class RenewalMsgBean {
    private List<RenewalBean> list;

    public List<RenewalBean> getList() {
        return list;
    }

    public static class RenewalBean {
        private String periodId;
        private String repaymentAmount;
        private String repaymentTime;
        private String renwalDay;
        private String repaymentDay;
        /**
         * select starts false and nothing here keeps the choice to one row, so a caller that wants
         * only one row chosen must clear the others itself.
         */
        private boolean select;

        public String getPeriodId() {
            return periodId;
        }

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
