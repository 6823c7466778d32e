/*
 * Read-only holder of shippingExpressName, shippingCode and shippingExpressContext, a list of
 * ContextBean steps that each pair a time string with context text.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class LogisticsInformationBean {
    /**
     * The steps stay in the order the list was filled, since nothing here sorts them by time.
     */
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

    /** One step of the shipment. */
    public static class ContextBean {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
