/*
 * Checks whether the app currently holds the READ_CONTACTS permission.
 */
package com.talvario.drivewell.common.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionUtilsKt {
    public static final boolean hasReadContactsPermission(Context context) {
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is granted and a
        // negative value when it is denied.
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == 0;
    }
}
