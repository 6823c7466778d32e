/*
 * A list of AreaBean pairs, each an int areaId and a String areaName; CityListBean extends this
 * class to reuse the same shape.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class AreaListBean {
    private List<AreaBean> area;

    public List<AreaBean> getArea() {
        return area;
    }

    public static class AreaBean {
        private int areaId;
        private String areaName;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}
