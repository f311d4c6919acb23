/*
 * Closes a coroutine SendChannel when a Google Play Services task is cancelled or fails, so a
 * receiver on that channel sees it end with a cause. Each handler logs under the
 * GoogleActivityWrapper tag and then closes the same channel. The mode field only picks which of
 * two messages is logged. A cancellation closes the channel with a new CancellationException, and
 * a failure closes it with the task's own exception.
 */
package app.sensor;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.CancellationException;

public final class ActivityUpdateCallback implements OnCanceledListener, OnFailureListener {
    /**
     * onCanceled treats 0 as the transition case and onFailure treats 1 as the transition case.
     * Any other value gets the plain activity-updates message.
     */
    public final int mode;
    public final kotlinx.coroutines.channels.SendChannel channel;

    public ActivityUpdateCallback(kotlinx.coroutines.channels.SendChannel channel, int mode) {
        this.mode = mode;
        this.channel = channel;
    }

    @Override
    public final void onCanceled() {
        switch (this.mode) {
            case 0:
                FlowUtils.logDebug(Logger.INSTANCE, "GoogleActivityWrapper", "Requesting activity transition updates cancelled", null, 12);
                // Closing with a CancellationException marks the channel as cancelled rather than
                // failed, so receivers see a cancellation cause instead of an error.
                CancellationException cancellationException = new CancellationException("Requesting activity transition updates cancelled");
                kotlinx.coroutines.channels.SendChannel producerCoroutine = this.channel;
                producerCoroutine.close(cancellationException);
                return;
            default:
                FlowUtils.logDebug(Logger.INSTANCE, "GoogleActivityWrapper", "Requesting activity updates cancelled", null, 12);
                CancellationException cancellationException2 = new CancellationException("Requesting activity updates cancelled");
                kotlinx.coroutines.channels.SendChannel producerCoroutine2 = this.channel;
                producerCoroutine2.close(cancellationException2);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.mode) {
            case 1:
                FlowUtils.logError(Logger.INSTANCE, "GoogleActivityWrapper", "Requesting activity transition updates failed", null, exc, 4);
                kotlinx.coroutines.channels.SendChannel producerCoroutine = this.channel;
                // The task's exception becomes the close cause, so a receiver gets that exception
                // once the channel is drained.
                producerCoroutine.close(exc);
                return;
            default:
                FlowUtils.logError(Logger.INSTANCE, "GoogleActivityWrapper", "Requesting activity updates failed", null, exc, 4);
                kotlinx.coroutines.channels.SendChannel producerCoroutine2 = this.channel;
                producerCoroutine2.close(exc);
                return;
        }
    }
}
