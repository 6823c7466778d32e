package com.jalrotro.qbm.bean;

/** Provinces come in AreaListBean's shape ({area:[{areaId, areaName}]}), so the picker lists them alike. */
public class ProvinceListBean extends AreaListBean {
}
