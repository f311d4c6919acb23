package com.talvario.mobilesdk.util.internal;

/**
 * The time source under the name the impact uploader's factory takes it by.
 */
public interface TimeProvider extends Factory {
}
