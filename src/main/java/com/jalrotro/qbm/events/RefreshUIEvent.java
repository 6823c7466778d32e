package com.jalrotro.qbm.events;

/**
 * Tells open screens that user state changed (4: pay password set, 8: real-name verified).
 */
public class RefreshUIEvent {
    private final int type;

    public RefreshUIEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
