/*
 * Reports whether any of a list of permissions is currently denied for an activity. It only checks
 * and never asks the user for anything.
 */
package com.bralabex.wheateandtest.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;


public class PermissionsChecker {
    public static final int MY_PERMISSIONS_REQUEST = 200;
    static PermissionsChecker checker = null;
    private final Activity context;

    private PermissionsChecker(Activity context) {
        this.context = context;
    }

    /**
     * Despite its name, this builds a new checker on every call, each bound to the activity passed
     * in.
     */
    public static PermissionsChecker getInstance(Activity context) {
        return new PermissionsChecker(context);
    }

    /**
     * Stops at the first denied permission and returns true. It returns false when all are
     * granted, and also for an empty argument list.
     */
    public boolean lacksPermissions(String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (lacksPermission(permissions[i])) {
                return true;
            }
        }
        return false;
    }


    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
