/*
 * Calls the top-level getRemoteAction function on RemoteMessages built in memory. The first test
 * shows that a named cmt_command beats the collapse key and that other data entries become
 * arguments. The second shows that the collapse key alone supplies the name, while a cmt_command
 * without a name yields null even when a collapse key exists.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.talvario.sdk.types.MessageUUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The command a push message carries: the cmt_command name, else the collapse key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushCommandTest {

    @Test
    public void cmtCommandNameWinsOverCollapseKeyAndCarriesTheData() {
        RemoteMessage message = new RemoteMessage.Builder("device")
                .setCollapseKey("ignored")
                .addData("cmt_command", "{\"name\":\"fetch_config\"}")
                .addData("frequency", "20")
                .build();
        // The name is read from the cmt_command JSON, and "ignored" is never used.
        RemoteAction action = PushMessageIntentServiceKt.getRemoteAction(message);
        assertEquals("fetch_config", action.getName());
        // Arguments hold the data entries as strings: "20", not a number.
        assertEquals("20", action.getArguments().get("frequency"));
    }

    @Test
    public void collapseKeyIsTheFallbackAndACommandWithoutNameGivesNothing() {
        RemoteMessage byKey = new RemoteMessage.Builder("device").setCollapseKey("crash_app").build();
        assertEquals("crash_app", PushMessageIntentServiceKt.getRemoteAction(byKey).getName());

        RemoteMessage nameless = new RemoteMessage.Builder("device")
                .setCollapseKey("crash_app")
                .addData("cmt_command", "{\"other\":1}")
                .build();
        // A cmt_command present without a name gives null, with no fallback to the collapse key.
        assertNull(PushMessageIntentServiceKt.getRemoteAction(nameless));
    }
}
