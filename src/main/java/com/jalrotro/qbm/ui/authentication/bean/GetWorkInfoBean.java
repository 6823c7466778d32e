/*
 * Holds the company name, phone and address read back from the server. With getters only, the
 * values are set by reflection, such as by a JSON parser.
 */
package com.jalrotro.qbm.ui.authentication.bean;

/**
 * The saved work information (empty fields until saved).
 */
public class GetWorkInfoBean {
    private String company_name;
    private String company_phone;
    private String company_address;

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public String getCompany_address() {
        return company_address;
    }
}
