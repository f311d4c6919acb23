package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import W2.b;
import com.google.android.gms.tasks.OnFailureListener;

import kotlinx.coroutines.channels.m_2;

/**
 * The id chooses between the activity-updates and transition-updates handlers. An id the switch
 * does not match falls to the transition-updates handler. The wrapper and channel are passed along
 * with each result.
 */
public final class ActivityChannelCallback implements b, OnFailureListener {
    // Selects which of the wrapper's callbacks this listener forwards to.
    public final int id;
    public final GoogleActivityWrapper activityWrapper;
    public final m_2 channel;

    public ActivityChannelCallback(GoogleActivityWrapper activityWrapper, m_2 channel, int id) {
        this.id = id;
        this.activityWrapper = activityWrapper;
        this.channel = channel;
    }

    @Override
    public void onCanceled() {
        switch (this.id) {
            case 0:
                GoogleActivityWrapper$getActivityUpdatesCallbackFlow$1.onRequestCancelled(this.activityWrapper, this.channel);
                return;
            default:
                GoogleActivityWrapper$observeActivityTransitionUpdatesForTuple$1.onRequestCancelled(this.activityWrapper, this.channel);
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.id) {
            case 1:
                GoogleActivityWrapper$getActivityUpdatesCallbackFlow$1.onRequestFailed(this.activityWrapper, this.channel, e);
                return;
            default:
                GoogleActivityWrapper$observeActivityTransitionUpdatesForTuple$1.onRequestFailed(this.activityWrapper, this.channel, e);
                return;
        }
    }
}
