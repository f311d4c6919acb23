/*
 * Tests CLogUploader against a local AppServer standing in for the log host. setUp points the
 * remote_logging_base_url preference at that server and builds a proxy CoreEnv that supplies the
 * context, those preferences and a configuration with an API key. It also writes three log files
 * for upload. Each POST to /VTrack/log answers with the next queued status code, or 200 once the
 * queue is empty. tearDown closes the server after each test.
 */
package com.talvario.sdk.clog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.CoreEnv;
import com.talvario.sdk.types.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;

import appserver.AppServer;

/** Device logs, beyond the signed-in test's upload: a 4xx drops a waiting file, any other failure stops and keeps the rest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CLogUploaderTest {

    private AppServer logHost;
    /**
     * Status codes answered first in, first out, one per request.
     */
    private final Deque<Integer> answers = new ArrayDeque<>();
    private CoreEnv env;
    private File dir;

    @Before
    public void setUp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The log host is a host of its own; the stand-in answers with the queued codes.
        logHost = new AppServer();
        // The emptiness check must come first: poll returns null on an empty queue, and unboxing
        // that null in the conditional would throw.
        logHost.route("POST", "/VTrack/log", req -> AppServer.Response.empty(answers.isEmpty() ? 200 : answers.poll()));
        SharedPreferences sp = context.getSharedPreferences("clog_upload_test", Context.MODE_PRIVATE);
        // The uploader reads the log host's base URL from this preference; apply writes to disk
        // asynchronously, but the value is visible at once through the same preferences object.
        sp.edit().putString("remote_logging_base_url", logHost.baseUrl()).apply();
        Configuration configuration = (Configuration) Proxy.newProxyInstance(Configuration.class.getClassLoader(),
                new Class<?>[]{Configuration.class}, (proxy, method, args) -> method.getName().equals("getApiKey") ? "test-key" : null);
        // Every CoreEnv method other than these three answers null.
        env = (CoreEnv) Proxy.newProxyInstance(CoreEnv.class.getClassLoader(), new Class<?>[]{CoreEnv.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getContext": return context;
                        case "getSp": return sp;
                        case "getConfiguration": return configuration;
                        default: return null;
                    }
                });
        dir = context.getDir("logs-upload", Context.MODE_PRIVATE);
        // Three waiting files whose contents are "log " followed by the file name.
        for (String name : new String[]{"1000.bz2", "2000.bz2", "3000.bz2"}) {
            Files.write(new File(dir, name).toPath(), ("log " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    @After
    public void tearDown() {
        logHost.close();
    }

    @Test
    public void aRejectedFileIsDroppedAndAServerErrorKeepsTheRest() {
        // The first upload is rejected with 400 and the second fails with 503.
        answers.add(400);
        answers.add(503);

        // uploadWaitingLogs is expected to return true even though it stopped at the 503.
        assertTrue(new CLogUploader(env).uploadWaitingLogs());

        assertEquals(2, logHost.received().size());
        // Three files minus the rejected one leaves two pending: the one that got 503 and the one
        // never tried, which is why only two requests reached the host.
        assertEquals(2, new CLogUploader(env).getPendingFileCount());
    }
}
