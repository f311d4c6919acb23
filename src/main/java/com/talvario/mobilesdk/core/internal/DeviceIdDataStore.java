package com.talvario.mobilesdk.core.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the DataStore that keeps the device id.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DeviceIdDataStore {
}
