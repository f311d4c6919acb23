package com.talvario.sdk.internal.types;

/**
 * What the crash detector does with a phone impact while a tag records the trip; the constant
 * names are the config values.
 */
public enum CrashDetectorSimultaneousCrashesPolicy {
    suppress_phone_impacts
}
