/*
 * A suspend operation that clears the current session and resumes with Unit.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

public interface SessionClearer {
   Object clearSession(Continuation<? super kotlin.Unit> continuation);
}
