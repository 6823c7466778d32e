/*
 * Holds the verification hub's server answer, wrapped in an item that PerfectInformationPresenter
 * passes whole to the view's showInformation. The item carries the number of required items and
 * status codes for contacts and real-name verification. It also has three lists of
 * AuthenticationinformationBean (required, optional and a plain list), plus the real name and ID
 * card number. All fields come from the response, since the classes have getters only.
 */
package com.jalrotro.qbm.ui.authentication.bean;

import java.util.List;

public class PerfectInformationRequestBean {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private int mustBeCount;
        private int contacts_status;
        private int real_verify_status;
        private List<AuthenticationinformationBean> noMustBeList;
        private List<AuthenticationinformationBean> isMustBeList;
        private List<AuthenticationinformationBean> list;
        private String realName;
        private String idCard;

        public int getMustBeCount() {
            return mustBeCount;
        }

        public int getContacts_status() {
            return contacts_status;
        }

        public int getReal_verify_status() {
            return real_verify_status;
        }

        public List<AuthenticationinformationBean> getNoMustBeList() {
            return noMustBeList;
        }

        public List<AuthenticationinformationBean> getIsMustBeList() {
            return isMustBeList;
        }

        public List<AuthenticationinformationBean> getList() {
            return list;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdCard() {
            return idCard;
        }
    }
}
