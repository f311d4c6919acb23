package app.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.work.state.EngineHelpers;

import com.google.android.gms.location.ActivityRecognitionResult;

import kotlinx.coroutines.channels.SendChannel;

/**
 * Receives the activity recognition update broadcasts and hands each result, wrapped as an
 * AndroidActivityResult, to the update channel.
 */
public final class ActivityRecognitionReceiver extends BroadcastReceiver {
    public final SendChannel activityUpdateChannel;

    public ActivityRecognitionReceiver(final SendChannel activityUpdateChannel) {
        super();
        this.activityUpdateChannel = activityUpdateChannel;
    }

    public void onReceive(final Context context, final Intent intent) {
        // Null intents and intents that carry no recognition result are ignored.
        if (intent != null) {
            final ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);

            if (result != null) {
                final AndroidActivityResult event = new AndroidActivityResult(result);
                // The result of the channel call goes to logFailedSend under a fixed tag naming
                // this source.
                EngineHelpers.logFailedSend("GoogleActivityWrapper.observeActivityUpdates", FlowInterop.trySend(this.activityUpdateChannel, event));
            }
        }
    }
}
