package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews;

import U4.r_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

/**
 * addBadNews suspends and takes a Continuation, but clearBadNews returns without suspending.
 */
public interface BadNewsDelivery {
    Object addBadNews(BadNews badNews, Continuation<? super r_2> continuation);

    void clearBadNews(BadNews badNews);

    h_2 getBadNews();
}
