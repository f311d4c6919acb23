/*
 * Declares requestUat and unrequestUat as Continuation-taking methods that callers drive as Kotlin
 * suspend functions.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UatRequester {
    Object requestUat(Continuation<? super Unit> continuation);

    Object unrequestUat(Continuation<? super Unit> continuation);
}
