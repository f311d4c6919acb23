/*
 * Checks that AppConfiguration.setServerConfiguration writes each server key into the preferences
 * from Sp.get, where the typed getters and the string-based readers both find it. It also checks
 * that the next configuration replaces the whole set, so a key missing from it is removed.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.TagEncryptionMode;
import com.talvario.sdk.util.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppConfigurationTest {

    @Test
    public void serverConfigurationIsStoredSoThatTheSettingsReadersFindItAndStaleKeysGo() {
        Context context = ApplicationProvider.getApplicationContext();
        AppConfiguration configuration = AppConfiguration.getConfiguration(context);
        SharedPreferences prefs = Sp.get(context);

        Map<String, Object> first = new HashMap<>();
        first.put("svr_enabled", true);
        // The double 600.0 is stored as the string "600", not "600.0". As a result,
        // getPreferenceAsLong with its 1200 defaults reads 600.
        first.put("bt_scan_min_restart_interval_seconds", 600.0);
        // The number 1.0 for this key is read back as DriveDetectorType.TAG.
        first.put("active_drive_detector", 1.0);
        first.put("tag_encryption_mode", "always");
        // The list is stored as JSON array text, so ["a","b"] becomes the string ["a","b"].
        first.put("udd", Arrays.asList("a", "b"));
        configuration.setServerConfiguration(first);

        assertTrue(configuration.isSvrEnabled());
        assertTrue(prefs.getBoolean("svr_enabled", false));
        assertEquals("600", prefs.getString("bt_scan_min_restart_interval_seconds", null));
        assertEquals(600L, Sp.getPreferenceAsLong(prefs, 1200L, "bt_scan_min_restart_interval_seconds", "1200"));
        assertEquals(DriveDetectorType.TAG, configuration.getActiveDriveDetector());
        assertEquals(TagEncryptionMode.ALWAYS, configuration.getTagEncryptionMode());
        assertEquals("[\"a\",\"b\"]", prefs.getString("udd", null));

        Map<String, Object> second = new HashMap<>();
        second.put("tag_encryption_mode", "never");
        configuration.setServerConfiguration(second);

        // The second map has only tag_encryption_mode. svr_enabled disappears from the
        // preferences, and isSvrEnabled falls back to false.
        assertFalse("a key the new configuration lacks is removed", prefs.contains("svr_enabled"));
        assertFalse(configuration.isSvrEnabled());
        assertEquals(TagEncryptionMode.NEVER, configuration.getTagEncryptionMode());
    }
}
