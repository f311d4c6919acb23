/*
 * Contract for recording, clearing and observing BadNews values. addBadNews is a Kotlin suspend
 * function, hence the Continuation argument, while clearBadNews is a plain call. getBadNews
 * exposes the set of conditions as a Flow.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.Set;

import kotlinx.coroutines.flow.Flow;

public interface BadNewsDelivery {
    Object addBadNews(BadNews badNews, Continuation<? super Unit> continuation);

    void clearBadNews(BadNews badNews);

    Flow<Set<BadNews>> getBadNews();
}
