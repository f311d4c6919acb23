/*
 * A suspend operation that purges session data and resumes with Unit when it is done.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.coroutines.Continuation;

public interface SessionCleaner {
   Object purge(Continuation<? super kotlin.Unit> continuation);
}
