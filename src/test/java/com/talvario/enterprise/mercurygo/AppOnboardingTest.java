package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.PowerManager;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.TabFragment;


import appserver.AppServer;
import appserver.ContentApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A user who granted the permissions logs in: DwApp goes past the onboarding steps to the tabs, the dashboard first. */
@RunWith(RobolectricTestRunner.class)
// AppStartTest's host set-up; the tab screen is instrumented too, so that this test has its own sandbox and Application.
@Config(shadows = {AppStartTest.ShadowSecureWithAndroidId.class, AppStartTest.ShadowDwApplicationKey.class,
        AppStartTest.ShadowWorkManagerStartup.class, AppStartTest.ShadowEndpointResource.class},
        instrumentedPackages = {"com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory",
                "com.talvario.drivewell.app.DwApplication", "com.talvario.mobilesdk.core.internal.init",
                "androidx.work.impl.WorkManagerImpl", "com.talvario.drivewell.app.TabFragment"})
public class AppOnboardingTest {
    @After
    public void stopServer() {
        AppStartTest.ShadowEndpointResource.stop();
    }

    @Test
    public void userWithPermissionsLogsInToTheDashboardTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppServer server = AppStartTest.ShadowEndpointResource.server();
        // the company configuration orders the tabs
        JsonObject configuration = JsonParser.parseString(
                ((DwApplication) app).mClientConfigManager.getActiveConfiguration().toJson()).getAsJsonObject();
        configuration.addProperty(app.getString(R.string.crash_assist_tabs_order), "[\"dashboard\"]");
        ContentApi.of(server).setUiConfiguration(configuration.toString());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        BluetoothAdapter.getDefaultAdapter().enable(); // Bluetooth off would bring its lockout

        DwApp main = AppLoginTest.logInByEmail(app, server);
        AppStartTest.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("TabFragment") != null);

        // the tabs are shown, and their first tab, the dashboard, is drawn and resumed
        TabFragment tabs = (TabFragment) main.getSupportFragmentManager().findFragmentByTag("TabFragment");
        assertTrue(tabs.isResumed());
        Fragment first = tabs.getSelectedFragment();
        assertTrue(first instanceof DashboardFragment);
        assertTrue(first.isResumed() && first.getView().findViewById(R.id.dash_info_container) != null);
    }
}
