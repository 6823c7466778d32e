package com.jalrotro.qbm.bean;

/** Cities come in AreaListBean's shape ({area:[{areaId, areaName}]}), so the picker lists them alike. */
public class CityListBean extends AreaListBean {
}
