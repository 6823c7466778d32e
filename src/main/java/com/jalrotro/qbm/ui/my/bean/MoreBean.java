/*
 * Wraps the "more" page content under the key item.
 */
package com.jalrotro.qbm.ui.my.bean;

public class MoreBean {
    private MoreContentBean item;

    public MoreContentBean getItem() {
        return item;
    }
}
