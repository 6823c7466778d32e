package com.jalrotro.qbm.ui.lend.bean;

/**
 * A loan product's page url and its id, the id kept as text.
 */
public class LoanDetailBean {
    private String jump_url;
    private String id;

    public String getJump_url() {
        return jump_url;
    }

    public String getId() {
        return id;
    }
}
