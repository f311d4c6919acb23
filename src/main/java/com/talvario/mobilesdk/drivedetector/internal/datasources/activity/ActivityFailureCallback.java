package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import com.google.android.gms.tasks.OnFailureListener;

public final class ActivityFailureCallback implements OnFailureListener {
    // Selects which of the wrapper's callbacks this listener forwards to.
    public final int id;
    public final GoogleActivityWrapper activityWrapper;

    public ActivityFailureCallback(GoogleActivityWrapper activityWrapper, int id) {
        this.id = id;
        this.activityWrapper = activityWrapper;
    }

    @Override
    public void onFailure(Exception e) {
        // Only id 0 goes to the activity-updates removal handler, and any other id goes to the
        // transition-updates handler. Both log the exception as a warning.
        switch (this.id) {
            case 0:
                this.activityWrapper.getLog().w("Removing activity updates failed", java.util.Collections.emptyMap(), e);
                return;
            default:
                this.activityWrapper.getLog().w("Removing activity transition updates failed", java.util.Collections.emptyMap(), e);
                return;
        }
    }
}
