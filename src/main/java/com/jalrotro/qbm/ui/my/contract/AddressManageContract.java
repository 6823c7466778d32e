/*
 * Callbacks from the presenter to the address list screen: the loaded list, and success signals
 * for deleting an address and for making one the default.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.AddressManageListBean;

public interface AddressManageContract {
    interface View extends BaseView {
        /**
         * Receives the whole list reply, not a single page.
         */
        void showAddressList(AddressManageListBean result);

        void onDeleteSuccess();

        void onSetDefaultSuccess();
    }
}
