/*
 * Declares the update dialog callback; this View extends no base view, so it declares no loading
 * or error callbacks.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.ui.lend.bean.UpdateHintsBean;

public interface UpdateAppContract {
    interface View {
        void showUpdateDialog(UpdateHintsBean data);
    }
}
