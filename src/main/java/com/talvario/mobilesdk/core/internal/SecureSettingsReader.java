package com.talvario.mobilesdk.core.internal;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SecureSettingsReader implements SecureSettings {
    private final ContentResolver contentResolver;

    public SecureSettingsReader(ContentResolver contentResolver) {
        p4.c0_2.t(contentResolver, "contentResolver");
        this.contentResolver = contentResolver;
    }

    @Override // com.talvario.mobilesdk.core.internal.SecureSettings
    public final String readSecureSetting(String settingName) {
        p4.c0_2.t(settingName, "settingName");
        String string = Settings.Secure.getString(this.contentResolver, settingName);
        p4.c0_2.s(string, "getString(...)");
        return string;
    }
}
