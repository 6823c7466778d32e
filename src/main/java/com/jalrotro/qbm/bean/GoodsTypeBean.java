/*
 * Read-only list of classify entries, each a TypeItem with gcId, gcName and gcImage strings;
 * getClassify returns null until the list is filled from outside.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class GoodsTypeBean {
    private List<TypeItem> classify;

    public List<TypeItem> getClassify() {
        return classify;
    }

    public static class TypeItem {
        private String gcId;
        private String gcName;
        private String gcImage;

        public String getGcId() {
            return gcId;
        }

        public String getGcName() {
            return gcName;
        }

        public String getGcImage() {
            return gcImage;
        }
    }
}
