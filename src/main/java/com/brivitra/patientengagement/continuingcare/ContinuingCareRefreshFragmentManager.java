/*
 * Reuses the continuing-care web manager's behavior and keeps links inside the app. On detach it
 * tells local listeners to refresh before running the parent's detach handling.
 */
package com.brivitra.patientengagement.continuingcare;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;

/**
 * Sends a local refresh broadcast when its onDetach callback is called.
 */
public class ContinuingCareRefreshFragmentManager extends ContinuingCareWebViewFragmentManager {
    @Override
    public boolean allowLaunchOutsideApp() {
        return false;
    }

    @Override
    public void onDetach(MyChartWebViewFragment webViewFragment) {
        sendRefreshBroadcast(webViewFragment);
        super.onDetach(webViewFragment);
    }

    private void sendRefreshBroadcast(MyChartWebViewFragment webViewFragment) {
        // A null context skips the broadcast silently; listeners must register for this exact
        // action string with the local broadcast manager.
        if (webViewFragment.getContext() != null) {
            Intent refreshIntent = new Intent("MyChartWebViewFragmentManager.ACTION_REFRESH");
            LocalBroadcastManager.getInstance(webViewFragment.getContext()).sendBroadcast(refreshIntent);
        }
    }
}
