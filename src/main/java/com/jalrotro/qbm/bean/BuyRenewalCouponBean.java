package com.jalrotro.qbm.bean;

public class BuyRenewalCouponBean {
}
