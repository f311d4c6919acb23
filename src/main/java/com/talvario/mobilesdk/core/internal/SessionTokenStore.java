/*
 * Contract for a token store: a Flow of token strings to observe, and a suspend call that updates
 * the token.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SessionTokenStore {
   Flow<String> observeTokens();

   Object updateToken(String token, Continuation<? super kotlin.Unit> continuation);
}
