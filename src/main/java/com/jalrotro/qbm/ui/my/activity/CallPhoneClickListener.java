/*
 * Handles a tap on MoreActivity's service-phone view. If a SIM card may be present, it asks
 * MoreActivity for the CALL_PHONE runtime permission, and once that is granted it dials
 * activity.servicePhone directly. The number is read from the activity at grant time, so it is
 * whatever initView stored there.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import com.jalrotro.qbm.base.PermissionsListener;
import com.jalrotro.qbm.util.ToastUtil;

import java.util.List;

class CallPhoneClickListener implements View.OnClickListener {
    private MoreActivity activity;

    CallPhoneClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        // SIM_STATE_ABSENT and SIM_STATE_UNKNOWN stop here with a toast. Every other state,
        // including locked or not-ready cards, goes on to the permission request.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
            case TelephonyManager.SIM_STATE_UNKNOWN:
                ToastUtil.showToast("请确认sim卡是否插入");
                break;
            default:
                activity.requestRuntimePermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionsListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onGranted() {
                        // ACTION_CALL places the call without a dialer confirmation, so it must
                        // only run after the grant.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.servicePhone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permission, boolean isNever) {
                        // A one-off denial stays silent. Only a permanent denial opens the
                        // settings dialog, and it passes isFinish false so the screen stays open.
                        if (isNever) {
                            activity.showPermissionDenied("拨号权限已被禁止", false);
                        }
                    }
                });
        }
    }
}
