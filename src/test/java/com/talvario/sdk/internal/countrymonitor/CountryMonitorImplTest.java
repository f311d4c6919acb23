/*
 * Checks the valid-country rule of CountryMonitorImpl under Robolectric. The shadow
 * TelephonyManager reports the network country "za", and one preferences file holds the
 * comma-separated allowed list under "valid_country_csv". Two monitors share those preferences.
 * The test expects a monitor whose user ID is 0 to report valid after detection. It expects a
 * signed-in monitor to follow the list regardless of case or spacing, and to allow any country
 * when the list is absent.
 */
package com.talvario.sdk.internal.countrymonitor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.security.SecretsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.Observer;

/** The valid-country rule that stops recording outside the countries the server allows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountryMonitorImplTest {

    /**
     * Builds a SecretsProvider whose only non-empty value is the user ID. The session and secret
     * are null and subscribe does nothing, so the two monitors differ only by the ID.
     */
    private static SecretsProvider loggedIn(long userId) {
        return new SecretsProvider() {
            @Override public String getSessionId() { return null; }
            @Override public long getUserID() { return userId; }
            @Override public String getUserSecret() { return null; }
            @Override public void subscribe(Observer<Long> observer) { }
        };
    }

    @Test
    public void countryOfTheNetworkIsCheckedAgainstTheAllowedList() {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("country-test", Context.MODE_PRIVATE);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("za");
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);

        CountryMonitorImpl loggedOut = new CountryMonitorImpl(loggedIn(0L), prefs, lbm, context);
        // The list is in place before detection, and "za" is not in it. The test still expects the
        // monitor with user ID 0 to report valid.
        prefs.edit().putString("valid_country_csv", "US, ca").apply();
        loggedOut.detectCurrentCountry();
        assertTrue("no country known yet", loggedOut.isValidCountry());

        CountryMonitorImpl monitor = new CountryMonitorImpl(loggedIn(42L), prefs, lbm, context);
        monitor.detectCurrentCountry();
        assertFalse(monitor.isValidCountry());

        // Only the preferences change and there is no new detection, so the test expects
        // isValidCountry to read the list at call time. "ZA" against the detected "za" shows that
        // case is ignored.
        prefs.edit().putString("valid_country_csv", "us,ZA").apply();
        assertTrue(monitor.isValidCountry());
        prefs.edit().remove("valid_country_csv").apply();
        assertTrue("no list means every country", monitor.isValidCountry());
    }
}
