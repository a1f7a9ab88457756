package com.brivitra.patientengagement.core.permissions;

import android.Manifest;

/**
 * The permissions that need a prominent disclosure before they are asked for.
 */
public enum PermissionProminentDisclosure {
    LOCATION(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION});

    private final String[] _permissions;

    PermissionProminentDisclosure(String[] permissions) {
        _permissions = permissions;
    }

    public String[] getPermissions() {
        return _permissions.clone();
    }
}
