/*
 * Tests PassThruRequester against a local AppServer whose only route at first is a GET that
 * answers 400 with an error body. setUp points the app configuration's endpoint at that server and
 * builds the requester with fixed session credentials. The asynchronous test hands a Recorder in
 * as the observer and pumps the main looper until the stream ends. The synchronous test adds a
 * POST route and gets its result straight back. tearDown closes the server after each test, so
 * each test gets a fresh server from setUp.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.ServiceConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An error answer of the app server reaches the caller as an AppServerResponseException with the server's code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PassThruRequesterTest {

    private AppServer server;
    private PassThruRequester requester;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        // The body's error_code 4 is what the first test expects to see as
        // AppServerErrorCode.ACCOUNT_NOT_FOUND, next to the 400 status and the message text.
        server.route("GET", "/mobile/v3/get_badges", req -> AppServer.Response.json(400,
                "{\"error_code\":4,\"error_message\":\"no such account\"}"));

        Context context = ApplicationProvider.getApplicationContext();
        // Copied into a final local so the anonymous ServiceConfiguration below can return it.
        final String endpoint = server.baseUrl();
        AppConfiguration configuration = AppConfiguration.getConfiguration(context);
        configuration.setServiceConfiguration(new ServiceConfiguration() {
            @Override public String getEndpoint() { return endpoint; }
            @Override public String getCmtApiKey() { return "test-key"; }
            @Override public ComponentName getTripRecordingService() { return null; }
            @Override public ComponentName getAnomalyReceiver() { return null; }
        });
        // The secrets are fixed values, and subscribe keeps no observer, so no credential change
        // ever reaches the requester.
        requester = new PassThruRequester(context, configuration, new SecretsProvider() {
            @Override public String getSessionId() { return "session-1"; }
            @Override public long getUserID() { return 42; }
            @Override public String getUserSecret() { return "user-1"; }
            @Override public void subscribe(Observer observer) { }
        });
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void serverErrorArrivesAsAppServerResponseException() {
        Recorder<Object> recorder = new Recorder<>();
        // The answer arrives asynchronously through the recorder, so await must return before its
        // fields are read.
        requester.get("/mobile/v3/get_badges", Object.class, recorder, true);
        recorder.await();

        // If something other than an AppServerResponseException arrives, the cast throws. If the
        // stream completed without an error, reading the fields throws.
        AppServerResponseException error = (AppServerResponseException) recorder.error.get();
        assertEquals(400, error.httpCode);
        assertEquals(AppServerErrorCode.ACCOUNT_NOT_FOUND, error.errorCode);
        assertEquals("no such account", error.errorMessage);
    }

    @Test
    public void callbackHandlesA200AnswerToAPost() throws Exception {
        // This route is added next to the GET route from setUp, on the same server.
        server.route("POST", "/mobile/v3/login", req -> AppServer.Response.json(200, "{\"ok\":true}"));
        // A synchronous call: the result comes back directly, with no looper pumping.
        PassThruRequester.SynchronousResponse response = requester.synchronousRequest(PassThruRequester.REQUEST_METHOD.POST,
                "/mobile/v3/login", new PassThruRequester.Callback() {
                    @Override public String getRequestEndpoint() { return null; }
                    @Override public String getRequestJson() { return "{}"; }
                    @Override public String handleJson(String json) { return "handled"; }
                }, null, null, false);

        // The response field holds the string that handleJson returned, not the server's raw body.
        assertEquals("handled", response.response);
    }

    /** Keeps what an observer received; await runs the main looper until the stream ended. */
    static class Recorder<T> implements Observer<T> {
        /**
         * The atomic references and the volatile flag let the polling thread in await see values
         * the callbacks set.
         */
        final AtomicReference<T> next = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        volatile boolean done;

        @Override public void onSubscribe(Disposable d) { }
        @Override public void onNext(T t) { next.set(t); }
        /**
         * Both an error and completion set done, which ends the await loop.
         */
        @Override public void onError(Throwable e) { error.set(e); done = true; }
        @Override public void onComplete() { done = true; }

        void await() {
            // The deadline is 10000 ms, so await waits 10 s.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                // Idling the main looper runs callbacks posted to it. The short sleep gives
                // background work time between passes.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupt becomes a test failure rather than a silent exit from the loop.
                    throw new AssertionError(e);
                }
            }
            // If neither onError nor onComplete came within 10 s, the test fails with this
            // message.
            assertTrue("no answer in time", done);
        }
    }
}
