package com.talvario.drivewell.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.ProfileFragment;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.enterprise.mercurygo.Dashboards;
import com.talvario.enterprise.mercurygo.DwApp;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import appserver.AppServer;

/**
 * The profile tab's photo opens the
 * image source choice; a photo taken with the device's camera into the app's shared file is read back and uploaded
 * to the server.
 */
@Config(instrumentedPackages = "com.talvario.drivewell.widgets.ProfilePhotoTest")
public class ProfilePhotoTest extends AppTest {
    @Test
    public void photoChosenOnTheProfileTabIsUploaded() throws Exception {
        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(3).view.performClick();
        Dashboards.idleUntil(() -> tabs(main).getSelectedFragment() instanceof ProfileFragment && tabs(main).getSelectedFragment().isResumed());

        tabs(main).getSelectedFragment().getView().findViewById(R.id.profile_pic).performClick();
        AppTest.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppTest.idle();

        // the device's camera takes the picture into the file the app gave it
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // (the file behind the shared URI, written directly: Robolectric's descriptors of provider files don't close on
        // this JVM)
        try (java.io.OutputStream out = new FileOutputStream(new File(app.getExternalCacheDir(), output.getLastPathSegment()))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Dashboards.idleUntil(() -> upload() != null);
        // the body carries the picture as a PNG, at its size
        String image = com.google.gson.JsonParser.parseString(upload().bodyText()).getAsJsonObject().get("image").getAsString();
        byte[] png = android.util.Base64.decode(image, android.util.Base64.DEFAULT);
        Bitmap uploaded = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(40, uploaded.getWidth());
        assertEquals(30, uploaded.getHeight());
    }

    private AppServer.Request upload() {
        for (AppServer.Request request : server.received()) {
            if (request.path.equals("/mobile/v3/set_profile_photo")) {
                return request;
            }
        }
        return null;
    }
}
