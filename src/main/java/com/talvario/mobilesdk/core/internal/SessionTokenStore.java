package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

public interface SessionTokenStore {
   h_2 observeTokens();

   /**
    * Kotlin suspend function; from Java the Object result may be the suspension marker.
    */
   Object updateToken(String token, Continuation<? super U4.r_2> continuation);
}
