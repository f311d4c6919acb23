/*
 * Translates errors from the core API layer into the older AppServerResponseException and
 * NetworkException types. Specific authentication errors map to fixed error codes with HTTP status
 * 400. A ServerError keeps its own status code and any details it carries, and any other throwable
 * is returned unchanged.
 */
package com.talvario.sdk.util;

import com.talvario.mobilesdk.core.api.auth.error.AccountNotFoundError;
import com.talvario.mobilesdk.core.api.auth.error.ExpiredPinError;
import com.talvario.mobilesdk.core.api.auth.error.InvalidPinError;
import com.talvario.mobilesdk.core.api.auth.error.InvalidUserIdentifierError;
import com.talvario.mobilesdk.core.api.generic.error.ErrorDetails;
import com.talvario.mobilesdk.core.api.generic.error.NotAuthenticatedError;
import com.talvario.mobilesdk.core.api.generic.error.ServerError;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.NetworkException;

public final class OneCmtErrorConverterImpl implements OneCmtErrorConverter {
   @Override
   public Throwable toBackwardsCompatibleException(Throwable throwable) {
      // The checks run top to bottom and the first matching type wins, so if one of these error
      // classes extends another, its position decides the code.
      if (throwable instanceof NotAuthenticatedError) {
         throwable = this.createBackwardsCompatibleException(AppServerErrorCode.NOT_AUTHORIZED, "NOT_AUTHORIZED");
      } else if (throwable instanceof InvalidUserIdentifierError) {
         throwable = this.createBackwardsCompatibleException(AppServerErrorCode.BAD_REQUEST, "BAD_REQUEST");
      } else if (throwable instanceof AccountNotFoundError) {
         throwable = this.createBackwardsCompatibleException(AppServerErrorCode.ACCOUNT_NOT_FOUND, "ACCOUNT_NOT_FOUND");
      } else if (throwable instanceof ExpiredPinError) {
         throwable = this.createBackwardsCompatibleException(AppServerErrorCode.AUTH_CODE_EXPIRED, "AUTH_CODE_EXPIRED");
      } else if (throwable instanceof InvalidPinError) {
         throwable = this.createBackwardsCompatibleException(AppServerErrorCode.WRONG_AUTH_CODE, "WRONG_AUTH_CODE");
      } else if (throwable instanceof ServerError) {
         // The cast selects the private ServerError overload; without it the call would resolve to
         // this same public method and recurse.
         throwable = this.toBackwardsCompatibleException((ServerError) throwable);
      }

      return throwable;
   }

   private final NetworkException toBackwardsCompatibleException(ServerError error) {
      NetworkException exception = null;
      ErrorDetails details = error.getDetails();
      // With details present, the server's error code key, message and detail data are carried
      // over; without them only the HTTP status survives, in a plain NetworkException.
      if (details != null) {
         exception = this.toAppServerResponseException(details, error.getHttpErrorCode());
      }

      // toAppServerResponseException always returns a new object, so this fallback runs only when
      // details were null.
      if (exception == null) {
         exception = new NetworkException(error.getHttpErrorCode());
      }

      return exception;
   }

   private final AppServerResponseException createBackwardsCompatibleException(AppServerErrorCode code, String message) {
      // Every error mapped here reports status 400 whatever status came with the original error,
      // and its message is the code name passed in.
      return new AppServerResponseException(400, code, null, message, null);
   }

   private final AppServerResponseException toAppServerResponseException(ErrorDetails details, int httpErrorCode) {
      return new AppServerResponseException(httpErrorCode, AppServerErrorCode.fromKey(details.getErrorCode()), null, details.getErrorMessage(), details.getErrorDetails());
   }
}
