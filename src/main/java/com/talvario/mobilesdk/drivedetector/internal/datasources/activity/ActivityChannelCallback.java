/*
 * Ends a coroutine send channel when a Google Play services task is cancelled or fails, and logs
 * the outcome through the wrapper's log first. The id picks the message: 0 names activity updates
 * and any other value names activity transition updates. Cancellation is logged at debug level and
 * closes the channel with a CancellationException. A failure is logged as an error and closes the
 * channel with the task's own exception.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.Collections;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.channels.SendChannel;

public final class ActivityChannelCallback implements OnCanceledListener, OnFailureListener {
    // Selects which of the wrapper's callbacks this listener forwards to.
    public final int id;
    public final GoogleActivityWrapper activityWrapper;
    public final SendChannel channel;

    public ActivityChannelCallback(GoogleActivityWrapper activityWrapper, SendChannel channel, int id) {
        this.id = id;
        this.activityWrapper = activityWrapper;
        this.channel = channel;
    }

    @Override
    public void onCanceled() {
        switch (this.id) {
            case 0:
                this.activityWrapper.getLog().d("Requesting activity updates cancelled", Collections.emptyMap(), null);
                // Closing with a CancellationException lets the channel's receivers treat the end
                // as a cancellation rather than an error.
                this.channel.close(new CancellationException("Requesting activity updates cancelled"));
                return;
            default:
                this.activityWrapper.getLog().d("Requesting activity transition updates cancelled", Collections.emptyMap(), null);
                this.channel.close(new CancellationException("Requesting activity transition updates cancelled"));
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.id) {
            case 0:
                this.activityWrapper.getLog().e("Requesting activity updates failed", Collections.emptyMap(), e);
                // Passing the task's exception as the close cause makes it the error that the
                // channel's receivers get.
                this.channel.close(e);
                return;
            default:
                this.activityWrapper.getLog().e("Requesting activity transition updates failed", Collections.emptyMap(), e);
                this.channel.close(e);
                return;
        }
    }
}
