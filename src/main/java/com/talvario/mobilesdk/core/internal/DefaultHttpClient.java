package com.talvario.mobilesdk.core.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the HTTP client handed to the core component for calls that need the session.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultHttpClient {
}
