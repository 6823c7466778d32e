package com.jalrotro.qbm.events;

import android.content.Context;

/**
 * Posted after a logout (type 1: the user logged out from the settings screen).
 */
public class LogoutEvent {
    private final Context context;
    private final int type;

    public LogoutEvent(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }
}
