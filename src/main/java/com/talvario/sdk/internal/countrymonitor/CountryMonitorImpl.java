package com.talvario.sdk.internal.countrymonitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.CLog;
import com.talvario.sdk.security.SecretsProvider;

import java.util.Locale;

/**
 * Finds the country the device is in from the mobile network (the SIM's country, then the locale,
 * when there is no network) and checks it against the comma-separated country codes of the
 * valid_country_csv setting. No setting, or no country known yet, means every country is valid.
 */
public class CountryMonitorImpl implements CountryMonitor {

    private static final String TAG = "CountryMonitor";

    static final String PREF_VALID_COUNTRY_CSV_KEY = "valid_country_csv";
    static final String PREF_CURRENT_COUNTRY_KEY = "current_country";

    private final SecretsProvider secretsProvider;
    private final SharedPreferences preferences;
    private final LocalBroadcastManager localBroadcastManager;
    private final Context context;

    public CountryMonitorImpl(SecretsProvider secretsProvider, SharedPreferences preferences, LocalBroadcastManager localBroadcastManager, Context context) {
        this.secretsProvider = secretsProvider;
        this.preferences = preferences;
        this.localBroadcastManager = localBroadcastManager;
        this.context = context;
    }

    @Override
    public boolean isValidCountry() {
        String csv = preferences.getString(PREF_VALID_COUNTRY_CSV_KEY, null);
        String country = preferences.getString(PREF_CURRENT_COUNTRY_KEY, null);
        if (csv == null || csv.trim().isEmpty() || country == null || country.isEmpty()) {
            return true;
        }
        for (String valid : csv.split(",")) {
            if (valid.trim().equalsIgnoreCase(country)) {
                return true;
            }
        }
        return false;
    }

    /** Stores the current country; only while a user is logged in. */
    @Override
    public void detectCurrentCountry() {
        if (secretsProvider.getUserID() == 0L) {
            return;
        }
        String country = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            country = telephony.getNetworkCountryIso();
            if (country == null || country.isEmpty()) {
                country = telephony.getSimCountryIso();
            }
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        if (country == null || country.isEmpty()) {
            return;
        }
        country = country.toUpperCase(Locale.ROOT);
        String previous = preferences.getString(PREF_CURRENT_COUNTRY_KEY, null);
        if (!country.equals(previous)) {
            CLog.i(TAG, "current country " + previous + "->" + country);
            preferences.edit().putString(PREF_CURRENT_COUNTRY_KEY, country).apply();
        }
    }
}
