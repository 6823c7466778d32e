package com.jalrotro.qbm.bean;

public class RenewalCouponBean {
    public static class Coupon {
        private String money;
        private String startTime;
        private String endTime;
        private String percent;
        private String discount;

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
