/*
 * Tests ClientConfigurationManager with two providers wired in setUp. The embedded provider reads
 * two keys from resources. The remote provider, backed by shared preferences, parses serverJson,
 * saves the result and returns it. Each test sets serverJson before fetching, then checks
 * precedence of the active configuration over embedded values, restoring the saved answer in a
 * fresh manager, and a parse failure surfacing as ClientConfigException.
 */
package com.talvario.drivewell.app.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.annotations.SerializedName;
import com.talvario.drivewell.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The client configuration that the splash screen restores and fetches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientConfigurationManagerTest {
    private Context context;
    private SharedPreferences prefs;
    private ClientConfigurationManager manager;
    /**
     * Body the remote provider's fetch parses. It stays null until a test assigns it.
     */
    private String serverJson;

    /**
     * Target type for subscribe; Gson fills tabsToShow from the "tabs_to_show" key.
     */
    public static class Container {
        @SerializedName("tabs_to_show")
        List<String> tabsToShow;
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("config-test", Context.MODE_PRIVATE);
        manager = new ClientConfigurationManager(context);
        manager.setConfigProvider(ConfigType.EMBEDDED_COMPANY_CONFIG, new ResourcesConfigProvider(context) {
            @Override
            public void addDefaultKeys() {
                // Maps resource defaults to the keys "embedded_flag" and "shared_key", which the
                // first test reads when the server answer lacks them.
                addBoolean(R.bool.enable_firebase_analytics_dfvalue, "embedded_flag");
                addInteger(R.integer.discount_update_interval_mins_default, "shared_key");
            }
        });
        manager.setConfigProvider(ConfigType.REMOTE_COMPANY_CONFIG, new SharedPreferencesConfigProvider(prefs) {
            @Override
            public ClientConfiguration fetchConfiguration() {
                try {
                    // The synch time is fixed at 42 so the caching test can read it back.
                    // saveConfiguration runs before returning, so a later manager sharing this
                    // provider can restore the answer. Parse errors are wrapped as
                    // ClientConfigException.
                    ClientConfiguration config = new JSONClientConfiguration(serverJson, ConfigType.REMOTE_COMPANY_CONFIG, 42L);
                    saveConfiguration(config);
                    return config;
                } catch (Exception e) {
                    throw new ClientConfigException(e);
                }
            }
        });
    }

    @Test
    public void activeConfigurationWinsAndEmbeddedFillsGaps() throws Exception {
        // Before any fetch, only the embedded configuration restores: nothing is saved for the
        // remote one, and USER_CONFIG has no provider set.
        assertTrue(manager.tryRestoreCachedConfigToActive(ConfigType.EMBEDDED_COMPANY_CONFIG));
        assertFalse(manager.tryRestoreCachedConfigToActive(ConfigType.REMOTE_COMPANY_CONFIG));
        assertFalse(manager.tryRestoreCachedConfigToActive(ConfigType.USER_CONFIG));
        assertEquals(Integer.valueOf(0), manager.getInteger("shared_key"));

        serverJson = "{\"shared_key\": 7, \"flag\": true, \"obj\": {\"a\": 1}, \"text\": \"x\"}";
        manager.setActiveConfiguration(manager.getProvider(ConfigType.REMOTE_COMPANY_CONFIG).fetchConfiguration());

        assertEquals(ConfigType.REMOTE_COMPANY_CONFIG, manager.getActiveConfiguration().getConfigType());
        // The server's 7 replaces the embedded 0 read just before.
        assertEquals(Integer.valueOf(7), manager.getInteger("shared_key"));
        assertTrue(manager.getBoolean("flag"));
        // The server answer lacks embedded_flag, yet the key is still found through the embedded
        // configuration, reading false.
        assertTrue(manager.hasKey("embedded_flag"));
        assertFalse(manager.getBoolean("embedded_flag"));
        assertEquals(1, manager.getJSON("obj").getInt("a"));
        assertEquals(Boolean.class, manager.getKeyPreferredType("flag"));
        assertFalse(manager.hasKey("absent"));
        // An absent key reads as false from getBoolean and null from getString.
        assertFalse(manager.getBoolean("absent"));
        assertNull(manager.getString("absent"));
    }

    @Test
    public void fetchedConfigurationIsCachedForTheNextStart() {
        serverJson = "{\"tabs_to_show\": [\"dashboard\", \"more\"]}";
        manager.getProvider(ConfigType.REMOTE_COMPANY_CONFIG).fetchConfiguration();

        ClientConfigurationManager next = new ClientConfigurationManager(context);
        // The new manager gets the same provider instance and so the same preferences, which hold
        // what fetchConfiguration saved.
        next.setConfigProvider(ConfigType.REMOTE_COMPANY_CONFIG, manager.getProvider(ConfigType.REMOTE_COMPANY_CONFIG));
        assertTrue(next.tryRestoreCachedConfigToActive(ConfigType.REMOTE_COMPANY_CONFIG));
        assertEquals(42L, next.getActiveConfiguration().getSynchTime());

        List<Container> seen = new ArrayList<>();
        next.subscribe(Container.class, c -> seen.add((Container) c), t -> { throw new AssertionError(t); });
        // Subscribers are only called once the main looper runs, so seen stays empty until this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
        assertEquals("more", seen.get(0).tabsToShow.get(1));
    }

    @Test
    public void brokenServerAnswerFailsAsClientConfigException() {
        serverJson = "not json";
        try {
            manager.getProvider(ConfigType.REMOTE_COMPANY_CONFIG).fetchConfiguration();
            // An AssertionError is not a ClientConfigException, so it escapes the catch and fails
            // the test.
            throw new AssertionError("expected ClientConfigException");
        } catch (ClientConfigException expected) {
            // The failed fetch saved nothing, so there is still nothing to restore.
            assertFalse(manager.tryRestoreCachedConfigToActive(ConfigType.REMOTE_COMPANY_CONFIG));
        }
    }
}
