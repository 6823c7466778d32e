/*
 * Holds the result of the personal-information request, which PersonalInformationPresenter passes
 * to the view's showPersonalInformation to fill the form.
 */
package com.jalrotro.qbm.ui.authentication.bean;

/**
 * The saved personal information (empty fields until saved) and the urls of the photos uploaded.
 */
public class PersonalInformationRequestBean {
    /**
     * All eleven fields are strings as read from the response, exposed through getters only.
     */
    private String name;
    private String idNumber;
    private String degree;
    private String homeArea;
    private String homeAddress;
    private String marriage;
    private String liveTime;
    private String nation;
    /**
     * The last three fields hold photo urls rather than text entered in the form.
     */
    private String faceUrl;
    private String idcardFacadeUrl;
    private String idcardContraryUrl;

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getDegree() {
        return degree;
    }

    public String getHomeArea() {
        return homeArea;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getNation() {
        return nation;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getIdcardFacadeUrl() {
        return idcardFacadeUrl;
    }

    public String getIdcardContraryUrl() {
        return idcardContraryUrl;
    }
}
