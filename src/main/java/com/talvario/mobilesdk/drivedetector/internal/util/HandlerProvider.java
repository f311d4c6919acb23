/*
 * Supplies one Android Handler for activity updates and one for location updates.
 */
package com.talvario.mobilesdk.drivedetector.internal.util;

import android.os.Handler;

public interface HandlerProvider {
    Handler activityUpdateHandler();

    Handler locationUpdateHandler();
}
