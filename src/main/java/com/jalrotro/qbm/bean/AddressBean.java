/*
 * Wraps one AddressChild whose seven fields are all strings, read through getters with no setters;
 * a missing address leaves getAddress null.
 */
package com.jalrotro.qbm.bean;

public class AddressBean {
    private AddressChild address;

    public AddressChild getAddress() {
        return address;
    }

    public static class AddressChild {
        /**
         * addressId is a String here, while AddressManageListBean.AddressListBean keeps it as an
         * int, so moving an id between the two needs a conversion.
         */
        private String addressId;
        private String trueName;
        private String mobPhone;
        private String province;
        private String city;
        private String area;
        private String areaInfo;

        public String getAddressId() {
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
    }
}
