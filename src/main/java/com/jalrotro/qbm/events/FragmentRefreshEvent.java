package com.jalrotro.qbm.events;

/**
 * Asks a main-tab fragment to refresh; each subscriber acts on the types it knows.
 */
public class FragmentRefreshEvent {
    private final int type;

    public FragmentRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
