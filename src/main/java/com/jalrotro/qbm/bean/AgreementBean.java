/*
 * Holds five strings, one per field, each returned unchanged by its getter; any field not set
 * stays null.
 */
package com.jalrotro.qbm.bean;

public class AgreementBean {
    private String platformServiceH5;
    private String rxgRiskNotice;
    private String rxgBorrowAgreement;
    private String rxgPaymentAgreement;
    private String rxgWithholdAuthorization;

    public String getPlatformServiceH5() {
        return platformServiceH5;
    }

    public String getRxgRiskNotice() {
        return rxgRiskNotice;
    }

    public String getRxgBorrowAgreement() {
        return rxgBorrowAgreement;
    }

    public String getRxgPaymentAgreement() {
        return rxgPaymentAgreement;
    }

    public String getRxgWithholdAuthorization() {
        return rxgWithholdAuthorization;
    }
}
