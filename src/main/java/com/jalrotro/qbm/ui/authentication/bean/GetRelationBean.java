package com.jalrotro.qbm.ui.authentication.bean;

/**
 * The saved emergency contacts (empty fields until saved): relation (type), name and mobile of the
 * first, and the same of the second (the _spare fields).
 */
public class GetRelationBean {
    private String type;
    private String name;
    private String mobile;
    private String relation_spare;
    private String name_spare;
    private String mobile_spare;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRelation_spare() {
        return relation_spare;
    }

    public String getName_spare() {
        return name_spare;
    }

    public String getMobile_spare() {
        return mobile_spare;
    }
}
