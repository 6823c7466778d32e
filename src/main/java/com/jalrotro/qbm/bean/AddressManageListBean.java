/*
 * Holds the list of saved addresses. Each AddressListBean has string fields trueName, mobPhone,
 * province, city, area and areaInfo, plus int fields for the address, province, city and area ids
 * and for isDefault.
 */
package com.jalrotro.qbm.bean;

import java.io.Serializable;
import java.util.List;

public class AddressManageListBean {
    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    /**
     * Serializable, so one entry can be passed in an Intent or Bundle extra.
     */
    public static class AddressListBean implements Serializable {
        private int addressId;
        private String trueName;
        private String mobPhone;
        private String province;
        private String city;
        private String area;
        private String areaInfo;
        /**
         * An int, not a boolean. If this field is absent from the data it reads as 0, and so do
         * the int id fields below.
         */
        private int isDefault;
        private int provinceId;
        private int cityId;
        private int areaId;

        public int getAddressId() {
            return addressId;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getMobPhone() {
            return mobPhone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAreaInfo() {
            return areaInfo;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public int getAreaId() {
            return areaId;
        }
    }
}
