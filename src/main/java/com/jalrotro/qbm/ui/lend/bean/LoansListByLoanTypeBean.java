package com.jalrotro.qbm.ui.lend.bean;

import java.util.List;

/**
 * Holds the products of one loan class under classify. LoanProductAdapter shows each name and
 * intro, and LoanMarketActivity requests details by the id.
 */
public class LoansListByLoanTypeBean {
    private List<ClassifyBean> classify;

    public List<ClassifyBean> getClassify() {
        return classify;
    }

    /** A loan product. */
    public static class ClassifyBean {
        private int id;
        private String name;
        private String intro;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }
    }
}
