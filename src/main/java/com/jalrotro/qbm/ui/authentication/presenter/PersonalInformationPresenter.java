/*
 * Runs the personal-information screen's three requests: load, photo upload and save. Each
 * subscription is a ViewSubscriber built with the view and its own key (informationKey, uploadKey
 * or saveKey), and only the success path is written here. Results go to the matching view method:
 * showPersonalInformation, showImage or showSaved.
 */
package com.jalrotro.qbm.ui.authentication.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.ui.authentication.bean.ImageDataBean;
import com.jalrotro.qbm.ui.authentication.bean.PersonalInformationRequestBean;
import com.jalrotro.qbm.ui.authentication.contract.PersonalInformationContract;

import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInformationPresenter extends BasePresenter<PersonalInformationContract.View> {
    public static final String informationKey = "personalInformation";
    public static final String uploadKey = "uploadImage";
    public static final String saveKey = "savePersonalInformation";

    public void getPersonalInformation() {
        toSubscribe(HttpManager.getApi().getPersonalInformation(), new ViewSubscriber<PersonalInformationRequestBean>(mView, informationKey) {
            @Override
            protected void _onNext(PersonalInformationRequestBean bean) {
                mView.showPersonalInformation(bean);
            }
        });
    }

    /** type: 1 face, 2 ID card front, 3 ID card back. */
    public void uploadImage(final int type, byte[] image) {
        // The raw bytes go out as one multipart part named "file", always named photo.jpg and
        // typed image/jpeg. The type travels alongside in a one-entry map.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "photo.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), image));
        toSubscribe(HttpManager.getApi().uploadImageFile(file, Collections.singletonMap("type", type)),
                new ViewSubscriber<ImageDataBean>(mView, uploadKey) {
                    @Override
                    protected void _onNext(ImageDataBean bean) {
                        // type is final so the callback can pass it back, letting the view tell
                        // which of the three photos the returned url belongs to.
                        mView.showImage(type, bean);
                    }
                });
    }

    public void savePersonalInformation(Map<String, String> map) {
        toSubscribe(HttpManager.getApi().savePersonInformation(map), new ViewSubscriber<Object>(mView, saveKey) {
            @Override
            protected void _onNext(Object o) {
                // The save's response body is ignored; success alone triggers showSaved.
                mView.showSaved();
            }
        });
    }
}
