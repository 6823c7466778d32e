/*
 * The url returned after a photo upload, handed back with the photo's type.
 */
package com.jalrotro.qbm.ui.authentication.bean;

public class ImageDataBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
