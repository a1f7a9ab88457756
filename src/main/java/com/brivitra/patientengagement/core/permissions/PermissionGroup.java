/*
 * Maps each feature's group to the permission strings to request, choosing by the running SDK
 * level. PermissionUtil filters these arrays and launches them.
 */
package com.brivitra.patientengagement.core.permissions;

import android.Manifest;
import android.os.Build;

/**
 * The sets of runtime permissions that a feature asks for together, as this device's Android version names them.
 * A group with nothing to ask for on this version is empty.
 */
public enum PermissionGroup {
    LOCATION,
    BACKGROUND_LOCATION,
    APPOINTMENT_ARRIVAL_LOCATION,
    BLUETOOTH,
    BLUETOOTH_ALL,
    CAMERA,
    STORAGE,
    NOTIFICATION;

    public String[] getPermissions() {
        switch (this) {
            // Both location groups ask for the same fine and coarse pair.
            case LOCATION:
            case APPOINTMENT_ARRIVAL_LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case BACKGROUND_LOCATION:
                // From Android 10 (Q) the group holds ACCESS_BACKGROUND_LOCATION. Below that the
                // array is empty, so a launch asks for nothing.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION} : new String[0];
            case BLUETOOTH:
                // From Android 12 (S) Bluetooth needs scan and connect. Older releases use the
                // legacy BLUETOOTH and BLUETOOTH_ADMIN pair.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                        : new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
            case BLUETOOTH_ALL:
                // Unlike BLUETOOTH, this lists all four permissions whatever the SDK level.
                return new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
            case CAMERA:
                return new String[]{Manifest.permission.CAMERA};
            case STORAGE:
                // Storage is asked for only below Android 10. From Q on the group is empty.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE} : new String[0];
            case NOTIFICATION:
            // The default branch shares NOTIFICATION's answer, which is empty below Android 13
            // (TIRAMISU).
            default:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.POST_NOTIFICATIONS} : new String[0];
        }
    }
}
