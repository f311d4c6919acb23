/*
 * Shows and hides warning notifications by broadcasting an explicit intent to the component
 * configured as ANOMALY_RECEIVER, carrying the type, a display flag and, for display, an int
 * extra. display first runs shouldSkipDisplay, which drops types blocked by a related tracked
 * type, types not meant for the active drive detector, and repeats inside a six-hour window.
 * lastDisplayTimes is the shared state: isRepeatSuppressed adds entries, cancellation removes
 * them, and isDisplayed reads them under the instance lock.
 */
package com.talvario.sdk.internal.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.ServiceNotificationType;

import java.util.HashMap;
import java.util.Map;

public class CmtNotificationManagerImpl implements CmtNotificationManager {

    private final Context context;
    private final InternalConfiguration internalConfiguration;

    private void sendIntent(final Intent intent) {
        context.sendBroadcast(intent);
    }

    // last display time (uptime millis) per notification type
    private final Map lastDisplayTimes = new HashMap();

    public CmtNotificationManagerImpl(Context context, InternalConfiguration internalConfiguration) {
        this.context = context;
        this.internalConfiguration = internalConfiguration;
    }

    // true while a display time is tracked for this type and it has not been cancelled
    public synchronized boolean isDisplayed(ServiceNotificationType type) {
        // Entries are only added by isRepeatSuppressed, so this is true only for types whose
        // shouldSuppressRepeats is true and that were let through since their last cancel.
        return lastDisplayTimes.containsKey(type);
    }

    /**
     * Runs the type-specific blocks first and the repeat check last, so a display dropped by an
     * earlier rule neither records a timestamp nor restarts the window.
     */
    private boolean shouldSkipDisplay(ServiceNotificationType type, DriveDetectorType driveDetector) {
        switch (type) {
            case GPS:
                // skipped while a location permission notification is tracked
                if (isDisplayed(ServiceNotificationType.GPS_PERMISSION) ||
                        isDisplayed(ServiceNotificationType.NETLOC_PERMISSION)) {
                    return true;
                }
                break;
            case BTLE_DISABLED:
                // skipped while the bluetooth permission notification is tracked
                if (isDisplayed(ServiceNotificationType.BLUETOOTH_PERMISSION_MISSING)) {
                    return true;
                }
                break;
            case NETLOC:
                if (isDisplayed(ServiceNotificationType.NETLOC_PERMISSION)) {
                    return true;
                }
                break;
            case STANDBY_MODE:
            case SUSPENDED_POWER_SAVE:
            case SUSPENDED_LOW_BATTERY:
                // these notifications are only shown for the phone-only drive detector
                if (driveDetector != DriveDetectorType.PHONE_ONLY) {
                    CLog.w("CmtNotificationManager", "display: dropping " + type + " because " + driveDetector + " drive detector");
                    return true;
                }
                break;
            default:
                break;
        }
        if (isRepeatSuppressed(type)) {
            return true;
        }
        return false;
    }

    /**
     * A skipped display leaves the stored time unchanged, so the window counts from the last
     * display that went through: shown at uptime 1,000,000, a retry at 5,000,000 is suppressed,
     * and one at 22,600,000 is 21,600,000 ms later, not under the limit, so it shows and resets
     * the time.
     */
    private synchronized boolean isRepeatSuppressed(ServiceNotificationType type) {
        if (!ServiceNotificationType.shouldSuppressRepeats(type)) {
            return false;
        }
        boolean skip = false;
        long now = Clock.uptimeMillis();
        if (lastDisplayTimes.containsKey(type)) {
            long lastDisplayTime = (Long) lastDisplayTimes.get(type);
            // 6 * 60 * 60 * 1000 is 21,600,000 ms, six hours; the product fits in an int.
            if (now - lastDisplayTime < 6 * 60 * 60 * 1000) {
                CLog.v("CmtNotificationManager", "suppressing " + type);
                skip = true;
            }
        }
        if (!skip) {
            lastDisplayTimes.put(type, now);
        }
        CLog.v("CmtNotificationManager", "suppressing " + type + " " + skip);
        return skip;
    }

    @Override // CmtNotificationManager
    public void cancel(ServiceNotificationType type) {
        cancelNotification(type, false);
    }

    /**
     * The broadcast is sent only when forced or when the type is tracked, but the entry is removed
     * in every case, so the next display of that type is not suppressed.
     */
    private synchronized void cancelNotification(ServiceNotificationType type, boolean force) {
        if (force || lastDisplayTimes.containsKey(type)) {
            ComponentName component = internalConfiguration.getComponentName("ANOMALY_RECEIVER");
            Intent i = new Intent().setComponent(component);
            i.setAction("com.talvario.action.WARNING_NOTIFICATION");
            i.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY", false);
            // The cast selects the Parcelable overload of putExtra, so the type travels as a
            // Parcelable extra.
            i.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE", (Parcelable) type);
            sendIntent(i);
            CLog.d("CmtNotificationManager", "cancel=" + type);
        } else {
            CLog.d("CmtNotificationManager", "cancel(skip)=" + type);
        }
        lastDisplayTimes.remove(type);
    }

    @Override // CmtNotificationManager
    public void display(ServiceNotificationType type, int intExtra) {
        // The drive detector type is read on every call, so a detector change takes effect on the
        // next display.
        if (shouldSkipDisplay(type, internalConfiguration.getDriveDetectorType())) {
            return;
        }
        ComponentName component = internalConfiguration.getComponentName("ANOMALY_RECEIVER");
        Intent i = new Intent().setComponent(component);
        i.setAction("com.talvario.action.WARNING_NOTIFICATION");
        i.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY", true);
        i.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_INT_EXTRA", intExtra);
        i.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE", (Parcelable) type);
        sendIntent(i);

        CLog.i("CmtNotificationManager", "display " + type + " extra=" + intExtra);
    }

    @Override // CmtNotificationManager
    public void forceCancel(ServiceNotificationType type) {
        cancelNotification(type, true);
    }
}
