/*
 * Answers permission checks by asking the Android context whether the app holds the permission.
 */
package app.sensor;

import android.content.Context;

public final class ContextPermissionChecker implements PermissionChecker {
    public final Context context;

    public ContextPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public final boolean hasPermission(String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED; any other result gives false.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}
