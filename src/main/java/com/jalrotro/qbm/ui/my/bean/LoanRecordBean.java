/*
 * Holds one page of loan records together with the total page count, which callers compare against
 * the page they asked for to decide whether more can be loaded.
 */
package com.jalrotro.qbm.ui.my.bean;

import java.util.List;

public class LoanRecordBean {
    private List<ListBean> list;
    private int totalPages;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * One loan: its repay id, the amount as a double, the creation time string and the repayment
     * type string.
     */
    public static class ListBean {
        private String repayId;
        private double loanAmount;
        private String createdAt;
        private String repaymentType;

        public String getRepayId() {
            return repayId;
        }

        public double getLoanAmount() {
            return loanAmount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getRepaymentType() {
            return repaymentType;
        }
    }
}
