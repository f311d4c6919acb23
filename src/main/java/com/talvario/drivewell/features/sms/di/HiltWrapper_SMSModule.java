package com.talvario.drivewell.features.sms.di;

/**
 * Hilt's wrapper that installs SMSModule in its component; the component's builder takes it only for
 * compatibility.
 */
public final class HiltWrapper_SMSModule {
}
