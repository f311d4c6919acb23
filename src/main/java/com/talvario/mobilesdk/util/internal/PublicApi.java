package com.talvario.mobilesdk.util.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a component accessor that the SDK hands to apps.
 */
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface PublicApi {
}
