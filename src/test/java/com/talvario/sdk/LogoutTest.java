package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.sdk.util.Sp;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * P7-27, P7-28, P7-23: the account facade logs the device out through the app-server pass-through (POST
 * deauthorize_device with the device id, the server's answer handed to the caller), and the log-out clears the
 * SDK's preferences.
 */
@Config(instrumentedPackages = "com.talvario.sdk.LogoutTest")
public class LogoutTest extends AppTest {

    @Test
    public void deauthorizeLogsOutAndClearsTheSdkData() throws Exception {
        signIn(EMAIL);
        Sp.get(app).edit().putString("push_token_local", "token-1").apply();

        TestObserver<Object> answer = new TestObserver<>();
        assertTrue(UserManager.get(app).deauthorize(answer));
        idleUntil(() -> answer.valueCount() > 0 && !Sp.get(app).contains("push_token_local"));

        answer.assertValueCount(1);
        assertFalse(UserManager.get(app).isAuthenticated());
        assertEquals(AppConfiguration.getConfiguration(app).getDeviceID(), JsonParser.parseString(
                SdkJobs.requests(server, "/mobile/v3/deauthorize_device").get(0).bodyText()).getAsJsonObject().get("device_id").getAsString());
        assertFalse(Sp.get(app).contains("push_token_local"));
    }
}
