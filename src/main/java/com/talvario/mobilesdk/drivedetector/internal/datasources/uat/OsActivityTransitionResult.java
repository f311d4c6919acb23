package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import java.util.List;

/**
 * The activity transitions delivered in one broadcast, in the order received.
 */
public interface OsActivityTransitionResult {
    List<? extends OsActivityTransitionEvent> getTransitionEvents();
}
