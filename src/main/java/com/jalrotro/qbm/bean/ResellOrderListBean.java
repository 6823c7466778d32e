package com.jalrotro.qbm.bean;

/** A page of the user's resell orders, to sell or sold, as my orders list them. */
public class ResellOrderListBean extends MyOrderBean {
}
