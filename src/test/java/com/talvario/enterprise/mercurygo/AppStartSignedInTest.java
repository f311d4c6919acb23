package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.SplashActivity;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.RequestPinRequest;


import appserver.AppServer;
import appserver.ContentApi;
import appserver.CoreApi;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start of a user who logged in: the splash takes the user's configuration and profile before the main screen. */
@RunWith(RobolectricTestRunner.class)
// AppStartTest's host set-up; the splash is instrumented too, so that this test has its own sandbox and Application.
@Config(shadows = {AppStartTest.ShadowSecureWithAndroidId.class, AppStartTest.ShadowDwApplicationKey.class,
        AppStartTest.ShadowWorkManagerStartup.class, AppStartTest.ShadowEndpointResource.class},
        instrumentedPackages = {"com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory",
                "com.talvario.drivewell.app.DwApplication", "com.talvario.mobilesdk.core.internal.init",
                "androidx.work.impl.WorkManagerImpl", "com.talvario.drivewell.app.SplashActivity"})
public class AppStartSignedInTest {
    static final String EMAIL = "driver@example.com";

    @After
    public void stopServer() {
        AppStartTest.ShadowEndpointResource.stop();
    }

    @Test
    public void loggedInUserHandsOnAfterTheProfile() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppServer server = AppStartTest.ShadowEndpointResource.server();
        ContentApi.of(server).setUiConfiguration(((DwApplication) app).mClientConfigManager.getActiveConfiguration().toJson());
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        CoreApi.of(server).putAccount(account);
        // the login screens' calls: a PIN is sent to the e-mail address, then the PIN logs in
        UserManager users = UserManager.get(app);
        TestObserver<Object> pinSent = new TestObserver<>();
        users.requestPin(RequestPinRequest.withEmail(EMAIL), pinSent);
        AppStartTest.idleUntil(pinSent::isTerminated);
        users.authenticatePin(new AuthPinRequest(CoreApi.of(server).sentPin(EMAIL)).withEmail(EMAIL), new TestObserver<>());
        AppStartTest.idleUntil(users::isAuthenticated);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStartTest.idleUntil(splash::isFinishing);

        // the user's configuration, the target view contents and the profile came from the server first
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/mobile/v3/get_target_view_contents")));
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/mobile/v3/get_profile")));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.talvario.enterprise.mercurygo.DwApp", next.getComponent().getClassName());
    }
}
