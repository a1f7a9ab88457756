/*
 * Shows the system notification-permission prompt once per fresh start, then sends a local
 * broadcast and closes. The answer is never read, so login goes on whether the permission was
 * granted, denied or not answered.
 */
package com.brivitra.patientengagement.authentication.login.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.permissions.PermissionGroup;

/**
 * Asks once for the notification permission during login, then lets the login workflow go on
 * (LoginHelper waits for the notification permission broadcast) whatever the answer.
 */
public class NotificationPermissionActivity extends AppCompatActivity {

    /**
     * Receivers must use this exact action string to hear that the prompt is over.
     */
    public static final String ACTION_NOTIFICATION_PERMISSION = "action_notification_permission";
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, so recreating the activity while the prompt is up does not ask a
        // second time.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, PermissionGroup.NOTIFICATION.getPermissions(), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sent for any result. This includes empty arrays, which Android delivers when the request
        // is interrupted.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_NOTIFICATION_PERMISSION));
        finish();
    }
}
