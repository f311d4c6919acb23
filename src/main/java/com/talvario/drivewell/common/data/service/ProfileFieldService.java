/*
 * Remote profile-field operations; every result is a CommonResult carrying either data or a
 * ServerErrorResponse.ApiV1 error.
 */
package com.talvario.drivewell.common.data.service;

import com.talvario.drivewell.common.data.model.ProfileField;
import com.talvario.drivewell.common.data.model.ProfileFieldRequestBody;
import com.talvario.drivewell.common.data.model.RemoteFieldValue;
import com.talvario.drivewell.common.result.CommonResult;
import com.talvario.drivewell.common.result.PageResponse;
import com.talvario.drivewell.common.result.ServerErrorResponse;

import kotlinx.coroutines.flow.Flow;

/**
 * Every operation is addressed by a field key and returns a Flow of its result.
 */
public interface ProfileFieldService {
    /**
     * Emits the created ProfileField built from the request body.
     */
    Flow<CommonResult<ProfileField, ServerErrorResponse.ApiV1>> createProfileField(String key, ProfileFieldRequestBody profileFieldRequestBody);

    /**
     * Emits a PageResponse page of ProfileField entries for the given key and long value.
     */
    Flow<CommonResult<PageResponse<ProfileField>, ServerErrorResponse.ApiV1>> getProfileFields(String key, long value);

    /**
     * Emits the ProfileField after its remote value is replaced.
     */
    Flow<CommonResult<ProfileField, ServerErrorResponse.ApiV1>> updateProfileField(String key, RemoteFieldValue remoteFieldValue);
}
