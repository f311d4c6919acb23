package com.talvario.mobilesdk.util.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the application-wide coroutine scope.
 */
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface Annotated {
}
