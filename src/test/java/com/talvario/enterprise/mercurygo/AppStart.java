package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appserver.ContentApi;

import com.talvario.drivewell.app.DwApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in its host, Robolectric. It creates the Application that the manifest names,
 * launches the launcher Activity, follows the activities that it starts, prints the texts on screen and
 * writes a screenshot to app/target/screenshot.png. Not a test of its own: it runs only when named (see the
 * README).
 */
public class AppStart {
    static final int MAX_HOPS = 5;

    @Test
    public void start() {
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.out.println("START failed: " + f.getTrace()));
        assertTrue(result.wasSuccessful());
    }

    /** The app under Robolectric, as the manifest declares it. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    // the same host set-up as AppStartTest (test key for the absent native key library, device id, WorkManager start,
    // the resource cmt_endpoint naming the app server stand-in on a loopback port)
    @Config(shadows = {AppStartTest.ShadowSecureWithAndroidId.class, AppStartTest.ShadowDwApplicationKey.class,
            AppStartTest.ShadowWorkManagerStartup.class, AppStartTest.ShadowEndpointResource.class},
            instrumentedPackages = {"com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory",
                    "com.talvario.drivewell.app.DwApplication", "com.talvario.mobilesdk.core.internal.init",
                    "androidx.work.impl.WorkManagerImpl"})
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("START: application " + app.getClass().getName());
            // the company's configuration on the app server stand-in is the one the app embeds
            ContentApi.of(AppStartTest.ShadowEndpointResource.server())
                    .setUiConfiguration(((DwApplication) app).mClientConfigManager.getActiveConfiguration().toJson());
            System.out.println("START: app server stand-in " + AppStartTest.ShadowEndpointResource.server().baseUrl());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            for (int hop = 0; intent != null && hop < MAX_HOPS; hop++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                ActivityController<? extends Activity> controller;
                try {
                    controller = Robolectric.buildActivity(type, intent).setup();
                } catch (RuntimeException e) {
                    // a screen that fails to open: say which and why, and show the last one that opened
                    System.out.println("START: activity " + type.getName() + " did not open: " + e);
                    break;
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                activity = controller.get();
                // an activity may hand on after work in the background (the splash fetches from the server first)
                for (int wait = 0; wait < 100 && !activity.isFinishing(); wait++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                System.out.println("START: activity " + type.getName());
                intent = shadowOf(app).getNextStartedActivity();
            }
            if (activity == null) {
                return;
            }
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            texts.forEach(t -> System.out.println("SCREEN: " + t));
            AppStartTest.ShadowEndpointResource.server().received()
                    .forEach(r -> System.out.println("START: server request " + r.method + " " + r.path));
            File png = new File("target/screenshot.png");
            png.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("START: screenshot " + png.getAbsolutePath());
        }

        @After
        public void stopServer() {
            AppStartTest.ShadowEndpointResource.stop();
        }

        private static void collectTexts(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    texts.add(text.toString());
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectTexts(group.getChildAt(i), texts);
                }
            }
        }
    }
}
