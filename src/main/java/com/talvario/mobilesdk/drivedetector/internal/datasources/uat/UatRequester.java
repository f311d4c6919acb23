package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import U4.r_2;

import kotlin.coroutines.Continuation;

/**
 * Both are Kotlin suspend functions as seen from Java, so the Object result may be the suspension
 * marker rather than a value.
 */
public interface UatRequester {
    Object requestUat(Continuation<? super r_2> continuation);

    Object unrequestUat(Continuation<? super r_2> continuation);
}
