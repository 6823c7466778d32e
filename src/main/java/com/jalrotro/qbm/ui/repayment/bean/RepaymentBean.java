package com.jalrotro.qbm.ui.repayment.bean;

public class RepaymentBean {
}
