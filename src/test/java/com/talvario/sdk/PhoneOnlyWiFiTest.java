package com.talvario.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.google.gson.JsonPrimitive;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.enterprise.mercurygo.AppStartTest;
import com.talvario.enterprise.mercurygo.AppTest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import appserver.SdkModelApi;

/**
 * The program's first run stores the configuration that its fetch after login brings (phone-only trips suppressed on
 * Wi-Fi); its second start on the same device picks the Wi-Fi suppressor and watches Wi-Fi: losing the Wi-Fi more than
 * two minutes after the last loss restarts the Bluetooth scan.
 */
@Config(instrumentedPackages = "com.talvario.sdk.PhoneOnlyWiFiTest")
public class PhoneOnlyWiFiTest extends AppTest {
    private static final String SUPPRESS = "suppress_phone_only_trips_on_wifi_connection";
    /** Where the first run's preferences are, for the second start (a system property: the two runs share no class). */
    private static final String FIRST_RUN_PREFERENCES = "phoneOnlyWiFiTest.firstRunPreferences";

    /** Whether the device's storage holds the setting that the first run's fetch stored. */
    private static boolean stored(File preferences) {
        File[] files = preferences.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            try {
                if (new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("name=\"" + SUPPRESS + "\" value=\"true\"")) {
                    return true;
                }
            } catch (IOException e) {
                // a file being written: read again at the next poll
            }
        }
        return false;
    }

    @Test
    public void losingWiFiRestartsTheScan() throws Exception {
        SdkModelApi.of(server).putConfig(SUPPRESS, new JsonPrimitive("true"));
        grantOnboarding();
        signIn(EMAIL);
        SdkJobs.run(app, "ConfigFetcher");
        File preferences = new File(app.getDataDir(), "shared_prefs");
        idleUntil(() -> stored(preferences));
        assertTrue(stored(preferences));

        // The app's process ends; it starts again on the same device, whose files it finds.
        System.setProperty(FIRST_RUN_PREFERENCES, preferences.getPath());
        Result second = JUnitCore.runClasses(SecondStart.class);
        second.getFailures().forEach(failure -> System.out.println("second start: " + failure.getTrace()));
        assertTrue(second.wasSuccessful());
    }

    /** The second start, on the device where the app ran before (run by the first run's test only). */
    @Config(instrumentedPackages = "com.talvario.sdk.PhoneOnlyWiFiTest$SecondStart", shadows = SecondStart.DeviceStorage.class)
    public static class SecondStart extends AppTest {

        /** The start's host set-up; a device keeps the app's files between runs: the first run's preferences are there. */
        @Implements(DwApplication.class)
        public static class DeviceStorage extends AppStartTest.ShadowDwApplicationKey {
            @Implementation
            @Override
            protected void onCreate() throws Exception {
                File preferences = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
                preferences.mkdirs();
                for (File file : new File(System.getProperty(FIRST_RUN_PREFERENCES)).listFiles()) {
                    Files.copy(file.toPath(), new File(preferences, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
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
}
