package com.jalrotro.qbm.bean;

import java.util.List;

public class LogisticsInformationBean {
    private List<ContextBean> shippingExpressContext;
    private String shippingExpressName;
    private String shippingCode;

    public List<ContextBean> getShippingExpressContext() {
        return shippingExpressContext;
    }

    public String getShippingExpressName() {
        return shippingExpressName;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    /** A row of this list; no caller reads a field of it yet. */
    public static class ContextBean {
    }
}
