package playservices;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the SMS Retriever service of the Play services host (see PlayServicesHost). A start arms the
 * retriever for five minutes; an SMS the device then receives (PlayServicesHost.deliverSms) is broadcast to the
 * app once with SMS_RETRIEVED_ACTION, a success status and the message, as the host does; a start not followed by
 * an SMS within the five minutes gets the timeout status instead.
 */
public final class StandInSmsRetrieverClient extends SmsRetrieverClient {
    private static final long WAIT_MS = 5 * 60 * 1000L;

    private final Context context;
    private long armedUntil;

    StandInSmsRetrieverClient(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public synchronized Task<Void> startSmsRetriever() {
        armedUntil = System.currentTimeMillis() + WAIT_MS;
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        // (the user-consent flow needs the host's consent screen)
        return Tasks.forException(new UnsupportedOperationException("SMS user consent needs the Play services host"));
    }

    /** An SMS arrives on the device: the armed retriever hands it to the app, and is then spent. */
    synchronized boolean deliver(String message) {
        boolean armed = armedUntil != 0;
        boolean inTime = System.currentTimeMillis() <= armedUntil;
        armedUntil = 0;
        if (!armed) {
            return false;
        }
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(context.getPackageName());
        if (inTime) {
            retrieved.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
            retrieved.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        } else {
            retrieved.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT));
        }
        context.sendBroadcast(retrieved, SmsRetriever.SEND_PERMISSION);
        return inTime;
    }
}
