package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.OnboardingLocationPermissionFragment;
import com.talvario.drivewell.app.SplashActivity;
import com.talvario.sdk.UserManager;


import appserver.AppServer;
import appserver.ContentApi;
import appserver.CoreApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** PIN login by e-mail: from the welcome screen through the app's own buttons to an authenticated session and the
 * first onboarding screen. */
@RunWith(RobolectricTestRunner.class)
// AppStartTest's host set-up; the login screen is instrumented too, so that this test has its own sandbox and Application.
@Config(shadows = {AppStartTest.ShadowSecureWithAndroidId.class, AppStartTest.ShadowDwApplicationKey.class,
        AppStartTest.ShadowWorkManagerStartup.class, AppStartTest.ShadowEndpointResource.class},
        instrumentedPackages = {"com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory",
                "com.talvario.drivewell.app.DwApplication", "com.talvario.mobilesdk.core.internal.init",
                "androidx.work.impl.WorkManagerImpl", "com.talvario.enterprise.mercurygo.LoginRequestPinFragment"})
public class AppLoginTest {
    static final String EMAIL = "driver@example.com";

    @After
    public void stopServer() {
        AppStartTest.ShadowEndpointResource.stop();
    }

    /** The view of the screen on show in DwApp's fragment container, or null. */
    private static View screenView(DwApp main, int id) {
        androidx.fragment.app.Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.container);
        return screen == null || screen.getView() == null ? null : screen.getView().findViewById(id);
    }

    /** Starts the app (splash, then DwApp) and logs in by e-mail through the welcome and PIN screens. */
    static DwApp logInByEmail(Application app, AppServer server) throws InterruptedException {
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        if (CoreApi.of(server).shortUserId(EMAIL) < 0) { // a test may have put the account in, with its data
            CoreApi.of(server).putAccount(account);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStartTest.idleUntil(splash::isFinishing);
        DwApp main = Robolectric.buildActivity(DwApp.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // welcome screen: log in with e-mail; the PIN screen's request button sends a PIN to the address typed
        screenView(main, R.id.login_with_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screenView(main, R.id.id_input)).setText(EMAIL);
        screenView(main, R.id.btn_login_to_account).performClick();
        AppStartTest.idleUntil(() -> screenView(main, R.id.edit_pin) != null);
        // the PIN screen takes the PIN the server sent
        ((TextView) screenView(main, R.id.edit_pin)).setText(CoreApi.of(server).sentPin(EMAIL));
        screenView(main, R.id.button).performClick();
        return main;
    }

    @Test
    public void emailLoginWithTheSentPinAuthenticates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppServer server = AppStartTest.ShadowEndpointResource.server();
        ContentApi.of(server).setUiConfiguration(((DwApplication) app).mClientConfigManager.getActiveConfiguration().toJson());
        DwApp main = logInByEmail(app, server);
        // the app goes on to the first onboarding screen, the location permission, and draws it
        AppStartTest.idleUntil(() -> screenView(main, R.id.continue_button) != null);

        // the session is the account's, with its profile
        assertTrue(UserManager.get(app).isAuthenticated());
        assertEquals(EMAIL, UserManager.get(app).getUserEmail());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OnboardingLocationPermissionFragment);
    }
}
