/*
 * Holds three BigDecimal amounts, a dis_count string and a list of coupons; BigDecimal keeps
 * decimal money exact, unlike double.
 */
package com.jalrotro.qbm.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CouponMessageBean {
    private BigDecimal available_alance;
    private BigDecimal pay_money;
    private BigDecimal dis_paymoney;
    private String dis_count;
    /**
     * Inside this class, CouponBean resolves to the nested class below, not to the top-level
     * com.jalrotro.qbm.bean.CouponBean, because a member class shadows a same-package class of the
     * same simple name.
     */
    private List<CouponBean> coupon;

    public BigDecimal getAvailable_alance() {
        return available_alance;
    }

    public BigDecimal getPay_money() {
        return pay_money;
    }

    public BigDecimal getDis_paymoney() {
        return dis_paymoney;
    }

    public String getDis_count() {
        return dis_count;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    /**
     * Serializable, so one coupon can travel in an Intent or Bundle extra.
     */
    public static class CouponBean implements Serializable {
        private String id;
        private String percent;
        private String discount;
        private String money;

        public String getId() {
            return id;
        }

        public String getPercent() {
            return percent;
        }

        public String getDiscount() {
            return discount;
        }

        public String getMoney() {
            return money;
        }
    }
}
