/*
 * Holds a repayment-list response: the order's instalments, each with an exact BigDecimal amount,
 * an id and a time. select is the only field with a setter, so it can record a row's tick state on
 * the client.
 */
package com.jalrotro.qbm.ui.repayment.bean;

import java.math.BigDecimal;
import java.util.List;

public class RepaymentListBean {
    private List<RepayOrderBean> repayOrder;

    public List<RepayOrderBean> getRepayOrder() {
        return repayOrder;
    }

    public static class RepayOrderBean {
        /**
         * Starts false, so every instalment arrives unticked.
         */
        private boolean select;
        /**
         * BigDecimal keeps amounts exact. RepaymentListAdapter shows it with setScale(2), so 12.5
         * is shown as "￥12.50".
         */
        private BigDecimal repaymentAmount;
        private String repayId;
        private String repaymentTime;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public BigDecimal getRepaymentAmount() {
            return repaymentAmount;
        }

        public String getRepayId() {
            return repayId;
        }

        public String getRepaymentTime() {
            return repaymentTime;
        }
    }
}
