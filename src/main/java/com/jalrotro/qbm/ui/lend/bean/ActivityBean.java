package com.jalrotro.qbm.ui.lend.bean;

/**
 * A title and a url, read from the server with getters only.
 */
public class ActivityBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
