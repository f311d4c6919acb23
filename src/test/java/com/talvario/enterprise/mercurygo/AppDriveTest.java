package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetector;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import appserver.EngineApi;
import kotlinx.coroutines.flow.StateFlow;

import org.junit.Test;
import org.robolectric.annotation.Config;

import playservices.PlayServicesHost;

/**
 * A drive from the start: the user logs in with every permission granted, puts the phone away, walks to the car and
 * drives. Play services report the IN_VEHICLE transition and activity, the GPS gives a fix a second at 20 m/s: the
 * drive detector goes to Driving and the SDK starts a trip. Then the car stands still: the detector goes back to not
 * driving, the SDK ends the trip and the trip's tick files reach the server (the host plays the native filter engine:
 * AppStartTest.NativeFilterEngine).
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppDriveTest")
public class AppDriveTest extends AppTest {
    private static double latitude = 45.5;

    /** The drive detector's state (its debug information), such as Idle or Driving. */
    public static String detectorState() {
        @SuppressWarnings("unchecked")
        StateFlow<Map<String, Object>> state = (StateFlow<Map<String, Object>>) CmtDriveDetector.INSTANCE.getDebugInfo().getState();
        return String.valueOf(state.getValue().get("State"));
    }

    /** Moves the device's clock by the time and gives the GPS fix it has then, at that speed. */
    private static void fix(Application app, Duration after, float speed) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(after);
        latitude += speed * after.getSeconds() / 111_000.0;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(-75.5);
        fix.setSpeed(speed);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        Thread.sleep(20); // the detector works on background threads
    }

    private static void activity(Application app, int type, int transition) {
        PlayServicesHost.deliverActivityTransitionResult(app, new ActivityTransitionResult(Collections.singletonList(
                new ActivityTransitionEvent(type, transition, SystemClock.elapsedRealtimeNanos()))));
        PlayServicesHost.deliverActivityRecognitionResult(app, new ActivityRecognitionResult(
                new DetectedActivity(transition == ActivityTransition.ACTIVITY_TRANSITION_ENTER ? type : DetectedActivity.STILL, 95),
                System.currentTimeMillis(), SystemClock.elapsedRealtime()));
    }

    /**
     * The user locks the phone and walks: the SDK reads again whether it may record (on the screen's broadcast, as it
     * does on power and screen changes), Play services report walking, and the detector waits for a drive (Idle).
     */
    public static void walk(Application app) throws InterruptedException {
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppStartTest.idleUntil(() -> !PlayServicesHost.standInActivityRecognition(app).activityUpdateIntents().isEmpty()
                && !"Suspended".equals(detectorState()));
        for (int i = 0; i < 3; i++) {
            fix(app, Duration.ofSeconds(1), 1.5f);
            activity(app, DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        }
        AppStartTest.idleUntil(() -> "Idle".equals(detectorState()));
    }

    /**
     * The user walks to the car and drives: Play services report entering a vehicle, the GPS gives a fix a second at
     * 20 m/s for the seconds given.
     */
    public static void driveFor(Application app, int seconds) throws InterruptedException {
        walk(app);
        fix(app, Duration.ofSeconds(1), 0f);
        activity(app, DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        LocationManager locations = app.getSystemService(LocationManager.class);
        AppStartTest.idleUntil(() -> !shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        for (int i = 0; i < seconds; i++) {
            fix(app, Duration.ofSeconds(1), 20f);
        }
    }

    /**
     * The car stands still: Play services report leaving the vehicle and the phone still, the GPS gives a fix at rest
     * every 10 seconds for the seconds given, or until the detector waits for the next drive (Idle). The clock's jumps
     * end there: the trip's end uploads its tick file under timeouts of the host's clock, which they would outrun.
     */
    public static void parkFor(Application app, int seconds) throws InterruptedException {
        activity(app, DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        for (int i = 0; i < seconds && !"Idle".equals(detectorState()); i += 10) {
            fix(app, Duration.ofSeconds(10), 0f);
        }
    }

    /** The start and stop tuples of the trips that the server got in the SDK's tick files, in order. */
    private static List<JsonObject> uploadedStartStops() {
        List<JsonObject> found = new ArrayList<>();
        for (EngineApi.Received file : EngineApi.tickFiles()) {
            for (JsonElement tuple : JsonParser.parseString(file.text()).getAsJsonObject().getAsJsonArray("tuples")) {
                if (tuple.getAsJsonObject().has("start_stop")) {
                    found.add(tuple.getAsJsonObject().getAsJsonObject("start_stop"));
                }
            }
        }
        return found;
    }

    /** The last trip start or stop that the SDK gave the engine, or null. */
    private static JsonObject lastStartStop() {
        synchronized (AppStartTest.NativeFilterEngine.tuples) {
            for (int i = AppStartTest.NativeFilterEngine.tuples.size() - 1; i >= 0; i--) {
                String[] tuple = AppStartTest.NativeFilterEngine.tuples.get(i);
                if (tuple[0].equals("start_stop")) {
                    return JsonParser.parseString(tuple[1]).getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The uploaded start or stop of the drive at the level, or null. */
    private static JsonObject uploaded(String driveId, String level) {
        return uploadedStartStops().stream().filter(t -> t.get("driveId").getAsString().equals(driveId)
                && t.get("level").getAsString().equals(level)).findFirst().orElse(null);
    }

    @Test
    public void aDriveIsDetectedRecordedAndUploaded() throws Exception {
        startLoggedIn();

        driveFor(app, 30);
        idleUntil(() -> {
            JsonObject last = lastStartStop();
            return "Driving".equals(detectorState()) && last != null && "HIGH".equals(last.get("level").getAsString());
        });
        assertEquals("Driving", detectorState());
        // the trip the SDK records the drive in
        String driveId = lastStartStop().get("driveId").getAsString();

        parkFor(app, 200);
        idleUntil(() -> "Idle".equals(detectorState()) && uploaded(driveId, "LOW") != null);
        assertEquals("Idle", detectorState());
        // the SDK started a trip when the detector saw the car drive off and ended it when the car stood still; the
        // trip's start and stop reached the server in its tick files
        assertNotNull(uploaded(driveId, "LOW"));
        JsonObject start = uploaded(driveId, "HIGH");
        assertNotNull(start);
        // the drive detector's trigger: its first GPS burst or the in-vehicle activity, whichever saw the drive first
        assertTrue(start.get("trigger").getAsString(), start.get("trigger").getAsString().startsWith("udd_"));
    }
}
