package com.jalrotro.qbm.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic on decimal strings. A null or non-numeric string throws NumberFormatException.
 */
public class MathUtil {
    /** Rounds half up to scale decimals: format("39.8", 2) is "39.80", format("1.005", 2) is "1.01". */
    public static String format(String number, int scale) {
        return new BigDecimal(number).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** The exact decimal product, so 2 × 19.9 gives 39.8 and not 39.800000000000004. */
    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Keeps scale decimals and cuts off the rest: keepDecimals("12.349", 2) is "12.34". */
    public static String keepDecimals(String number, int scale) {
        return new BigDecimal(number).setScale(scale, RoundingMode.DOWN).toPlainString();
    }
}
