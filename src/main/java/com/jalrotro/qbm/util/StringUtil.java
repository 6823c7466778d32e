package com.jalrotro.qbm.util;

public class StringUtil {
    /** Null, empty or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Hides the middle four digits of a phone number: 13800000000 becomes 138****0000. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** The same masking for a user name; a name that is not an 11-digit number stays as it is. */
    public static String formatPhoneNumber(String name) {
        return name.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
    }
}
