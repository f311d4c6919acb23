/*
 * Network error helpers: they wrap a Throwable's message as an API v1 or v3 error result, pass
 * those results to ServerErrorCodeMapper for display text, describe SSL errors, and decide whether
 * an HTTP status counts as success for a request method.
 */
package com.talvario.drivewell.common.util;

import android.net.http.SslError;

import com.talvario.drivewell.common.data.service.ServerErrorCodeMapper;
import com.talvario.drivewell.common.result.CommonResult;
import com.talvario.drivewell.common.result.ServerErrorResponse;
import com.talvario.sdk.PassThruRequester;

public final class NetworkUtilKt {
    public static final CommonResult.Error<ServerErrorResponse.ApiV1> asApiV1ErrorDomain(Throwable th) {
        // Only the throwable's message is kept, as the detail text; the first field is left null,
        // and a null message stays null.
        return new CommonResult.Error<>(new ServerErrorResponse.ApiV1(null, new ServerErrorResponse.ApiV1.Detail(th.getMessage())));
    }

    public static final CommonResult.Error<ServerErrorResponse.ApiV3> asApiV3ErrorDomain(Throwable th) {
        // The message goes into the third field, and the first two stay null.
        return new CommonResult.Error<>(new ServerErrorResponse.ApiV3(null, null, th.getMessage()));
    }

    // Maps SslError primary error codes to readable messages.
    public static final String description(SslError sslError) {
        // Any code outside 0 to 5 gets the generic unknown-error message.
        switch (sslError.getPrimaryError()) {
            case 0:
                return "The SSL certificate is not yet valid.";
            case 1:
                return "The SSL certificate has expired.";
            case 2:
                return "The SSL certificate does not match the domain.";
            case 3:
                return "The SSL certificate is not trusted.";
            case 4:
                return "The SSL certificate's date is not valid.";
            case 5:
                return "The SSL certificate is invalid.";
            default:
                return "An unknown SSL error occurred.";
        }
    }

    public static final String getTextToDisplayByV1(ServerErrorCodeMapper serverErrorCodeMapper, CommonResult.Error<ServerErrorResponse.ApiV1> error) {
        // The mapper builds the text from the raw response held in the error; the v3 variant below
        // works the same way.
        return serverErrorCodeMapper.getTextToDisplay(error.getRawResponse());
    }

    public static final String getTextToDisplayByV3(ServerErrorCodeMapper serverErrorCodeMapper, CommonResult.Error<ServerErrorResponse.ApiV3> error) {
        return serverErrorCodeMapper.getTextToDisplay(error.getRawResponse());
    }

    /**
     * POST accepts either its own success code or 200; every other method accepts only the code
     * from its getSuccessHttpResponseCode. For example, POST with 200 gives true, POST with 500
     * gives false, and a non-POST method gets true for 200 only when 200 is its success code.
     */
    public static final boolean isSuccessCodeFor(int i, PassThruRequester.REQUEST_METHOD requestMethod) {
        if (requestMethod != PassThruRequester.REQUEST_METHOD.POST) {
            if (i == requestMethod.getSuccessHttpResponseCode()) {
                return true;
            }
        } else if (i == PassThruRequester.REQUEST_METHOD.POST.getSuccessHttpResponseCode() || i == 200) {
            // POST also accepts a plain 200 response
            return true;
        }
        return false;
    }
}
