package com.jalrotro.qbm.ui.authentication.bean;

/**
 * One verification item as the server sends it: title, url, tag and status, where status 1 marks
 * it done.
 */
public class AuthenticationinformationBean {
    private int tag;
    private int status;
    private String url;
    private String title;

    public int getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
