// Part of the stand-in server for the app's backend, which can't be had: its in-memory data.
package com.jalrotro.qbm.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/** Everything the server knows, seeded on creation; one per server instance. */
public class State {

    public static class User {
        public int uid;
        public String phone;
        public String password;
    }

    /** Users by uid. */
    public final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    State() {
        addUser("13800000000", "123456");
    }

    public synchronized User addUser(String phone, String password) {
        User u = new User();
        u.uid = users.size() + 1;
        u.phone = phone;
        u.password = password;
        users.put(u.uid, u);
        return u;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Makes a 6-digit code for the phone and "sends" it (prints it). */
    public synchronized void sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": code " + code);
    }

    /** The last code sent to the phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True if code is the phone's pending code, which is then spent. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }
}
