package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep1Request;
import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep2Request;
import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep2Response;
import com.talvario.mobilesdk.core.internal.auth.service.model.RegisterRequest;
import com.talvario.mobilesdk.core.internal.auth.service.model.RegisterResponse;

import kotlin.coroutines.Continuation;

/**
 * Every method takes a Continuation and returns Object, which is the Kotlin suspend form. Java
 * callers must pass a continuation and handle the returned Object themselves.
 */
public interface AuthApi {
    /**
     * Network call for first step of login.
     *
     * @param loginStep1Request request body
     */
    @retrofit2.http.POST("/mobile/v3/login_step1")
    Object loginStep1(@retrofit2.http.Body LoginStep1Request loginStep1Request, Continuation<? super kotlin.Unit> continuation);

    /**
     * Network call for second step of login.
     *
     * @param loginStep2Request request body
     * @return the login step 2 response
     */
    @retrofit2.http.POST("/mobile/v3/login_step2")
    Object loginStep2(@retrofit2.http.Body LoginStep2Request loginStep2Request, Continuation<? super LoginStep2Response> continuation);

    /**
     * Network call for registration.
     *
     * @param registerRequest request body
     * @return the register response
     */
    @retrofit2.http.POST("/mobile/v3/register")
    Object register(@retrofit2.http.Body RegisterRequest registerRequest, Continuation<? super RegisterResponse> continuation);
}
