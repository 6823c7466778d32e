/*
 * One page of coupons: couponList holds listBean entries, and totalPages is an int that reads 0
 * when it is unset.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class CouponBean {
    private List<listBean> couponList;
    private int totalPages;

    public List<listBean> getCouponList() {
        return couponList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * listBean keeps its lowercase name; all six of its values, money and dates included, are text
     * and are not parsed here.
     */
    public static class listBean {
        private String money;
        private String startTime;
        private String endTime;
        private String percent;
        private String disCount;
        private String status;

        public String getMoney() {
            return money;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPercent() {
            return percent;
        }

        public String getDisCount() {
            return disCount;
        }

        public String getStatus() {
            return status;
        }
    }
}
