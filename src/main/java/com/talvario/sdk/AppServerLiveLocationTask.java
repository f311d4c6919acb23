/*
 * Posts one live-location sample through the shared AppServerTask flow, read back as a plain
 * AppServerResponse with no onSuccess work.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.AppServerResponse;

/** Posts one live location of a trip (LiveTracker) to the app server. */
public class AppServerLiveLocationTask extends AppServerTask<AppServerLiveLocationTask.LiveLocation, AppServerResponse> {

    static final String PATH = "/mobile/v3/live_location";

    public AppServerLiveLocationTask(Context context, LiveLocation location) {
        super(context, "live_location", PassThruRequester.REQUEST_METHOD.POST, PATH, location, AppServerResponse.class);
    }

    /**
     * With the task's snake_case policy these field names become the JSON keys, so driveId is sent
     * as drive_id.
     */
    public static class LiveLocation {
        final String driveId;
        final String mac;
        final double lat;
        final double lon;
        final float speed;
        final long ts;

        public LiveLocation(String driveId, String mac, double lat, double lon, float speed, long ts) {
            this.driveId = driveId;
            this.mac = mac;
            this.lat = lat;
            this.lon = lon;
            this.speed = speed;
            this.ts = ts;
        }
    }
}
