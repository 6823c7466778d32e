package com.jalrotro.qbm.ui.authentication.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.ui.authentication.bean.ImageDataBean;
import com.jalrotro.qbm.ui.authentication.bean.PersonalInformationRequestBean;

public interface PersonalInformationContract {
    /**
     * The personal-information form is filled from the server, told of each photo uploaded and of
     * the form saved.
     */
    interface View extends BaseView {
        void showPersonalInformation(PersonalInformationRequestBean bean);

        void showImage(int type, ImageDataBean bean);

        void showSaved();
    }
}
