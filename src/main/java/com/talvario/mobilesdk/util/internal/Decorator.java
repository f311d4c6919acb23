package com.talvario.mobilesdk.util.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a provider that wraps an API object in a logging decorator.
 */
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface Decorator {
}
