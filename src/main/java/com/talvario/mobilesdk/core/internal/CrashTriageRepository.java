package com.talvario.mobilesdk.core.internal;

/**
 * The shared PII redacter, as the SDK component hands it to the logging decorators.
 */
public interface CrashTriageRepository extends DeviceInfoProvider {
}
