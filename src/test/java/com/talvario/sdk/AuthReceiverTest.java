package com.talvario.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.squareup.otto.Subscribe;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.internal.user.BroadcastSenderImpl;
import com.talvario.sdk.types.AuthStateChange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The SDK's auth-change broadcast reaches the app's bus subscribers as an AuthStateChange. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthReceiverTest {

    public static class Subscriber {
        final List<AuthStateChange> changes = new ArrayList<>();

        @Subscribe
        public void onAuthStateChange(AuthStateChange change) {
            changes.add(change);
        }
    }

    @Test
    public void loginAndLogoutArePostedOnTheBus() {
        Context context = ApplicationProvider.getApplicationContext();
        Subscriber subscriber = new Subscriber();
        BusProvider.getInstance().register(subscriber);
        try {
            new BroadcastSenderImpl(context).sendAuthStateChanged(42L);
            new BroadcastSenderImpl(context).sendAuthStateChanged(0L);
            List<Intent> sent = Shadows.shadowOf((android.app.Application) context).getBroadcastIntents();
            AuthReceiver receiver = new AuthReceiver();
            for (Intent intent : sent) {
                receiver.onReceive(context, intent);
            }
            receiver.onReceive(context, new Intent("some.other.ACTION"));
            assertEquals(2, subscriber.changes.size());
            assertEquals(AuthStateChange.AUTHENTICATED, subscriber.changes.get(0));
            assertEquals(AuthStateChange.DEREGISTERED, subscriber.changes.get(1));
        } finally {
            BusProvider.getInstance().unregister(subscriber);
        }
    }
}
