package com.talvario.mobilesdk.core.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the DriveWell persisted preferences file (cmt_sdk_persisted).
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DriveWellPersistedPreferencesQualifier {
}
