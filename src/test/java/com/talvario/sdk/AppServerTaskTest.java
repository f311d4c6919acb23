package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonPrimitive;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.ServiceConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import appserver.AppServer;
import appserver.SdkModelApi;
import io.reactivex.Observer;

/** The config fetch's call of get_config, through the stand-in app server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppServerTaskTest {

    private AppServer server;
    private PassThruRequester requester;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        SdkModelApi.install(server).putConfig("active_drive_detector", new JsonPrimitive(2));
        server.route("GET", "/mobile/v3/broken", req -> AppServer.Response.json(503, "{}"));
        Context context = ApplicationProvider.getApplicationContext();
        final String endpoint = server.baseUrl();
        AppConfiguration configuration = AppConfiguration.getConfiguration(context);
        configuration.setServiceConfiguration(new ServiceConfiguration() {
            @Override public String getEndpoint() { return endpoint; }
            @Override public String getCmtApiKey() { return "test-key"; }
            @Override public ComponentName getTripRecordingService() { return null; }
            @Override public ComponentName getAnomalyReceiver() { return null; }
        });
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
    public void getConfigReadsTheServersConfig() {
        AppServerGetConfigTask task = new AppServerGetConfigTask(ApplicationProvider.getApplicationContext()) {
            @Override protected PassThruRequester requester() { return requester; }
        };

        assertEquals(NetworkResultStatus.SUCCESS, task.makeRequest());
        assertEquals(200, task.getCode());
        assertEquals(2.0, ((Number) task.getResponse().get("active_drive_detector")).doubleValue(), 0);
    }

    @Test
    public void serverErrorAndLostServerAreTold() {
        AppServerTask<Void, HashMap<String, Object>> broken = new AppServerTask<Void, HashMap<String, Object>>(
                ApplicationProvider.getApplicationContext(), "broken", PassThruRequester.REQUEST_METHOD.GET, "/mobile/v3/broken", null, HashMap.class) {
            @Override protected PassThruRequester requester() { return requester; }
        };
        assertEquals(NetworkResultStatus.SERVER_ERROR, broken.makeRequest());
        assertEquals(503, broken.getCode());
        assertNull(broken.getResponse());

        server.close();
        assertEquals(NetworkResultStatus.NETWORK_FAILURE, broken.makeRequest());
        assertEquals(0, broken.getCode());
    }
}
