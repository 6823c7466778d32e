/*
 * Carries the "more" page data: service contacts, verification states, wallet money and three
 * counts. Only service and verify_info cross a Parcel, written and read in the same order, so a
 * copy rebuilt from an Intent has a null wallet_money and three counts of 0. Both nested beans
 * parcel all their own fields. Each class has the public CREATOR that Android needs to rebuild it.
 */
package com.jalrotro.qbm.ui.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Travels to MoreActivity as the Parcelable extra "bean" (service and verify_info only). */
public class MoreContentBean implements Parcelable {
    private ServiceBean service;
    private VerifyInfoBean verify_info;
    /**
     * This field and the three counts below are not parcelled and reset on the receiving side.
     */
    private String wallet_money;
    private int message_count;
    private int red_count;
    private int bank_card_count;

    /**
     * Reads must follow writeToParcel's order, service then verify_info; each is rebuilt through
     * its own class loader.
     */
    protected MoreContentBean(Parcel in) {
        service = in.readParcelable(ServiceBean.class.getClassLoader());
        verify_info = in.readParcelable(VerifyInfoBean.class.getClassLoader());
    }

    public ServiceBean getService() {
        return service;
    }

    public VerifyInfoBean getVerify_info() {
        return verify_info;
    }

    public String getWallet_money() {
        return wallet_money;
    }

    public int getMessage_count() {
        return message_count;
    }

    public int getRed_count() {
        return red_count;
    }

    public int getBank_card_count() {
        return bank_card_count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on unchanged to the nested writes.
        dest.writeParcelable(service, flags);
        dest.writeParcelable(verify_info, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this through the public static field named CREATOR when rebuilding the bean
     * from a Parcel.
     */
    public static final Creator<MoreContentBean> CREATOR = new Creator<MoreContentBean>() {
        @Override
        public MoreContentBean createFromParcel(Parcel in) {
            return new MoreContentBean(in);
        }

        @Override
        public MoreContentBean[] newArray(int size) {
            return new MoreContentBean[size];
        }
    };

    public static class ServiceBean implements Parcelable {
        /**
         * All five fields are parcelled; none are dropped.
         */
        private String service_phone;
        private String holiday;
        private String peacetime;
        private String qq_group;
        private List<String> services_qq;

        /**
         * The read order service_phone, holiday, peacetime, qq_group, services_qq mirrors
         * writeToParcel; swapping two reads would put one field's text in another.
         */
        protected ServiceBean(Parcel in) {
            service_phone = in.readString();
            holiday = in.readString();
            peacetime = in.readString();
            qq_group = in.readString();
            // A list written as null comes back as null rather than as an empty list.
            services_qq = in.createStringArrayList();
        }

        public String getService_phone() {
            return service_phone;
        }

        public String getHoliday() {
            return holiday;
        }

        public String getPeacetime() {
            return peacetime;
        }

        public String getQq_group() {
            return qq_group;
        }

        public List<String> getServices_qq() {
            return services_qq;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(service_phone);
            dest.writeString(holiday);
            dest.writeString(peacetime);
            dest.writeString(qq_group);
            // Writes the list's size and then each string, which createStringArrayList reads back.
            dest.writeStringList(services_qq);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ServiceBean> CREATOR = new Creator<ServiceBean>() {
            @Override
            public ServiceBean createFromParcel(Parcel in) {
                return new ServiceBean(in);
            }

            @Override
            public ServiceBean[] newArray(int size) {
                return new ServiceBean[size];
            }
        };
    }

    public static class VerifyInfoBean implements Parcelable {
        private String real_pay_pwd_status;
        private String real_verify_status;

        /**
         * Reads in the write order, pay-password status first.
         */
        protected VerifyInfoBean(Parcel in) {
            real_pay_pwd_status = in.readString();
            real_verify_status = in.readString();
        }

        public String getReal_pay_pwd_status() {
            return real_pay_pwd_status;
        }

        /**
         * Unlike the other beans here, the verification states have setters, so a holder can
         * change them in place.
         */
        public void setReal_pay_pwd_status(String real_pay_pwd_status) {
            this.real_pay_pwd_status = real_pay_pwd_status;
        }

        public String getReal_verify_status() {
            return real_verify_status;
        }

        public void setReal_verify_status(String real_verify_status) {
            this.real_verify_status = real_verify_status;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(real_pay_pwd_status);
            dest.writeString(real_verify_status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VerifyInfoBean> CREATOR = new Creator<VerifyInfoBean>() {
            @Override
            public VerifyInfoBean createFromParcel(Parcel in) {
                return new VerifyInfoBean(in);
            }

            @Override
            public VerifyInfoBean[] newArray(int size) {
                return new VerifyInfoBean[size];
            }
        };
    }
}
