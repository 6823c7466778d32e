package com.jalrotro.qbm.ui.lend.bean;

public class LoansListByLoanTypeBean {
}
