package com.jalrotro.qbm.ui.authentication.adapter;

import android.content.Context;

/**
 * The optional verification items, shown as the required ones are.
 */
public class PerfectInformationAdapter extends PerfectMustInfoAdapter {

    public PerfectInformationAdapter(Context context) {
        super(context);
    }
}
