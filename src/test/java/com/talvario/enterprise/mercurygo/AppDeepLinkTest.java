package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.talvario.drivewell.app.SplashActivity;
import com.talvario.drivewell.app.TabFragment;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.RequestPinRequest;

import appserver.CoreApi;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A sign-in link (the app's scheme, with the e-mail and the code the server sent) opens the app, which signs
 * the user in with it and goes on to the tab host.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppDeepLinkTest")
public class AppDeepLinkTest extends AppTest {
    @Test
    public void signInLinkLogsInAndOpensTheTabs() throws Exception {
        grantOnboarding();
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        CoreApi.of(server).putAccount(account);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStartTest.idleUntil(splash::isFinishing);
        // the server sends the account a sign-in code (in a link)
        TestObserver<Object> sent = new TestObserver<>();
        UserManager.get(app).requestPin(RequestPinRequest.withEmail(EMAIL), sent);
        AppStartTest.idleUntil(sent::isTerminated);
        Uri link = Uri.parse(app.getPackageName() + "://login?email=" + EMAIL + "&auth_code=" + CoreApi.of(server).sentPin(EMAIL));

        // the link resolves to the main activity, which opens with it
        Intent open = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app.getPackageManager().resolveActivity(open, 0);
        assertEquals(DwApp.class.getName(), target.activityInfo.name);
        DwApp main = Robolectric.buildActivity(DwApp.class, open.setClassName(app, DwApp.class.getName())).setup().get();
        AppStartTest.idleUntil(() -> UserManager.get(app).isAuthenticated() && tabs(main) != null && tabs(main).isResumed());

        assertTrue(UserManager.get(app).isAuthenticated());
        assertEquals(EMAIL, UserManager.get(app).getUserEmail());
        assertTrue(screen(main) instanceof TabFragment);
    }
}
