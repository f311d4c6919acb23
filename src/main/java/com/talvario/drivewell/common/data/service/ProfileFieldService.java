package com.talvario.drivewell.common.data.service;

import com.talvario.drivewell.common.data.model.ProfileFieldRequestBody;
import com.talvario.drivewell.common.data.model.RemoteFieldValue;

import kotlinx.coroutines.flow.Flow;

/**
 * Every operation is addressed by a field key and returns an untyped Flow.
 */
public interface ProfileFieldService {
    Flow createProfileField(String key, ProfileFieldRequestBody profileFieldRequestBody);

    Flow getProfileFields(String key, long value);

    Flow updateProfileField(String key, RemoteFieldValue remoteFieldValue);
}
