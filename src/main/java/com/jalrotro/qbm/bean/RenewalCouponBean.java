/*
 * Read-only holder of a money string and couponList, whose Coupon rows carry id, money, startTime,
 * endTime, percent and discount, all as strings.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class RenewalCouponBean {
    private String money;
    private List<Coupon> couponList;

    public String getMoney() {
        return money;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public static class Coupon {
        private String id;
        /**
         * Each Coupon has its own money, separate from the outer money; both are text and must be
         * parsed before any arithmetic.
         */
        private String money;
        private String startTime;
        private String endTime;
        private String percent;
        private String discount;

        public String getId() {
            return id;
        }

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

        public String getDiscount() {
            return discount;
        }
    }
}
