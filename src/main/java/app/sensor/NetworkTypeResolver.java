/*
 * Reports the current network as a NetworkType, using the ConnectivityManager's active network and
 * its capabilities. Only for a cellular transport does it ask the TelephonyManager, whose network
 * type code is grouped into 2G, 3G, 4G or 5G by the switch.
 */
package app.sensor;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.dratetec.mobilesdk.sensorengine.internal.NetworkType;

public final class NetworkTypeResolver implements SessionSource {
    public final ConnectivityManager connectivityManager;
    public final TelephonyManager telephonyManager;

    public NetworkTypeResolver(ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
        SensorHelpers.checkParameterNotNull(connectivityManager, "connectivityManager");
        SensorHelpers.checkParameterNotNull(telephonyManager, "telephonyManager");
        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final NetworkType currentNetworkType() {
        NetworkType networkType;
        ConnectivityManager manager = this.connectivityManager;
        Network activeNetwork = manager.getActiveNetwork();
        // No active network gives NONE before any capabilities are queried.
        if (activeNetwork == null) {
            return NetworkType.NONE;
        }
        NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(activeNetwork);
        // Null capabilities fall through to NONE at the end, the same result as having no network.
        if (networkCapabilities != null) {
            // Any transport other than cellular is reported as Wi-Fi
            if (networkCapabilities.hasTransport(0)) {
                // Codes are grouped by the case labels: 2 gives CELL_2G, 8 gives CELL_3G, 13 gives
                // CELL_4G and 20 gives CELL_5G. 0 and any code not listed give UNKNOWN.
                switch (this.telephonyManager.getNetworkType()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        networkType = NetworkType.CELL_2G;
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        networkType = NetworkType.CELL_3G;
                        break;
                    case 13:
                        networkType = NetworkType.CELL_4G;
                        break;
                    case 20:
                        networkType = NetworkType.CELL_5G;
                        break;
                    default:
                        networkType = NetworkType.UNKNOWN;
                        break;
                }
            } else {
                networkType = NetworkType.WIFI;
            }
            return networkType;
        }
        return NetworkType.NONE;
    }
}
