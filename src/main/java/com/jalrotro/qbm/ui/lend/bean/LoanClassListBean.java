package com.jalrotro.qbm.ui.lend.bean;

import java.util.List;

/**
 * Holds the loan classes that LoanMarketActivity turns into tabs. Each id is sent back to fetch
 * that class's products.
 */
public class LoanClassListBean {
    private List<LoanClassBean> list;

    public List<LoanClassBean> getList() {
        return list;
    }

    public static class LoanClassBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
