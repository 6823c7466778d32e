/*
 * Declares the view callbacks for the invitation screen, one per presenter request: the reward
 * summary and the shareable invitation text.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.InvitationMsgBean;
import com.jalrotro.qbm.bean.InvitationRewardBean;

public interface InvitationRewardContract {
    interface View extends BaseView {
        /**
         * Gets the reward data; showInvitationMsg gets the share text from a separate request.
         */
        void showInvitationReward(InvitationRewardBean result);

        void showInvitationMsg(InvitationMsgBean result);
    }
}
