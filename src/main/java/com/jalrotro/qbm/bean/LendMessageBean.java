/*
 * Read-only holder of four strings (pay_money, protocol_url, customer_type and is_show_function)
 * and three lists: loan_term of LoanTermBean, loan_purpose of LoanPurposeBean and bank_detail of
 * BankDetailBean. The getters keep the underscored field names, as in getPay_money. No class in
 * the file has a setter, so each field, including the selected flags, stays at its Java default
 * (null or false) until something outside fills it.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class LendMessageBean {
    private String pay_money;
    private String protocol_url;
    private String customer_type;
    private String is_show_function;
    private List<LoanTermBean> loan_term;
    private List<LoanPurposeBean> loan_purpose;
    private List<BankDetailBean> bank_detail;

    public String getPay_money() {
        return pay_money;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    /**
     * is_show_function is a string, not a boolean, so test its text.
     */
    public String getIs_show_function() {
        return is_show_function;
    }

    public List<LoanTermBean> getLoan_term() {
        return loan_term;
    }

    public List<LoanPurposeBean> getLoan_purpose() {
        return loan_purpose;
    }

    public List<BankDetailBean> getBank_detail() {
        return bank_detail;
    }

    /**
     * Each card holds three strings: bank_image, bank_name and bank_card.
     */
    public static class BankDetailBean {
        private String bank_image;
        private String bank_name;
        private String bank_card;

        public String getBank_image() {
            return bank_image;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_card() {
            return bank_card;
        }
    }

    public static class LoanTermBean {
        private String time;

        public String getTime() {
            return time;
        }
    }

    public static class LoanPurposeBean {
        private String purpose;
        private boolean selected;

        public String getPurpose() {
            return purpose;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * Pairs a time string with a selected flag, which is LoanTermBean's shape plus that flag.
     */
    public static class DeadlineBean {
        private String time;
        private boolean selected;

        public String getTime() {
            return time;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
