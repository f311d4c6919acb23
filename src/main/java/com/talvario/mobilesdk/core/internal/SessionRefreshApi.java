/*
 * Retrofit service with one suspend call: it POSTs a SessionIdRefreshRequest as the request body
 * to the session refresh path and resumes with the SessionIdRefreshResponse.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.auth.service.model.SessionIdRefreshRequest;
import com.talvario.mobilesdk.core.internal.auth.service.model.SessionIdRefreshResponse;

import kotlin.coroutines.Continuation;

public interface SessionRefreshApi {
   @retrofit2.http.POST("/mobile/v3/refresh_session")
   Object refreshSession(@retrofit2.http.Body SessionIdRefreshRequest request, Continuation<? super SessionIdRefreshResponse> continuation);
}
