/*
 * Pairs an AddressBean.AddressChild address with a MyOrderBean.MyOrderItem order; both stay null
 * until filled.
 */
package com.jalrotro.qbm.bean;

public class OrderInfoBean {
    private AddressBean.AddressChild address;
    private MyOrderBean.MyOrderItem order;

    public AddressBean.AddressChild getAddress() {
        return address;
    }

    public MyOrderBean.MyOrderItem getOrder() {
        return order;
    }
}
