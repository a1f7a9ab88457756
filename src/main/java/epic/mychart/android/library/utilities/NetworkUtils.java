package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Class that contains a bunch of static helper methods for network operations.
 */
public final class NetworkUtils
{
    /**
     * Gets the active/current network info.
     */
    public static NetworkInfo getActiveNetworkInfo(Activity activity)
    {
        //Check network.
        ConnectivityManager connectionManager = (ConnectivityManager)activity.getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is called twice. The null check guards only the first call, so a
        // change in between can still return null.
        if (connectionManager != null && connectionManager.getActiveNetworkInfo() != null)
        {
            return connectionManager.getActiveNetworkInfo();
        }
        // Returns null when there is no connectivity service or no active network.
        return null;
    }

    /**
     * Returns whether we're connected to a network, such as a wifi or LTE network.
     */
    public static boolean isNetworkConnected(Activity activity)
    {
        NetworkInfo info = getActiveNetworkInfo(activity);
        // An active network that is not yet connected counts as not connected.
        return info != null && info.isConnected();
    }
}
