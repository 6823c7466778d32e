package com.jalrotro.qbm.config;

/**
 * Settings of the app.
 */
public class KeyConfig {
    /** The server every request goes to: the stand-in server on this machine (README). */
    public static String BASE_URL = "http://127.0.0.1:8099/";

    /** Key of the operator-verification SDK; its stand-in in stubs/ takes any value. */
    public static final String MOXIE_API_KEY = "";
}
