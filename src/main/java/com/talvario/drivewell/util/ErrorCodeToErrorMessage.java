/*
 * Turns an app-server error into a message for the user and shows it either in an AlertDialog or
 * in an inline banner. Every display path that looks up an error goes through
 * convertErrorCodeToErrorMessage. That method resolves a numeric key and uses it as an index into
 * a string-array resource. When no entry matches, the caller falls back to a default string
 * resource. The instance methods read the error from a typed response and log under the tag given
 * to the constructor, while the static methods take a Throwable or explicit resource ids.
 */
package com.talvario.drivewell.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;

import java.util.List;

/**
 * The type parameter only constrains the response passed to the instance methods; the static
 * methods ignore it.
 */
public class ErrorCodeToErrorMessage<T extends AppServerResponse> {

    /**
     * Set once in the constructor and used as the log tag by both instance methods.
     */
    public final String TAG;

    public ErrorCodeToErrorMessage(final String tag) {
        TAG = tag;
    }

    /**
     * Resolves the error's key, adjusts it for conflict fields, and returns strings[key] parsed as
     * HTML. It returns null when err is null or the key falls outside the array, and callers treat
     * null as "use the default message".
     */
    private static Spanned convertErrorCodeToErrorMessage(final String tag, final AppServerResponseException err, final String[] strings) {
        Spanned errstr = null;

        if (err != null) {
            int errcode = err.errorCode.getKey();
            CLog.v(tag, "errorResult=" + err);
            // keys 1 and 7 are narrowed down by the conflicting fields, if any
            if ((errcode == 1 || errcode == 7) && err.errorInfo != null && err.errorInfo.conflictFields != null) {
                List<String> conflictFields = err.errorInfo.conflictFields;
                // Fields are checked in list order, so a later match overwrites an earlier one;
                // for ["email", "username"] the key ends as UNIQUENESS_FAILURE's key.
                for (String field : conflictFields) {
                    CLog.v(tag, "conflictField=" + field);
                    if ("username".equals(field)) {
                        errcode = AppServerErrorCode.UNIQUENESS_FAILURE.getKey();
                    }
                    if ("email".equals(field)) {
                        errcode = AppServerErrorCode.ALREADY_REGISTERED.getKey();
                    }
                    if ("mobile".equals(field)) {
                        errcode = 31;
                    }
                }
                // These checks run after the loop and take precedence over it; opaque_user_id is
                // checked last, so it wins even when both policy fields are present.
                if (conflictFields.contains("policy_number") && conflictFields.contains("policy_index")) {
                    errcode = AppServerErrorCode.POLICY_NOT_UNIQUE.getKey();
                }

                if (conflictFields.contains("opaque_user_id")) {
                    errcode = AppServerErrorCode.ALREADY_ACTIVATED.getKey();
                }
            } else if ((errcode == 7 || errcode == 1) && err.errorInfo == null) {
                // fall back to the last message in the array
                errcode = strings.length - 1;
            }

            // Index 0 is never used, because the key must be strictly positive. With the fallback
            // above, a 5-entry array yields key 4, the last entry.
            if (strings != null && errcode > 0 && errcode < strings.length) {
                // Html.fromHtml lets array entries carry markup such as links or bold text.
                errstr = Html.fromHtml(strings[errcode]);
            }
        }

        return errstr;
    }

    /* Creates an error dialog whose positive button cancels it */
    private static AlertDialog createErrorDialog(final Context mContext,
                                                 final Spanned errorMessage,
                                                 final int buttonRef,
                                                 final int errorDialogTitleRef) {
        // Only a positive button is added. Both that button and a tap outside the dialog
        // (setCancelable) cancel it. The title and button label are resource ids.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(errorDialogTitleRef);

        builder.setMessage(errorMessage);

        builder.setCancelable(true);
        builder.setPositiveButton(mContext.getString(buttonRef), (dialog, id) -> dialog.cancel());
        return builder.create();

    }

    /**
     * Shows a general message (no API details) in the banner and hides the detail view.
     */
    public static void showDefaultErrorBanner(final Context context, final ViewGroup banner,
                                              final TextView errorDetail,
                                              final TextView errorText,
                                              final int defaultMessageId) {
        // Same view state as the default branch of showError: banner and main text visible, detail
        // hidden.
        errorText.setText(context.getString(defaultMessageId));
        banner.setVisibility(View.VISIBLE);
        errorDetail.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Loads default error dialog using a spannable string <Spanned>.
     */
    public static void showDefaultErrorDialog(final Context context, final Spanned defDialogMessage,
                                              final int textViewRef, final int dialogTitleRef) {
        // The message is shown as given; no error lookup happens here.
        AlertDialog dialog = createErrorDialog(context, defDialogMessage, textViewRef, dialogTitleRef);
        dialog.show();
    }

    /**
     * Displays error information as a dialog.
     */
    public static void showErrorInDialog(final Context context,
                                         final Throwable err,
                                         final String tag,
                                         final int errorMessages,
                                         final int buttonRef,
                                         final int errorDialogTitleRef,
                                         final int defDialogMessageRef) {
        Spanned errorMessage;

        // Only AppServerResponseException carries an error code; any other Throwable is logged and
        // shown with the default message.
        if (err instanceof AppServerResponseException) {
            final AppServerResponseException resp = (AppServerResponseException) err;
            CLog.v(tag, "ErrorReq " + resp);
            errorMessage = convertErrorCodeToErrorMessage(tag, resp, context.getResources().getStringArray(errorMessages));
            // A null result means no array entry matched the key, so the default resource is used
            // instead.
            if (errorMessage == null) {
                errorMessage = Html.fromHtml(context.getString(defDialogMessageRef));
            }
        } else {
            CLog.i(tag, "Expected AppServerResponseException but got " + err.getClass());
            errorMessage = Html.fromHtml(context.getString(defDialogMessageRef));
        }
        final AlertDialog msg = createErrorDialog(context, errorMessage, buttonRef, errorDialogTitleRef);
        msg.show();
    }

    /**
     * Same dialog flow as the static overload, but the error comes from the response's errorResult
     * and logs use this instance's TAG.
     */
    public void showErrorInDialog(final Context context, final T resp,
                                  final int errorMessages,
                                  final int buttonRef,
                                  final int errorDialogTitleRef,
                                  final int defDialogMessageRef) {
        Spanned errorMessage;

        CLog.v(TAG, "ErrorReq " + resp);
        // httpCode -1 goes straight to the default message, without consulting errorResult.
        if (resp.httpCode == -1) {
            errorMessage = Html.fromHtml(context.getString(defDialogMessageRef));
        } else {
            errorMessage = ErrorCodeToErrorMessage.convertErrorCodeToErrorMessage(TAG, resp.errorResult, context.getResources().getStringArray(errorMessages));
            if (errorMessage == null) {
                errorMessage = Html.fromHtml(context.getString(defDialogMessageRef));
            }
        }
        final AlertDialog msg = ErrorCodeToErrorMessage.createErrorDialog(context, errorMessage, buttonRef, errorDialogTitleRef);
        msg.show();
    }

    /**
     * Fills an inline banner instead of a dialog, with a short reason in errorText and a longer
     * explanation in errorDetail.
     */
    public void showError(final Context context, final T resp, final ViewGroup banner,
                          final TextView errorDetail,
                          final TextView errorText,
                          final int errorMessages,
                          final int defaultMessageId,
                          final int detailedMessages,
                          final boolean isPartnerUser) {
        CLog.v(TAG, "ErrorReq " + resp);
        if (resp.httpCode == -1) {
            errorText.setText(context.getString(defaultMessageId));
            banner.setVisibility(View.VISIBLE);
            errorDetail.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else {
            // Both arrays are indexed with the same resolved key, so the reason and detail for one
            // error must sit at the same position in errorMessages and detailedMessages.
            Spanned reasonMessage = ErrorCodeToErrorMessage.convertErrorCodeToErrorMessage(TAG, resp.errorResult, context.getResources().getStringArray(errorMessages));
            Spanned detailMessage = ErrorCodeToErrorMessage.convertErrorCodeToErrorMessage(TAG, resp.errorResult, context.getResources().getStringArray(detailedMessages));
            String reason = reasonMessage != null ? reasonMessage.toString() : null;
            String details = detailMessage != null ? detailMessage.toString() : null;
            // Partner users get a dedicated string for ACCOUNT_NOT_FOUND. It is used for both
            // reason and detail, replacing whatever the arrays gave.
            if (resp.errorResult != null && resp.errorResult.errorCode.equals(AppServerErrorCode.ACCOUNT_NOT_FOUND) && isPartnerUser) {
                reason = context.getString(R.string.error_account_not_found_partner);
                details = context.getString(R.string.error_account_not_found_partner);
            }
            // An absent or empty reason drops to the default message with the detail view hidden;
            // the detail is shown only alongside a reason.
            if (reason != null && !reason.isEmpty()) {
                errorText.setText(reason);
                banner.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                errorDetail.setVisibility(View.VISIBLE);
                errorDetail.setText(details);
            } else {
                errorText.setText(context.getString(defaultMessageId));
                banner.setVisibility(View.VISIBLE);
                errorDetail.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
            }
        }
    }

}
