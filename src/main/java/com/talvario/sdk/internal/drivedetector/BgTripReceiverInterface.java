package com.talvario.sdk.internal.drivedetector;

import android.content.Context;

/**
 * Handles the background trip broadcasts that BgTripReceiver passes on.
 */
public interface BgTripReceiverInterface {

    void bootstrap(String tag, Context context);
}
