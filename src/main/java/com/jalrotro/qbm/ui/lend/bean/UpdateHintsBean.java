package com.jalrotro.qbm.ui.lend.bean;

public class UpdateHintsBean {
    private UpdateItemBean item;

    public UpdateItemBean getItem() {
        return item;
    }

    public static class UpdateItemBean {
        private String androidVersion;
        private String androidVersionName;

        public String getAndroidVersion() {
            return androidVersion;
        }

        public String getAndroidVersionName() {
            return androidVersionName;
        }
    }
}
