/*
 * Read-only holder of repayAmount and loanAmount as doubles, repayStatus as an int, and createdAt,
 * assetOrderId, repaymentType and four URL strings, plus repayDetail, a list of RepayDetailBean
 * periods. Because no code here assigns these fields, the numeric ones stay 0 and the rest null
 * until something outside fills them.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class LoanRecordDetailBean {
    /**
     * Amounts are doubles, so a sum of period amounts can carry binary rounding; round or format
     * it before showing it.
     */
    private double repayAmount;
    private double loanAmount;
    private String createdAt;
    private List<RepayDetailBean> repayDetail;
    private int repayStatus;
    private String assetOrderId;
    private String protocol_url;
    private String withholding_url;
    private String platformservice_url;
    private String borrow_url;
    private String repaymentType;

    public double getRepayAmount() {
        return repayAmount;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<RepayDetailBean> getRepayDetail() {
        return repayDetail;
    }

    public int getRepayStatus() {
        return repayStatus;
    }

    public String getAssetOrderId() {
        return assetOrderId;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public String getWithholding_url() {
        return withholding_url;
    }

    public String getPlatformservice_url() {
        return platformservice_url;
    }

    public String getBorrow_url() {
        return borrow_url;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    /** One repayment period; status "1" once repaid. */
    public static class RepayDetailBean {
        /**
         * The per-period amount is a double, while status is a string that must be compared as
         * text.
         */
        private double amount;
        private String repayTime;
        private String status;

        public double getAmount() {
            return amount;
        }

        public String getRepayTime() {
            return repayTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
