/*
 * Read-only holder of allMoney, an amount kept as a string.
 */
package com.jalrotro.qbm.bean;

public class StageWalletBean {
    private String allMoney;

    public String getAllMoney() {
        return allMoney;
    }
}
