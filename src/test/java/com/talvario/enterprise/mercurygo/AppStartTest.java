package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.SplashActivity;
import com.talvario.drivewell.app.configuration.ConfigType;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The program's start: the Application that the manifest names, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
// Sdk.init runs in the Application's onCreate, before any test body: the device id the SDK's core reads must be there
// already (shadow below). As in CmtCoreTest: instrumented, the core's SQLCipher database opens without the native library;
// instrumented, DwApplication's System.loadLibrary of its absent key library is a no-op under Robolectric.
// The API key decoder is native (library absent): a shadow gives the non-secret test value the stand-in server takes.
// The core's init package is instrumented too, so this test has its own sandbox and the SDK's one-time init is fresh.
@Config(shadows = {AppStartTest.ShadowSecureWithAndroidId.class, AppStartTest.ShadowDwApplicationKey.class,
        AppStartTest.ShadowWorkManagerStartup.class},
        instrumentedPackages = {"com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory",
                "com.talvario.drivewell.app.DwApplication", "com.talvario.mobilesdk.core.internal.init",
                "androidx.work.impl.WorkManagerImpl"})
public class AppStartTest {
    /**
     * The native key decoder of the absent library DriveWellApp: a test value, no key. A device grants the manifest's
     * install-time permissions (INTERNET) before the Application starts; Robolectric grants none, so onCreate does.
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
        protected void onCreate() {
            grantPermissions(android.Manifest.permission.INTERNET);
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

    // One test: a device creates the Application once per process (Segment refuses a second client for the key).
    @Test
    public void manifestApplicationStartsAndLauncherHandsOn() {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(app instanceof MercuryGoApplication);
        DwApplication dw = (DwApplication) app;
        assertNotNull(dw.getModel());
        // first start: no remote or user configuration is cached yet
        assertEquals(ConfigType.EMBEDDED_COMPANY_CONFIG, dw.mClientConfigManager.getActiveConfiguration().getConfigType());


        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            // no company configuration could be fetched: the user is told and nothing else opens
            assertEquals(app.getString(R.string.client_config_failure), ShadowToast.getTextOfLatestToast());
        } else {
            assertEquals("com.talvario.enterprise.mercurygo.DwApp", next.getComponent().getClassName());
        }
    }
}
