/*
 * Keeps two insertion-ordered sets of PendingIntents, one for activity updates and one for
 * transition updates; the deliver methods fan results out to copies of these sets and drop any
 * intent whose send reports it cancelled.
 */
package playservices;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the activity recognition service of the Play services host (see PlayServicesHost).
 * It keeps the PendingIntents registered for activity and transition updates and sends them the
 * results it is given, in the intent extras that ActivityRecognitionResult.extractResult and
 * ActivityTransitionResult.extractResult read.
 */
public final class StandInActivityRecognitionClient implements ActivityRecognitionClient {
    static final String EXTRA_ACTIVITY_RESULT_LIST = "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT_LIST";
    static final String EXTRA_ACTIVITY_TRANSITION_RESULT = "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT";

    private final Context context;
    private final Set<PendingIntent> activityUpdates = new LinkedHashSet<>();
    private final Set<PendingIntent> transitionUpdates = new LinkedHashSet<>();

    StandInActivityRecognitionClient(Context context) {
        this.context = context;
    }

    @Override
    public synchronized Task<Void> requestActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) {
        activityUpdates.add(callbackIntent);
        return Tasks.forResult(null);
    }

    @Override
    public synchronized Task<Void> removeActivityUpdates(PendingIntent callbackIntent) {
        activityUpdates.remove(callbackIntent);
        return Tasks.forResult(null);
    }

    @Override
    public synchronized Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent) {
        transitionUpdates.add(pendingIntent);
        return Tasks.forResult(null);
    }

    @Override
    public synchronized Task<Void> removeActivityTransitionUpdates(PendingIntent pendingIntent) {
        transitionUpdates.remove(pendingIntent);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> requestSleepSegmentUpdates(PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest) {
        // The host has no sleep detection to offer here; the request is accepted and stays silent.
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeSleepSegmentUpdates(PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return ApiKey.getSharedApiKey(ActivityRecognition.API, Api.ApiOptions.NO_OPTIONS, null);
    }

    public synchronized List<PendingIntent> activityUpdateIntents() {
        return Collections.unmodifiableList(new ArrayList<>(activityUpdates));
    }

    public synchronized List<PendingIntent> transitionUpdateIntents() {
        return Collections.unmodifiableList(new ArrayList<>(transitionUpdates));
    }

    void deliver(ActivityRecognitionResult result) {
        Intent extras = new Intent();
        SafeParcelableSerializer.serializeIterableToIntentExtra(Collections.singletonList(result), extras, EXTRA_ACTIVITY_RESULT_LIST);
        send(activityUpdateIntents(), extras);
    }

    void deliver(ActivityTransitionResult result) {
        Intent extras = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(result, extras, EXTRA_ACTIVITY_TRANSITION_RESULT);
        send(transitionUpdateIntents(), extras);
    }

    private void send(List<PendingIntent> targets, Intent extras) {
        for (PendingIntent target : targets) {
            try {
                target.send(context, 0, extras);
            } catch (PendingIntent.CanceledException e) {
                // A cancelled intent has no receiver any more; the host drops it.
                synchronized (this) {
                    activityUpdates.remove(target);
                    transitionUpdates.remove(target);
                }
            }
        }
    }
}
