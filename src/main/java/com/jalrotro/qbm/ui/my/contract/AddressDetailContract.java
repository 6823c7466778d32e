/*
 * Callbacks from the presenter to the address editing screen, one after an address is added and
 * one after it is updated.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;

public interface AddressDetailContract {
    interface View extends BaseView {
        void onAddSuccess();

        void onUpdateSuccess();
    }
}
