/*
 * Turns activity transition broadcasts into ActivityTransitionBatch events and pushes them,
 * without suspending, into the channel given at construction.
 */
package app.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.work.state.EngineHelpers;

import com.google.android.gms.location.ActivityTransitionResult;

import kotlinx.coroutines.channels.SendChannel;

public final class ActivityTransitionReceiver extends BroadcastReceiver {
    /**
     * Consumers read from this channel; the receiver only writes to it and never closes it.
     */
    public final SendChannel activityUpdateChannel;

    public ActivityTransitionReceiver(final SendChannel activityUpdateChannel) {
        super();
        this.activityUpdateChannel = activityUpdateChannel;
    }

    public void onReceive(final Context context, final Intent intent) {
        // A null intent, or one for which extractResult finds no transition result and returns
        // null, is dropped and nothing is sent.
        if (intent != null) {
            final ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
            
            if (result != null) {
                final ActivityTransitionBatch event = new ActivityTransitionBatch(result);
                final Object o = this.activityUpdateChannel;
                // The batch is sent from inside onReceive. The result of the channel call goes to
                // logFailedSend under a fixed tag naming this source.
                EngineHelpers.logFailedSend("GoogleActivityWrapper.observeActivityTransitionUpdatesForTuple", FlowInterop.trySend((SendChannel) o, event));
            }
        }
    }
}
