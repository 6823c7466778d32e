/*
 * Holds a ForgetPwdContract.View through BasePresenter's attachView and runs requests with its
 * inherited toSubscribe.
 */
package com.jalrotro.qbm.ui.login.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.ui.login.contract.ForgetPwdContract;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.View>
        implements ForgetPwdContract.Presenter {
}
