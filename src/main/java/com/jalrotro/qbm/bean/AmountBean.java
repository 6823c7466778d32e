/*
 * Four string values, amounts and period included, kept as text: nothing is parsed or rounded
 * here, and an unset field is null.
 */
package com.jalrotro.qbm.bean;

public class AmountBean {
    private String btStatus;
    private String amountAvailable;
    private String availableDeposit;
    private String period;

    public String getBtStatus() {
        return btStatus;
    }

    public String getAmountAvailable() {
        return amountAvailable;
    }

    public String getAvailableDeposit() {
        return availableDeposit;
    }

    public String getPeriod() {
        return period;
    }
}
