package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DismissibleLockoutFragment;
import com.talvario.drivewell.app.OnboardingLocationPermissionFragment;
import com.talvario.drivewell.app.PermissionLockoutFragment;
import com.talvario.drivewell.app.RequestActivityRecognitionPermissionFragment;
import com.talvario.drivewell.app.RequestBatteryOptimizationDisableFragment;
import com.talvario.drivewell.app.SplashActivity;
import com.talvario.drivewell.app.TabFragment;

import appserver.CoreApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A user who has granted nothing logs in; onboarding asks for location, then
 * activity recognition, then the battery-optimisation exemption, each through the system as a device does (the
 * permission dialog pauses the app and hands the answer back). Then the tab host opens behind the lockouts of what
 * is still missing: the permission lockout (location all the time), then the nearby-devices lockout; each leaves
 * once its permission is granted.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppPermissionStepsTest")
public class AppPermissionStepsTest extends AppTest {
    private ActivityController<DwApp> controller;

    @Test
    public void onboardingAsksForEachPermissionThenLockoutsGuardThem() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        DwApp main = logInWithoutPermissions();

        // the location permission
        AppStartTest.idleUntil(() -> screen(main) instanceof OnboardingLocationPermissionFragment);
        screenView(main, R.id.continue_button).performClick();
        answerPermissionDialog(main, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));

        // activity recognition comes next, not skipped
        AppStartTest.idleUntil(() -> screen(main) instanceof RequestActivityRecognitionPermissionFragment);
        assertTrue(screen(main) instanceof RequestActivityRecognitionPermissionFragment);
        screenView(main, R.id.btn_next).performClick();
        answerPermissionDialog(main, new String[]{Manifest.permission.ACTIVITY_RECOGNITION});

        // the battery-optimisation exemption is requested from the system for this app
        AppStartTest.idleUntil(() -> screen(main) instanceof RequestBatteryOptimizationDisableFragment);
        screenView(main, R.id.fix_it_btn).performClick();
        Intent exemption = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, exemption.getAction());
        assertEquals(app.getPackageName(), exemption.getData().getSchemeSpecificPart());
        controller.pause();
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        controller.resume();

        // onboarding is over; location is allowed only while in use, so the tab host opens behind the
        // permission lockout, whose fix button opens the app's system settings
        AppStartTest.idleUntil(() -> screen(main) instanceof PermissionLockoutFragment && screen(main).isResumed());
        assertTrue(tabs(main) != null && screen(main) instanceof PermissionLockoutFragment);
        assertEquals("MercuryGo needs precise Location access to record your drives.",
                ((TextView) screenView(main, R.id.details_permission_text_view)).getText().toString());
        screenView(main, R.id.button_restart_permission).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        controller.pause();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        controller.resume();

        // then the nearby-devices lockout (Bluetooth connect missing), which leaves once that is granted
        AppStartTest.idleUntil(() -> screen(main) instanceof DismissibleLockoutFragment && screen(main).isResumed());
        assertEquals(app.getString(R.string.bt_connect_lockout_details, app.getString(R.string.app_name)), ((TextView) screenView(main, R.id.txt_lockout_details)).getText().toString());
        controller.pause();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        controller.resume();
        AppStartTest.idleUntil(() -> screen(main) instanceof TabFragment);
        assertTrue(screen(main) instanceof TabFragment);
    }

    /** The welcome and PIN screens, keeping the activity's controller (the system's permission dialogs pause it). */
    private DwApp logInWithoutPermissions() throws InterruptedException {
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        CoreApi.of(server).putAccount(account);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStartTest.idleUntil(splash::isFinishing);
        controller = Robolectric.buildActivity(DwApp.class, shadowOf(app).getNextStartedActivity()).setup();
        DwApp main = controller.get();
        idle();
        screenView(main, R.id.login_with_email).performClick();
        idle();
        ((TextView) screenView(main, R.id.id_input)).setText(EMAIL);
        screenView(main, R.id.btn_login_to_account).performClick();
        AppStartTest.idleUntil(() -> screenView(main, R.id.edit_pin) != null);
        ((TextView) screenView(main, R.id.edit_pin)).setText(CoreApi.of(server).sentPin(EMAIL));
        screenView(main, R.id.button).performClick();
        return main;
    }

    /** The system's permission dialog: it pauses the app, the user allows, the answer comes back, the app resumes. */
    private void answerPermissionDialog(DwApp main, String[] expected) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(expected, request.requestedPermissions);
        controller.pause();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        controller.resume();
    }
}
