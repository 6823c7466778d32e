package com.jalrotro.qbm.bean;

import java.util.List;

public class GoodsTypeBean {
    private List<TypeItem> classify;

    public List<TypeItem> getClassify() {
        return classify;
    }

    public static class TypeItem {
        private String gcId;

        public String getGcId() {
            return gcId;
        }
    }
}
