/*
 * Holds a show string and a list of Coupon entries, each with three strings; an absent list reads
 * as null, not as an empty list.
 */
package com.jalrotro.qbm.bean;

import java.io.Serializable;
import java.util.List;

public class AdRedEnvelopeBean {
    private String show;
    private List<Coupon> redList;

    public String getShow() {
        return show;
    }

    public List<Coupon> getRedList() {
        return redList;
    }

    /**
     * Serializable, so a coupon can be put in an Intent or Bundle extra.
     */
    public static class Coupon implements Serializable {
        private String amount;
        private String redName;
        private String timeStr;

        public String getAmount() {
            return amount;
        }

        public String getRedName() {
            return redName;
        }

        public String getTimeStr() {
            return timeStr;
        }
    }
}
