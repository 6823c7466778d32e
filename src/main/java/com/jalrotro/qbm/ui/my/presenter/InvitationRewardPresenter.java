/*
 * Makes the two invitation requests, each reporting to its own view callback with its own tag.
 * They are independent, so neither waits for the other.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.InvitationMsgBean;
import com.jalrotro.qbm.bean.InvitationRewardBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.my.contract.InvitationRewardContract;
import com.jalrotro.qbm.http.ViewSubscriber;

public class InvitationRewardPresenter extends BasePresenter<InvitationRewardContract.View> {

    /** The reward to withdraw and the sharers' ranking. */
    public void getInvitationReward(String userId) {
        toSubscribe(HttpManager.getApi().getInvitationReward(userId), new ViewSubscriber<InvitationRewardBean>(mView, "invitationReward") {
            @Override
            protected void _onNext(InvitationRewardBean bean) {
                mView.showInvitationReward(bean);
            }
        });
    }

    /** The invitation text to share. */
    public void getInvitationMsg(String userId, String appName) {
        toSubscribe(HttpManager.getApi().getInvitationMsg(userId, appName), new ViewSubscriber<InvitationMsgBean>(mView, "invitationMsg") {
            @Override
            protected void _onNext(InvitationMsgBean bean) {
                mView.showInvitationMsg(bean);
            }
        });
    }
}
