/*
 * Holds a single keyword string that callers can only read, through a getter.
 */
package com.jalrotro.qbm.ui.mall.bean;

public class AutoCompleteBean {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
