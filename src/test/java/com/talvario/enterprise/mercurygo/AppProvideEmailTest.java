package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.ProvideEmailFragment;
import com.talvario.drivewell.app.ProvideMobileNumberFragment;
import com.talvario.drivewell.app.SplashActivity;
import com.talvario.drivewell.app.TabFragment;

import appserver.AppServer;
import appserver.CoreApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A user whose profile has no e-mail (logged in by mobile number through the welcome and PIN screens) is asked
 * for one when the dashboard opens; the address given is saved in the profile at the server, and the tabs show again,
 * their selected screen the one on show. A push naming the mobile number screen opens it on tap, with the user's
 * number; the new number is saved at the server.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppProvideEmailTest")
public class AppProvideEmailTest extends AppTest {
    private static final String MOBILE = "12025550143";

    @Test
    public void userWithoutEmailGivesItAndANewMobileNumber() throws Exception {
        grantOnboarding();
        JsonObject account = new JsonObject();
        account.addProperty("mobile", MOBILE);
        CoreApi.of(server).putAccount(account);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(splash::isFinishing);
        DwApp main = Robolectric.buildActivity(DwApp.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        // the welcome screen: log in by mobile number, with the PIN the server sent by SMS
        screenView(main, R.id.login_with_phone).performClick();
        idle();
        ((TextView) screenView(main, R.id.id_input)).setText(MOBILE);
        screenView(main, R.id.btn_login_to_account).performClick();
        idleUntil(() -> screenView(main, R.id.edit_pin) != null);
        ((TextView) screenView(main, R.id.edit_pin)).setText(CoreApi.of(server).sentPin(MOBILE));
        screenView(main, R.id.button).performClick();

        // the dashboard asks for the e-mail the profile lacks
        idleUntil(() -> screen(main) instanceof ProvideEmailFragment && screen(main).isResumed());
        assertTrue(screen(main) instanceof ProvideEmailFragment);

        ((TextView) screenView(main, R.id.email_edittext)).setText(EMAIL);
        screenView(main, R.id.action_button).performClick();
        idleUntil(() -> screen(main) instanceof TabFragment);
        assertEquals(EMAIL, lastUpdate().get("email").getAsString());
        assertTrue(screen(main) instanceof TabFragment);
        // the screen the tab host selects is the dashboard on show
        idleUntil(() -> tabs(main).getSelectedFragment().isResumed());
        assertTrue(tabs(main).getSelectedFragment().getView().isShown());

        // a push asks for a new mobile number; its tap opens the mobile number screen, which saves the number
        MgoPushMessageIntentService push = Robolectric.buildService(MgoPushMessageIntentService.class).create().get();
        push.onMessageReceived(new RemoteMessage.Builder("device").addData("target_view", "TARGET_VIEW_ProvideMobileNumberFragment")
                .addData("custom_text", "Update your mobile number").build());
        idle();
        Notification pushed = null;
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("Update your mobile number".contentEquals(shadowOf(notification).getContentText())) {
                pushed = notification;
            }
        }
        main.finish();
        DwApp opened = Robolectric.buildActivity(DwApp.class, shadowOf(pushed.contentIntent).getSavedIntent()).setup().get();
        idleUntil(() -> screen(opened) instanceof ProvideMobileNumberFragment);
        assertEquals(MOBILE, ((TextView) screenView(opened, R.id.email_edittext)).getText().toString());
        ((TextView) screenView(opened, R.id.email_edittext)).setText("2025550199");
        screenView(opened, R.id.action_button).performClick();
        idleUntil(() -> "12025550199".equals(lastUpdate().get("mobile").getAsString()));
        assertEquals("12025550199", lastUpdate().get("mobile").getAsString());
        assertEquals(EMAIL, lastUpdate().get("email").getAsString());
    }

    private JsonObject lastUpdate() {
        JsonObject body = null;
        for (AppServer.Request request : server.received()) {
            if (request.path.equals("/mobile/v3/update_profile")) {
                body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            }
        }
        return body;
    }
}
