/*
 * Reads a named value from Android's secure system settings through the given ContentResolver,
 * returning null when the setting is absent.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SecureSettingsReader implements SecureSettings {
    private final ContentResolver contentResolver;

    public SecureSettingsReader(ContentResolver contentResolver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        this.contentResolver = contentResolver;
    }

    @Override // com.talvario.mobilesdk.core.internal.SecureSettings
    public final String readSecureSetting(String settingName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingName, "settingName");
        // Settings.Secure.getString returns null when no such setting exists; that null is
        // returned here before the non-null check below can fail on it.
        String string = Settings.Secure.getString(this.contentResolver, settingName);
        if (string == null) {
            return null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
