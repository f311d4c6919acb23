package com.talvario.enterprise.mercurygo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.TabFragment;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.RequestPinRequest;

import appserver.AppServer;
import appserver.ContentApi;
import appserver.CoreApi;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Base of the tests that start the app as the start does: AppStartTest's host set-up (its shadows, the stand-in server
 * with every route set). Robolectric adds a subclass's own @Config to this one; each subclass names itself in
 * {@code instrumentedPackages}, so that it has its own sandbox and the app's one-per-process state is fresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.ShadowSecureWithAndroidId.class, AppStartTest.ShadowDwApplicationKey.class,
        AppStartTest.ShadowWorkManagerStartup.class, AppStartTest.ShadowEndpointResource.class},
        instrumentedPackages = {"com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory",
                "com.talvario.drivewell.app.DwApplication", "com.talvario.mobilesdk.core.internal.init",
                "androidx.work.impl.WorkManagerImpl"})
public abstract class AppTest {
    protected static final String EMAIL = "driver@example.com";

    protected Application app;
    protected AppServer server;

    @org.junit.Before
    public void startHost() {
        app = RuntimeEnvironment.getApplication();
        server = AppStartTest.ShadowEndpointResource.server();
        // the company's configuration on the server is the one the app embeds
        ContentApi.of(server).setUiConfiguration(((DwApplication) app).mClientConfigManager.getActiveConfiguration().toJson());
    }

    @After
    public void stopServer() {
        AppStartTest.ShadowEndpointResource.stop();
    }

    /** Grants what onboarding asks for (location, activity recognition, Bluetooth, notifications, battery exemption). */
    protected void grantOnboarding() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        BluetoothAdapter.getDefaultAdapter().enable(); // Bluetooth off would bring its lockout
    }

    /** Logs the account in through the SDK's own calls (those of the login screens): a PIN by e-mail, then the PIN. */
    protected void signIn(String email) throws InterruptedException {
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        CoreApi.of(server).putAccount(account);
        UserManager users = UserManager.get(app);
        TestObserver<Object> pinSent = new TestObserver<>();
        users.requestPin(RequestPinRequest.withEmail(email), pinSent);
        AppStartTest.idleUntil(pinSent::isTerminated);
        users.authenticatePin(new AuthPinRequest(CoreApi.of(server).sentPin(email)).withEmail(email), new TestObserver<>());
        AppStartTest.idleUntil(users::isAuthenticated);
    }

    /**
     * The start of a user who has granted what onboarding asks for: splash, DwApp, then a PIN login by e-mail through
     * the welcome and PIN screens, which hands on to the tab host. Returns DwApp with its first tab on show.
     */
    protected DwApp startLoggedIn() throws InterruptedException {
        grantOnboarding();
        DwApp main = AppLoginTest.logInByEmail(app, server);
        AppStartTest.idleUntil(() -> tabs(main) != null && tabs(main).isResumed());
        return main;
    }

    /** The tab host, or null. */
    protected static TabFragment tabs(DwApp main) {
        return (TabFragment) main.getSupportFragmentManager().findFragmentByTag("TabFragment");
    }

    /** The screen on show in DwApp's fragment container, or null. */
    protected static Fragment screen(DwApp main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A view of the screen on show, or null. */
    protected static View screenView(DwApp main, int id) {
        Fragment screen = screen(main);
        return screen == null || screen.getView() == null ? null : screen.getView().findViewById(id);
    }

    /** Runs the main looper, in real time too, until done or 10 s pass (AppStartTest.idleUntil). */
    protected static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        AppStartTest.idleUntil(done);
    }

    /** Runs the main looper until idle. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Recreates DwApp as a rotation does (its fragments saved, then restored in a new one); returns the new DwApp. */
    protected static DwApp recreate(DwApp main) {
        main.recreate();
        idle();
        return (DwApp) ((org.robolectric.android.controller.ActivityController<?>)
                org.robolectric.util.ReflectionHelpers.getField(shadowOf(main), "controller")).get();
    }
}
