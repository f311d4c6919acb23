package com.talvario.drivewell.types;

import com.talvario.sdk.types.AppServerResponse;

import java.util.List;

/**
 * The driving tips the server sent for the user, in the order they are shown.
 */
public class DrivingTips extends AppServerResponse {
    public List<DrivingTip> tips;

    /** The number of tips; 0 while none were sent. */
    public int size() {
        return tips == null ? 0 : tips.size();
    }
}
