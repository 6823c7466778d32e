/*
 * Read-only holder of a currentReward string and a rankList of RankBean rows, each row pairing a
 * userName with a totalAmount string.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class InvitationRewardBean {
    private String currentReward;
    private List<RankBean> rankList;

    public String getCurrentReward() {
        return currentReward;
    }

    public List<RankBean> getRankList() {
        return rankList;
    }

    public static class RankBean {
        private String userName;
        /**
         * The amount is kept as text, so parse it before comparing or summing.
         */
        private String totalAmount;

        public String getUserName() {
            return userName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
