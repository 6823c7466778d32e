package com.jalrotro.qbm.ui.mall.event;

/**
 * Posted on the EventBus; "刷新" makes MyOrderActivity reload its order tabs.
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
