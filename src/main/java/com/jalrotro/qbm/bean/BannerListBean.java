/*
 * Holds the banner list. Each BannerBean has five string fields, three with underscored names
 * (show_type, gc_title, gc_id) whose getters keep the underscore. Nothing is parsed, so every
 * value stays as text and unset ones are null.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class BannerListBean {
    private List<BannerBean> bannerList;

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public static class BannerBean {
        private String imgurl;
        private String reurl;
        private String show_type;
        private String gc_title;
        private String gc_id;

        public String getImgurl() {
            return imgurl;
        }

        public String getReurl() {
            return reurl;
        }

        public String getShow_type() {
            return show_type;
        }

        public String getGc_title() {
            return gc_title;
        }

        public String getGc_id() {
            return gc_id;
        }
    }
}
