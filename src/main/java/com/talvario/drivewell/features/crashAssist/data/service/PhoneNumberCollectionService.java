/*
 * Declares two suspending phone-number calls, request verification and verify, each taking an id
 * string and a body and producing a Flow of CommonResult values typed by String and
 * ServerErrorResponse.ApiV3.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import com.talvario.drivewell.features.crashAssist.data.model.PNCVerificationBody;
import com.talvario.drivewell.features.crashAssist.data.model.RequestPNCVerificationBody;

import kotlin.coroutines.Continuation;

import com.talvario.drivewell.common.result.CommonResult;
import com.talvario.drivewell.common.result.ServerErrorResponse;

import kotlinx.coroutines.flow.Flow;

public interface PhoneNumberCollectionService {
    /**
     * Two stages: the call suspends, then yields a Flow that the caller must still collect.
     */
    Object requestPhoneNumberVerification(String id, RequestPNCVerificationBody requestBody, Continuation<? super Flow<CommonResult<String, ServerErrorResponse.ApiV3>>> continuation);

    /**
     * Has the same suspend-then-collect shape; only the body type differs.
     */
    Object verifyPhoneNumber(String id, PNCVerificationBody verificationBody, Continuation<? super Flow<CommonResult<String, ServerErrorResponse.ApiV3>>> continuation);
}
