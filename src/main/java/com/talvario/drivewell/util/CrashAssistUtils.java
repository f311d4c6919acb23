/*
 * Returns the crash-assist contact kept by ImpactManager, but only when its phone number is
 * non-empty; otherwise it returns null. The single INSTANCE holds no state.
 */
package com.talvario.drivewell.util;

import android.content.Context;

import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.UserContactsService;
import com.talvario.sdk.CLog;

public final class CrashAssistUtils {

    private static final String TAG = "CrashAssistUtils";
    public static final CrashAssistUtils INSTANCE = new CrashAssistUtils();

    private CrashAssistUtils() {
    }

    public final UserContactsService.ContactInfo getCrashAssistContact(Context context) {

        UserContactsService.ContactInfo contactInfo = ImpactManager.getInstance(context).getContactInfo();
        if (contactInfo != null) {
            // A null phone number throws NullPointerException here, which is caught and logged, so
            // callers get null instead of an exception.
            try {
                if (contactInfo.getPhoneNumber().length() > 0) {
                    return contactInfo;
                }
            } catch (Exception ex) {
                CLog.e(TAG, "Unable to parse crashAssist assist contact", ex);
            }
        }
        return null;
    }
}
