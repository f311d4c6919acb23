package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.BoundingBox;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.LatLng;
import com.talvario.sdk.types.MapScoredTrip;
import com.talvario.sdk.types.MapUnscoredTrip;
import com.talvario.sdk.types.SimpleLocation;
import com.talvario.sdk.types.TripSummary;

/**
 * The map data of a trip for the trip screens: a scored trip's route, waypoints and events from
 * the app server (GET get_map_data); a trip not yet scored from the start and end positions the
 * SDK keeps in DriveDb. Blocking: call it off the main thread.
 */
public class MapDataReader {
    static final String GET_MAP_DATA_PATH = "/mobile/v3/get_map_data";

    private final Context context;

    public MapDataReader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The server's map of a scored trip, or null when it could not be had. */
    public MapScoredTrip getScoredDrive(String driveId) {
        AppServerTask<Void, MapScoredTrip> task = new AppServerTask<Void, MapScoredTrip>(context, "get_map_data",
                PassThruRequester.REQUEST_METHOD.GET, GET_MAP_DATA_PATH + "?drive_id=" + driveId, null, MapScoredTrip.class) {
        };
        if (task.makeRequest() != NetworkResultStatus.SUCCESS || task.getResponse() == null) {
            CLog.w("MapDataReader", "getScoredDrive " + driveId + " failed code=" + task.getCode());
            return null;
        }
        MapScoredTrip trip = task.getResponse();
        trip.driveId = driveId;
        return trip;
    }

    /** The known positions of a trip not yet scored; without any, a trip with no points. */
    public MapUnscoredTrip getPendingDrive(String driveId) {
        MapUnscoredTrip trip = new MapUnscoredTrip();
        trip.driveId = driveId;
        for (TripSummary summary : DriveDb.get(context).getPendingDriveSummaries()) {
            if (driveId != null && driveId.equals(summary.driveId)) {
                add(trip, summary.start);
                add(trip, summary.end);
            }
        }
        return trip;
    }

    private static void add(MapUnscoredTrip trip, DateTimePosition position) {
        if (position == null || (position.lat == 0 && position.lon == 0)) {
            return;
        }
        trip.points.add(new LatLng(position.lat, position.lon));
        trip.locations.add(new SimpleLocation(position.lat, position.lon, position.ts == null ? 0 : position.ts.getTime()));
        BoundingBox box = trip.boundingBox;
        trip.boundingBox = box == null ? new BoundingBox(position.lat, position.lon, position.lat, position.lon)
                : new BoundingBox(Math.min(box.minLat, position.lat), Math.min(box.minLon, position.lon),
                        Math.max(box.maxLat, position.lat), Math.max(box.maxLon, position.lon));
    }
}
