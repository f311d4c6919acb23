package com.talvario.sdk.internal.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Dagger qualifier: the SDK's SharedPreferences that outlive a logout.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface SpPersistedSharedPreferences {
}
