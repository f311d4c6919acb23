/*
 * Declares one suspending run operation, seen from Java as a Continuation-taking method.
 */
package com.talvario.drivewell.features.account.data.service;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AppService {
   Object run(Continuation<? super Unit> continuation);
}
