package com.jalrotro.qbm.ui.lend.bean;

import java.util.List;

public class LoansListByLoanTypeBean {
    private List<ClassifyBean> classify;

    public List<ClassifyBean> getClassify() {
        return classify;
    }

    /** A row of this list; no caller reads a field of it yet. */
    public static class ClassifyBean {
    }
}
