/*
 * Downloads an image and passes the result to a callback; shown as a Kotlin suspend function.
 */
package com.talvario.drivewell.common.data.service;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

public interface ImageDownloadService {
    /**
     * The Continuation parameter and Object return carry the suspension; callback receives the
     * ImageResult.
     */
    Object downloadImage(String url, Function1<? super ImageResult, Unit> callback, Continuation<? super Unit> continuation);
}
