package com.jalrotro.qbm.bean;

public class RenewalMsgBean {
}
