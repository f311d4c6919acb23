package com.talvario.sdk.internal.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Dagger qualifier: the SDK's own SharedPreferences, which a logout clears.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface SpSharedPreferences {
}
