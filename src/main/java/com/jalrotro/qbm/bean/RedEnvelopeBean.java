/*
 * Read-only page of redList rows, a sumMoney string and an int totalResultSize. Each RedListBean
 * row holds amount, redName, timeStr, descTime and status as strings and is Serializable on its
 * own. UserRbRedCanBean reuses it as its row type, so changes to it reach both lists.
 */
package com.jalrotro.qbm.bean;

import java.io.Serializable;
import java.util.List;

public class RedEnvelopeBean {
    private List<RedListBean> redList;
    private String sumMoney;
    private int totalResultSize;

    public List<RedListBean> getRedList() {
        return redList;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public int getTotalResultSize() {
        return totalResultSize;
    }

    public static class RedListBean implements Serializable {
        private String amount;
        private String redName;
        private String timeStr;
        private String descTime;
        private String status;

        public String getAmount() {
            return amount;
        }

        public String getRedName() {
            return redName;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public String getDescTime() {
            return descTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
