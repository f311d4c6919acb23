package com.talvario.mobilesdk.core.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the HTTP client that adds the session header to every request.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthenticatedClient {
}
