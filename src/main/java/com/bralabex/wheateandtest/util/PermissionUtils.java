/*
 * Asks for Android runtime permissions through one Activity kept in a static field. getInstance
 * creates the object on its first call; every call stores that call's activity and returns the
 * same object. Each single-permission method checks the permission
 * first. If it is already granted the method returns true; otherwise it starts the system request
 * and returns false, and the user's answer arrives later in the activity's
 * onRequestPermissionsResult.
 */
package com.bralabex.wheateandtest.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    /**
     * Every request below sends this same request code, so a result handler must look at the
     * returned permissions array to tell which request it is answering.
     */
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 200;
    /**
     * This field is static and is written on every getInstance call, so every instance method acts
     * on the activity passed in most recently.
     */
    static Activity context;


    private static PermissionUtils instance = null;
    /**
     * Lazy creation without locking; it must be called from one thread, in practice the main
     * thread.
     */
    public static PermissionUtils getInstance(Activity context) {
        if (instance == null) {
            instance = new PermissionUtils(context);
        }
        PermissionUtils.context = context;

        return instance;
    }



    private PermissionUtils(Activity context) {
        PermissionUtils.context = context;
    }

    /**
     * Runtime requests apply from API 23 (M) onward; below that the call does nothing, because
     * permissions are granted at install time.
     */
    public void needPermission(int code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestAllPermissions(code);
        }
    }


    /**
     * Asks for storage read, camera, phone state and fine location in one system request.
     */
    public void requestAllPermissions(int code) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
    }

    /**
     * Returns true only if CALL_PHONE is already granted. False means a request has been started
     * and its outcome is not known yet, so the caller should retry the action from the permission
     * result.
     */
    public boolean requesCallPhonePermissions(int code) {
        boolean flag = false;
        int hasSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        if (hasSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Same check-then-request pattern, for READ_EXTERNAL_STORAGE.
     */
    public boolean requestReadSDCardPermissions(int code) {
        boolean flag = false;
        int hasSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Same check-then-request pattern, for CAMERA.
     */
    public boolean requestCamerPermissions(int code) {
        boolean flag = false;
        int hasSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (hasSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Same check-then-request pattern, for READ_CONTACTS.
     */
    public boolean requestReadConstantPermissions(int code) {
        boolean flag = false;
        int hasSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        if (hasSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            flag = true;
        }
        return flag;
    }


    /**
     * Same check-then-request pattern, for GET_ACCOUNTS.
     */
    public boolean requestGET_ACCOUNTSPermissions(int code) {
        boolean flag = false;
        int hasSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS);
        if (hasSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.GET_ACCOUNTS}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Same check-then-request pattern, for ACCESS_FINE_LOCATION.
     */
    public boolean requestLocationPermissions(int code) {
        boolean flag = false;
        int hasSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            flag = true;
        }
        return flag;
    }




}
