/*
 * Checks that an e-mail PIN request survives a brief pause. An account is put on the test server,
 * and the splash activity runs until it finishes. The main activity it starts is built under a
 * controller that is kept for later. After the e-mail is typed and the request button tapped, the
 * controller pauses and resumes the activity, and the PIN field must still appear.
 */
package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import appserver.CoreApi;

/**
 * AppLoginTest's PIN request by e-mail, with the app briefly in the background (paused and resumed) while the
 * request is on its way: the PIN screen still opens.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppLoginPauseTest")
public class AppLoginPauseTest extends AppTest {

    @Test
    public void pinRequestGoesOnAfterABriefPause() throws Exception {
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        CoreApi.of(server).putAccount(account);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(splash::isFinishing);
        ActivityController<DwApp> controller = Robolectric.buildActivity(DwApp.class, shadowOf(app).getNextStartedActivity()).setup();
        DwApp main = controller.get();
        idle();
        screenView(main, R.id.login_with_email).performClick();
        idle();
        ((TextView) screenView(main, R.id.id_input)).setText(EMAIL);
        screenView(main, R.id.btn_login_to_account).performClick();
        // The pause and resume come before any idling, so the request's reply is handled after the
        // activity is back.
        controller.pause().resume();
        idleUntil(() -> screenView(main, R.id.edit_pin) != null);
        assertTrue(screenView(main, R.id.edit_pin) != null);
    }
}
