/*
 * Two strings, iswsxx and sfbk, returned unchanged; each is null when unset.
 */
package com.jalrotro.qbm.bean;

public class BankCardAndInforBean {
    private String iswsxx;
    private String sfbk;

    public String getIswsxx() {
        return iswsxx;
    }

    public String getSfbk() {
        return sfbk;
    }
}
