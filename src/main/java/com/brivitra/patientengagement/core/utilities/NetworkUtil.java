/*
 * Reports the active network's transport as an integer code, and derives a connected or not check
 * from that code.
 */
package com.brivitra.patientengagement.core.utilities;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkUtil {

    //Returns - No connection = 0, Wifi = 2, Cellular = 1, VPN = 3
    public static int getNetworkInfo(Context context) {
        int status = 0; // NO_NETWORK_CONNECTION
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities nc = cm.getNetworkCapabilities(network);
            // Missing capabilities for the active network leave the status at 0.
            if (nc != null) {
                // Transports are tested in the order Wi-Fi, cellular, VPN, so a network reporting
                // both Wi-Fi and VPN yields 2. Any other transport stays at 0.
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    status = 2; // WIFI_CONNECTION
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    status = 1; // CELLULAR_CONNECTION
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    status = 3; // VPN_CONNECTION
                }
            }
        }
        return status;
    }

    public static boolean isConnectedToNetwork(Activity activity) {
        int networkConnectionStatus = getNetworkInfo(activity);
        // Every nonzero code counts as connected, including a VPN-only result of 3.
        return networkConnectionStatus != 0;
    }
}
