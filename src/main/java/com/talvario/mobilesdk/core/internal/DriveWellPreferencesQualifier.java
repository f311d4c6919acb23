package com.talvario.mobilesdk.core.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the DriveWell preferences file (CMT_prefs) that legacy sessions and device ids were kept in.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DriveWellPreferencesQualifier {
}
