package com.jalrotro.qbm.ui.authentication.bean;

public class ImageDataBean {
}
