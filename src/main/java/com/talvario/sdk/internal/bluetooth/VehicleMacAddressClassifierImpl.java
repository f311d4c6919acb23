/*
 * Decides whether a MAC address starts with one of the vehicle prefixes taken from the
 * configuration. The constructor lowercases the configured prefixes with Locale.ROOT and keeps
 * only those at least 8 characters long. Each lookup lowercases the address the same way and does
 * a case-sensitive startsWith against each stored prefix.
 */
package com.talvario.sdk.internal.bluetooth;

import com.talvario.sdk.InternalConfiguration;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.text.StringsKt;

import app.sensor.SensorHelpers;

public final class VehicleMacAddressClassifierImpl implements VehicleMacAddressClassifier {

    /**
     * Filled once in the constructor and never changed afterward.
     */
    private final Set macPrefixes;

    public VehicleMacAddressClassifierImpl(InternalConfiguration internalConfiguration) {
        SensorHelpers.checkParameterNotNull(internalConfiguration, "internalConfiguration");
        // LinkedHashSet keeps the configuration's order and drops duplicates that differ only in
        // case after lowercasing, such as "AA:BB:CC" and "aa:bb:cc".
        Set prefixes = new LinkedHashSet<>();
        for (String prefix : internalConfiguration.getBtAutoMacPrefixSet()) {
            String lowerCase = prefix.toLowerCase(Locale.ROOT);
            SensorHelpers.checkNotNullMessage(lowerCase, "toLowerCase(...)");
            // Prefixes shorter than 8 characters are dropped. For example, "aa:bb:cc" (8
            // characters) is kept, but "aa:bb" (5) is ignored, so it can never match.
            if (lowerCase.length() >= 8) {
                prefixes.add(lowerCase);
            }
        }
        this.macPrefixes = prefixes;
    }

    /**
     * Takes a MAC in any case. With an empty prefix set the loop never runs and the result is
     * false.
     */
    @Override
    public boolean isKnownVehicleMacAddress(String mac) {
        SensorHelpers.checkParameterNotNull(mac, "mac");
        // The prefixes are already lowercase, so passing false to startsWith is enough.
        for (String str : (Set<String>) this.macPrefixes) {
            String lowerCase = mac.toLowerCase(Locale.ROOT);
            SensorHelpers.checkNotNullMessage(lowerCase, "toLowerCase(...)");
            // Returns on the first prefix that lowerCase starts with.
            if (StringsKt.startsWith(lowerCase, str, false)) {
                return true;
            }
        }
        return false;
    }
}
