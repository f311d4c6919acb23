package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.enterprise.mercurygo.AppStartTest;
import com.talvario.sdk.UserManager;

import java.util.function.BooleanSupplier;

import appserver.AppServer;
import appserver.CoreApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Registration from the welcome screen: the new driver taps register, types an e-mail address on the first page and
 * continues. An address the server has already is refused with its message; another one registers the profile.
 */
@RunWith(RobolectricTestRunner.class)
// AppStartTest's host set-up; RegistrationHelper is instrumented too, so that this test has its own sandbox and Application.
@Config(shadows = {AppStartTest.ShadowSecureWithAndroidId.class, AppStartTest.ShadowDwApplicationKey.class,
        AppStartTest.ShadowWorkManagerStartup.class, AppStartTest.ShadowEndpointResource.class},
        instrumentedPackages = {"com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory",
                "com.talvario.drivewell.app.DwApplication", "com.talvario.mobilesdk.core.internal.init",
                "androidx.work.impl.WorkManagerImpl", "com.talvario.drivewell.app.RegistrationHelper"})
public class RegistrationTest {

    @After
    public void stopServer() {
        AppStartTest.ShadowEndpointResource.stop();
    }

    /** Runs the main looper's tasks one at a time, waiting for the server's answers, until done. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
        }
    }

    @Test
    public void newDriverRegistersFromTheWelcomeScreen() throws InterruptedException {
        AppServer server = AppStartTest.ShadowEndpointResource.server();
        JsonObject taken = new JsonObject();
        taken.addProperty("email", "driver@example.com");
        CoreApi.of(server).putAccount(taken);
        DwApp app = Robolectric.buildActivity(com.talvario.enterprise.mercurygo.DwApp.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        app.getSupportFragmentManager().findFragmentByTag("WelcomeFragment").requireView().findViewById(R.id.register)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RegistrationFragment page = (RegistrationFragment) app.getSupportFragmentManager()
                .findFragmentByTag("RegistrationFragment");
        EditText email = page.registrationHelper.getRegFieldFromName("email").getEditText();

        email.setText("driver@example.com");
        assertTrue(page.mButton.isEnabled());
        page.mButton.performClick();
        runUntil(() -> page.mErrorLayout.getVisibility() == View.VISIBLE);
        // the server names the e-mail as the conflicting field: its message, not the last (any conflict) one
        assertEquals("This e-mail address is already registered", page.mErrorMessage.getText().toString());

        email.setText("new.driver@example.com");
        page.mButton.performClick();
        UserManager users = UserManager.get(app);
        runUntil(users::isAuthenticated);
        // the answer's session is active and its profile, the one the server keeps, is stored
        assertTrue(users.isAuthenticated());
        assertEquals("new.driver@example.com", users.getUserEmail());
        // then onboarding asks for the location permission
        assertTrue(app.mCurrentFragment instanceof OnboardingLocationPermissionFragment);
    }
}
