// Small in-repo stand-in for com.moxie.client.model.TitleParams of the Moxie data-collection SDK,
// which no registry here serves. The builder keeps nothing.
package com.moxie.client.model;

public class TitleParams {
    public static class Builder {
        public Builder leftNormalImgResId(int resId) {
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder backgroundColor(int color) {
            return this;
        }

        public Builder immersedEnable(boolean enable) {
            return this;
        }

        public TitleParams build() {
            return new TitleParams();
        }
    }
}
