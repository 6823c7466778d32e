package com.jalrotro.qbm.base;

import java.util.List;

public interface PermissionsListener {
    void onGranted();

    /** isNever: the user chose "never ask again" for at least one of them. */
    void onDenied(List<String> denied, boolean isNever);
}
