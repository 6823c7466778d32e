package com.jalrotro.qbm.ui.my.bean;

public class BankCardListBean {
}
