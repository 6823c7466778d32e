package com.jalrotro.qbm.events;

import android.content.Context;

/**
 * Posted when the loan-demand popup should be offered.
 */
public class LoanEvent {
    private final Context context;

    public LoanEvent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
