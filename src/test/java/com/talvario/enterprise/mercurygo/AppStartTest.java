package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;
import com.talvario.FilterEngine.FilterEngineStub;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.SplashActivity;
import com.talvario.drivewell.app.configuration.ConfigType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import appserver.ContentApi;
import appserver.CoreApi;
import appserver.CrashApi;
import appserver.CrashAssistApi;
import appserver.DrivingPlansApi;
import appserver.EngineApi;
import appserver.FamilySharingApi;
import appserver.FeaturesApi;
import appserver.FriendsApi;
import appserver.LeaderboardApi;
import appserver.RewardsApi;
import appserver.SdkModelApi;
import appserver.SummaryApi;
import appserver.SupportApi;
import appserver.TripsApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowSettings;

/** The program's start: the Application that the manifest names, the launcher activity with the client
 * configuration, then the main activity it hands on to, which shows the welcome screen. */
@RunWith(RobolectricTestRunner.class)
// Sdk.init runs in the Application's onCreate, before any test body: the device id the SDK's core reads must be there
// already (shadow below). As in CmtCoreTest: instrumented, the core's SQLCipher database opens without the native library;
// instrumented, DwApplication's System.loadLibrary of its absent key library is a no-op under Robolectric.
// The API key decoder is native (library absent): a shadow gives the non-secret test value the stand-in server takes.
// The core's init package is instrumented too, so this test has its own sandbox and the SDK's one-time init is fresh.
// The server address, the resource cmt_endpoint, names the app server stand-in on a loopback port (shadow below).
@Config(shadows = {AppStartTest.ShadowSecureWithAndroidId.class, AppStartTest.ShadowDwApplicationKey.class,
        AppStartTest.ShadowWorkManagerStartup.class, AppStartTest.ShadowEndpointResource.class},
        instrumentedPackages = {"com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory",
                "com.talvario.drivewell.app.DwApplication", "com.talvario.mobilesdk.core.internal.init",
                "androidx.work.impl.WorkManagerImpl"})
public class AppStartTest {
    /**
     * The native key decoder of the absent library DriveWellApp: a test value, no key. A device grants the manifest's
     * install-time permissions (INTERNET) before the Application starts; Robolectric grants none, so onCreate does.
     * A device online has an active network with internet access; Robolectric's has no capabilities, so onCreate
     * gives it those.
     */
    @Implements(DwApplication.class)
    public static class ShadowDwApplicationKey extends org.robolectric.shadows.ShadowApplication {
        @org.robolectric.annotation.RealObject
        DwApplication realApplication;

        @org.robolectric.util.reflector.ForType(DwApplication.class)
        interface DwApplicationReflector {
            @org.robolectric.util.reflector.Direct
            void onCreate();
        }

        @Implementation
        protected void onCreate() throws Exception {
            // A device has a boot count, the sticky battery broadcast (here on battery, 80 %), and creates the manifest's
            // content providers before Application.onCreate.
            Settings.Global.putInt(realApplication.getContentResolver(), Settings.Global.BOOT_COUNT, 1);
            realApplication.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING).putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                    .putExtra(BatteryManager.EXTRA_BATTERY_LOW, false));
            android.content.pm.PackageInfo info = realApplication.getPackageManager().getPackageInfo(
                    realApplication.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class))
                        .create(provider);
            }
            grantPermissions(android.Manifest.permission.INTERNET);
            ConnectivityManager connectivity = realApplication.getSystemService(ConnectivityManager.class);
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
            org.robolectric.util.reflector.Reflector.reflector(DwApplicationReflector.class, realApplication).onCreate();
        }

        @Implementation
        protected String getAPIKey(String part1, String part2) {
            return "test-key";
        }
    }

    /**
     * On a device androidx.startup initializes WorkManager before Application.onCreate (the provider comes from the
     * library's manifest, which is not merged here): the first lookup initializes the test WorkManager instead.
     */
    @Implements(androidx.work.impl.WorkManagerImpl.class)
    public static class ShadowWorkManagerStartup {
        @Implementation
        protected static androidx.work.impl.WorkManagerImpl getInstance(android.content.Context context) {
            if (androidx.work.impl.WorkManagerImpl.getInstance() == null) {
                androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(context.getApplicationContext());
            }
            return androidx.work.impl.WorkManagerImpl.getInstance();
        }
    }

    /** A device always has a Settings.Secure.ANDROID_ID; Robolectric's settings start without one. */
    @Implements(Settings.Secure.class)
    public static class ShadowSecureWithAndroidId extends ShadowSettings.ShadowSecure {
        static final String ANDROID_ID = "a1b2c3d4e5f6";

        @Implementation
        protected static String getString(ContentResolver resolver, String name) {
            String value = ShadowSettings.ShadowSecure.getString(resolver, name);
            return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
        }

        @Implementation
        protected static String getStringForUser(ContentResolver resolver, String name, int userHandle) {
            String value = ShadowSettings.ShadowSecure.getStringForUser(resolver, name, userHandle);
            return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
        }
    }

    /**
     * A device's Play services host serves the location library's activity recognition and geofencing and the SMS
     * Retriever, and the connections of GoogleApiClient; there is none under Robolectric, so the library's client
     * factories and GoogleApiClient's builder hand out the host's stand-in clients (stubs/playservices).
     * robolectric.properties names these four, so that every test has them.
     */
    @Implements(com.google.android.gms.location.ActivityRecognition.class)
    public static class ShadowActivityRecognition {
        @Implementation
        protected static com.google.android.gms.location.ActivityRecognitionClient getClient(android.content.Context context) {
            return playservices.PlayServicesHost.standInActivityRecognition(context);
        }
    }

    @Implements(com.google.android.gms.location.LocationServices.class)
    public static class ShadowGeofencingServices {
        @Implementation
        protected static com.google.android.gms.location.GeofencingClient getGeofencingClient(android.content.Context context) {
            return playservices.PlayServicesHost.standInGeofencing(context);
        }
    }

    @Implements(com.google.android.gms.auth.api.phone.SmsRetriever.class)
    public static class ShadowSmsRetriever {
        @Implementation
        protected static com.google.android.gms.auth.api.phone.SmsRetrieverClient getClient(android.content.Context context) {
            return playservices.PlayServicesHost.smsRetrieverClient(context);
        }
    }

    @Implements(com.google.android.gms.common.api.GoogleApiClient.Builder.class)
    public static class ShadowGoogleApiClientBuilder {
        @org.robolectric.annotation.RealObject
        com.google.android.gms.common.api.GoogleApiClient.Builder realBuilder;
        private final java.util.List<com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks> callbacks = new java.util.ArrayList<>();
        private final java.util.List<com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener> failedListeners = new java.util.ArrayList<>();

        @Implementation
        protected com.google.android.gms.common.api.GoogleApiClient.Builder addConnectionCallbacks(
                com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callback) {
            callbacks.add(callback);
            return realBuilder;
        }

        @Implementation
        protected com.google.android.gms.common.api.GoogleApiClient.Builder addOnConnectionFailedListener(
                com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return realBuilder;
        }

        @Implementation
        protected com.google.android.gms.common.api.GoogleApiClient build() {
            return new playservices.StandInGoogleApiClient(callbacks, failedListeners);
        }
    }

    /**
     * The native filter engine's side (its library is absent; the program builds FilterEngineStub in its place): what
     * it is handed (name and JSON), the listener it calls back, and its tick files: closing one writes the tuples taken
     * since the last close, on one line, into the directory it was initialized with. robolectric.properties names it
     * beside the Play services shadows, so that every test and the start have it.
     */
    @Implements(FilterEngineStub.class)
    public static class NativeFilterEngine {
        public static final List<String[]> tuples = Collections.synchronizedList(new ArrayList<>());
        public static volatile EngineEventListener listener;
        private static int closed = 0;
        private static int written = 0;
        private File directory;

        /** Each test starts on a new device. */
        @Resetter
        public static void reset() {
            synchronized (tuples) {
                tuples.clear();
                listener = null;
                closed = 0;
                written = 0;
            }
        }

        @Implementation
        protected int initialize(String eventName, String terminalId, int secondsUntilTerminalLocked, boolean verbose) {
            directory = new File(eventName);
            return 0;
        }

        @Implementation
        protected String closeFile() throws IOException {
            JsonObject file = new JsonObject();
            JsonArray lines = new JsonArray();
            synchronized (tuples) {
                for (; written < tuples.size(); written++) {
                    JsonObject tuple = new JsonObject();
                    tuple.add(tuples.get(written)[0], JsonParser.parseString(tuples.get(written)[1]));
                    lines.add(tuple);
                }
                file.add("tuples", lines);
                String name = String.valueOf(1_700_000_000_000L + ++closed);
                File into = directory != null ? directory : RuntimeEnvironment.getApplication().getDir("fil", Context.MODE_PRIVATE);
                Files.write(new File(into, name).toPath(), file.toString().getBytes(StandardCharsets.UTF_8));
                return name;
            }
        }

        @Implementation
        protected int pushJSON(String destination, String blob) {
            tuples.add(new String[]{destination, blob});
            return 0;
        }

        @Implementation
        protected int pushJSONListEntry(String destination, String blob) {
            tuples.add(new String[]{destination, blob});
            return 0;
        }

        @Implementation
        protected int pushJSONCompensatingLag(String destination, String blob) {
            tuples.add(new String[]{destination, blob});
            return 0;
        }

        @Implementation
        protected int setListeners(DuplicateListener duplicateListener, EngineEventListener eventListener) {
            listener = eventListener;
            return 0;
        }
    }

    /**
     * The app reads its server address from the resource cmt_endpoint (DwServiceConfiguration.getEndpoint); here the
     * resource names the app server stand-in, started on a free loopback port when the app first reads the address.
     */
    @Implements(Resources.class)
    public static class ShadowEndpointResource extends ShadowResources {
        private static AppServer server;

        @org.robolectric.annotation.RealObject
        Resources realResources;

        @org.robolectric.util.reflector.ForType(Resources.class)
        interface ResourcesReflector {
            @org.robolectric.util.reflector.Direct
            CharSequence getText(int id);
        }

        public static synchronized AppServer server() {
            if (server == null) {
                try {
                    server = new AppServer();
                } catch (IOException e) {
                    throw new IllegalStateException("app server stand-in did not start", e);
                }
                CoreApi.install(server);
                ContentApi.install(server);
                EngineApi.install(server);
                SdkModelApi.install(server);
                CrashApi.install(server);
                FeaturesApi.install(server);
                FamilySharingApi.install(server);
                CrashAssistApi.install(server);
                TripsApi.install(server);
                SummaryApi.install(server);
                LeaderboardApi.install(server);
                RewardsApi.install(server);
                FriendsApi.install(server);
                SupportApi.install(server);
                DrivingPlansApi.install(server);
            }
            return server;
        }

        public static synchronized void stop() {
            if (server != null) {
                server.close();
                server = null;
            }
        }

        @Implementation
        protected CharSequence getText(int id) {
            return id == R.string.cmt_endpoint ? server().baseUrl()
                    : org.robolectric.util.reflector.Reflector.reflector(ResourcesReflector.class, realResources).getText(id);
        }
    }

    @After
    public void stopServer() {
        ShadowEndpointResource.stop();
    }

    /** Runs the main looper, in real time too (the app works on background threads), until done or 10 s pass. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    // One test: a device creates the Application once per process (Segment refuses a second client for the key).
    @Test
    public void manifestApplicationStartsAndLauncherHandsOn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(app instanceof MercuryGoApplication);
        DwApplication dw = (DwApplication) app;
        assertNotNull(dw.getModel());
        assertTrue(com.talvario.sdk.Sdk.isInitialized());
        // first start: no remote or user configuration is cached yet
        assertEquals(ConfigType.EMBEDDED_COMPANY_CONFIG, dw.mClientConfigManager.getActiveConfiguration().getConfigType());
        // the company's configuration on the server is the one the app embeds
        ContentApi.of(ShadowEndpointResource.server()).setUiConfiguration(dw.mClientConfigManager.getActiveConfiguration().toJson());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(splash::isFinishing);

        assertTrue(splash.isFinishing());
        // the company configuration and the marketing materials came from the server: the main screen opens
        assertEquals(ConfigType.REMOTE_COMPANY_CONFIG, dw.mClientConfigManager.getActiveConfiguration().getConfigType());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.talvario.enterprise.mercurygo.DwApp", next.getComponent().getClassName());
        // DwApp opens; with no user yet, its first screen is the welcome screen
        DwApp main = Robolectric.buildActivity(DwApp.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment first = main.getSupportFragmentManager().findFragmentByTag("WelcomeFragment");
        assertTrue(first instanceof WelcomeFragment && first.isResumed());
    }
}
