package com.jalrotro.qbm.ui.my.presenter;

/** The used coupons' list loads its pages as the unused one does (type 2). */
public class UsedCouponPresenter extends UnusedCouponPresenter {
}
