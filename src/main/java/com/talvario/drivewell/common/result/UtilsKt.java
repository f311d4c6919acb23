package com.talvario.drivewell.common.result;

import com.talvario.sdk.CLog;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Objects;

/**
 * Common utils to handle result operations.
 */
public final class UtilsKt {

    private static final String TAG = "ApiResultUtils";

    public static final <T> T toDomainModel(String $this$toDomainModel) {
        // Stays null when Gson throws, so callers see a parse failure as a null result rather than
        // as an exception.
        T result = null;
        try {
            result = new GsonBuilder().create()
                    .fromJson($this$toDomainModel, new TypeToken<T>() {
                    }.getType());
        } catch (Exception e) {
            CLog.e(TAG, "Incorrect data format: " + $this$toDomainModel, e);
        }
        return result;
    }

    public static final ServerErrorResponse.ApiV1 toV1ErrorModel(String $this$toV1ErrorModel) {
        ServerErrorResponse.ApiV1 result;
        ServerErrorResponse.ApiV1 apiV1;
        try {
            apiV1 = (ServerErrorResponse.ApiV1) new GsonBuilder().create()
                    .fromJson($this$toV1ErrorModel, ServerErrorResponse.ApiV1.class);
            // Gson can return null without throwing, and this turns that case into an exception so
            // the catch below builds the fallback.
            Objects.requireNonNull(apiV1);
            result = apiV1;
        } catch (Exception e) {
            CLog.e(TAG, "Incorrect response data format: " + $this$toV1ErrorModel, e);
            // For example, the payload "oops" is not valid JSON, so the result is an ApiV1 with a
            // null first field and a Detail holding "oops".
            apiV1 = new ServerErrorResponse.ApiV1(null, new ServerErrorResponse.ApiV1.Detail($this$toV1ErrorModel));
            result = apiV1;
        }
        return result;
    }

    public static final <T> CommonResult<T, ServerErrorResponse.ApiV1> withDomainModelOrV1Error(CommonResult.Success<String> $this$withDomainModelOrV1Error) {
        T domainModel = toDomainModel($this$withDomainModelOrV1Error.getData());
        // Only the Success branch keeps the original message; the Error branch carries just the
        // parsed error model.
        return (domainModel != null) ? new CommonResult.Success<>(domainModel, $this$withDomainModelOrV1Error.getMessage()) : new CommonResult.Error<>(toV1ErrorModel($this$withDomainModelOrV1Error.getData()));
    }
}
