// Small in-repo stand-in for com.moxie.client.manager.MoxieSDK of the Moxie data-collection SDK,
// which no registry here serves. It does nothing.
package com.moxie.client.manager;

public class MoxieSDK {
    private static final MoxieSDK INSTANCE = new MoxieSDK();

    public static MoxieSDK getInstance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
