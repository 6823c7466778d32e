package com.jalrotro.qbm.ui.my.contract;

/** The used coupons' list gets its pages as the unused one does. */
public interface UsedCouponContract {
    interface View extends UnusedCouponContract.View {
    }
}
