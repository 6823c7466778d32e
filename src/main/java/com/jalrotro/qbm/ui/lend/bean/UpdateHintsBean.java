package com.jalrotro.qbm.ui.lend.bean;

import java.io.Serializable;

/**
 * Holds Android update information wrapped in item: a version, its display name and a url, all
 * strings. Only the inner item is Serializable, so it alone can be put in an Intent or a Bundle.
 */
public class UpdateHintsBean {
    private UpdateItemBean item;

    public UpdateItemBean getItem() {
        return item;
    }

    public static class UpdateItemBean implements Serializable {
        private String androidVersion;
        private String androidVersionName;
        private String androidUrl;

        public String getAndroidVersion() {
            return androidVersion;
        }

        public String getAndroidVersionName() {
            return androidVersionName;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }
    }
}
