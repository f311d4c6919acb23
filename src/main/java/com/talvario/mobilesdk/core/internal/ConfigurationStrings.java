/*
 * Builds a single-line description of a core configuration for display or logging. The API key is
 * shown as a fixed redacted marker. Certificate pinning is shown only as its enabled flag and a
 * count of key hashes.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.api.CmtCertificatePinningConfig;
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationStrings {
    private static final String describePinningConfig(CmtCertificatePinningConfig cmtCertificatePinningConfig) {
        // Prints only the size of the hash list, so three hashes read as "publicKeyHashes=[3
        // items]" and no hash value appears.
        return cmtCertificatePinningConfig.getClass().getSimpleName() + "(enabled=" + cmtCertificatePinningConfig.getEnabled() + ", publicKeyHashes=[" + cmtCertificatePinningConfig.getPublicKeyHashes().size() + " items])";
    }

    private static void validatePinningConfig(CmtCertificatePinningConfig cmtCertificatePinningConfig) {
    }

    public static void validateConfiguration(CmtCoreConfiguration configuration) {
    }

    public static final String toDisplayString(CmtCoreConfiguration cmtCoreConfiguration) {
        Intrinsics.checkNotNullParameter(cmtCoreConfiguration, "<this>");
        // The text starts with a blank line and has each field on an eight-space-indented line.
        // replaceIndent drops the blank line and swaps the indent for one space. Removing the
        // newlines then joins the fields as ", applicationVersion=…", and the result starts with
        // one space.
        return StringsKt.replace(StringsKt.replaceIndent("\n        CmtCoreConfiguration(applicationId=" + cmtCoreConfiguration.getApplicationId() + ",\n        applicationVersion=" + cmtCoreConfiguration.getApplicationVersion() + ",\n        apiKey=" + "[REDACTED]" + ",\n        serverUrl=" + cmtCoreConfiguration.getServerUrl() + ",\n        certificatePinningConfig=" + describePinningConfig(cmtCoreConfiguration.getCertificatePinningConfig()) + ")", " "), "\n", "", false);
    }
}
