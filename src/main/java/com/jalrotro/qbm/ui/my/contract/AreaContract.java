package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.AreaListBean;

public interface AreaContract {
    /** Each step of the region picker (provinces, cities, areas) is shown as an area list. */
    interface View extends BaseView {
        void showAreaList(AreaListBean areaList);
    }
}
