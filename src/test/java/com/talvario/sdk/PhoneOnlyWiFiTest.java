package com.talvario.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.talvario.drivewell.app.DwApplication;
import com.talvario.enterprise.mercurygo.AppStartTest;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.sdk.util.Sp;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The program's second start, with the preference the first run's configuration fetch stored (phone-only
 * trips suppressed on Wi-Fi), picks the Wi-Fi suppressor and watches Wi-Fi: losing the Wi-Fi more than two minutes
 * after the last loss restarts the Bluetooth scan.
 */
@Config(instrumentedPackages = "com.talvario.sdk.PhoneOnlyWiFiTest", shadows = PhoneOnlyWiFiTest.SecondStart.class)
public class PhoneOnlyWiFiTest extends AppTest {

    /** The start's host set-up on a device where the app ran before: the first run's SDK preferences are there. */
    @Implements(DwApplication.class)
    public static class SecondStart extends AppStartTest.ShadowDwApplicationKey {
        @Implementation
        @Override
        protected void onCreate() throws Exception {
            Sp.get(RuntimeEnvironment.getApplication()).edit().putBoolean("suppress_phone_only_trips_on_wifi_connection", true).commit();
            super.onCreate();
        }
    }

    /** The system tells the network callbacks that the Wi-Fi network came or went; then the app runs a while. */
    private void wifi(Network network, boolean available) throws InterruptedException {
        for (ConnectivityManager.NetworkCallback callback : shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            if (available) {
                callback.onAvailable(network);
            } else {
                callback.onLost(network);
            }
        }
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    private boolean scanRestartedOnWiFiLoss() {
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if ("WIFI_LOST".equals(started.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void losingWiFiRestartsTheScan() throws Exception {
        grantOnboarding();
        signIn(EMAIL);
        idleUntil(() -> !shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setBSSID("02:00:00:aa:bb:cc");
        shadowOf(home).setRssi(-50);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(home);
        Network network = ShadowNetwork.newInstance(7);

        wifi(network, true);
        wifi(network, false);
        wifi(network, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        wifi(network, false);
        idleUntil(this::scanRestartedOnWiFiLoss);
        assertTrue(scanRestartedOnWiFiLoss());
    }
}
