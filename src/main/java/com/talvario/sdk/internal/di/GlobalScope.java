package com.talvario.sdk.internal.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Dagger qualifier: the process-wide coroutine scope (kotlinx GlobalScope), whose jobs nothing cancels.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface GlobalScope {
}
