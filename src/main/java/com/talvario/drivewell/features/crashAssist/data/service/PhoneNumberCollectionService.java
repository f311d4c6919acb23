package com.talvario.drivewell.features.crashAssist.data.service;

import com.talvario.drivewell.features.crashAssist.data.model.PNCVerificationBody;
import com.talvario.drivewell.features.crashAssist.data.model.RequestPNCVerificationBody;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PhoneNumberCollectionService {
    /**
     * Two stages: the call suspends, then yields a raw Flow that the caller must still collect.
     */
    Object requestPhoneNumberVerification(String id, RequestPNCVerificationBody requestBody, Continuation<? super Flow> continuation);

    Object verifyPhoneNumber(String id, PNCVerificationBody verificationBody, Continuation<? super Flow> continuation);
}
