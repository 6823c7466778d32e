package com.jalrotro.qbm.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for a money amount: digits with at most one dot and two decimals. An edit that would
 * break that shape is dropped.
 */
public class CashierInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
    }
}
