package com.talvario.mobilesdk.core.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the CMT_prefs preferences file.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CmtPrefsQualifier {
}
