package com.jalrotro.qbm.bean;

/** A page of the user's orders open for buy-back, as my orders list them. */
public class ResellOrderBean extends MyOrderBean {
}
