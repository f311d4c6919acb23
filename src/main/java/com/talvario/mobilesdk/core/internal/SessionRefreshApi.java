package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.auth.service.model.SessionIdRefreshRequest;
import com.talvario.mobilesdk.core.internal.auth.service.model.SessionIdRefreshResponse;

import kotlin.coroutines.Continuation;

public interface SessionRefreshApi {
   /**
    * Suspend method: the Continuation receives a SessionIdRefreshResponse once the call completes.
    */
   @J5.o_2("/mobile/v3/refresh_session")
   Object refreshSession(@J5.a_2 SessionIdRefreshRequest request, Continuation<? super SessionIdRefreshResponse> continuation);
}
