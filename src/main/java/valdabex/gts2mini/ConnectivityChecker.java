/*
 * Reports whether the device can reach the internet right now, by asking ConnectivityManager for
 * the capabilities of the active network on each call.
 */
package valdabex.gts2mini;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Tells whether the active network has validated internet access.
 */
public class ConnectivityChecker {
    private final Context context;

    public ConnectivityChecker(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        // No active network at all, as in airplane mode, counts as offline.
        if (network == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        // INTERNET only says the network should carry traffic. VALIDATED also requires the
        // system's own connectivity check to have passed, so a network still behind a sign-in page
        // counts as offline.
        return caps != null
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
