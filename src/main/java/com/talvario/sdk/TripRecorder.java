package com.talvario.sdk;

import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.RawModeTuple;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.util.MathUtil;

import java.util.Date;
import java.util.UUID;

/**
 * Gives each trip its drive id and keeps the trip being recorded: a start opens a trip (in the
 * drive db and the trip state store), a stop closes it with the last GPS fix as its end.
 */
public class TripRecorder {
    private static final String TAG = "TripRecorder";

    private final TupleWriter tupleWriter;
    private final TagStatusStore tagStatusStore;
    private final DriveDb driveDb;
    private final TripStateStore tripStateStore;
    private final InternalConfiguration internalConfiguration;
    private Trip currentTrip;

    public TripRecorder(TupleWriter tupleWriter, TagStatusStore tagStatusStore, DriveDb driveDb,
                        TripStateStore tripStateStore, InternalConfiguration internalConfiguration) {
        this.tupleWriter = tupleWriter;
        this.tagStatusStore = tagStatusStore;
        this.driveDb = driveDb;
        this.tripStateStore = tripStateStore;
        this.internalConfiguration = internalConfiguration;
        this.currentTrip = tripStateStore.load();
    }

    public Trip getCurrentTrip() {
        return currentTrip;
    }

    public void setTagStatus(TagStatus tagStatus) {
        if (currentTrip != null) {
            currentTrip.tagStatus = tagStatus;
        }
    }

    /**
     * A start gets a new id (a trip left open by an earlier process is closed first); a stop
     * gets the id of the trip it ends, or a new one when no trip is known.
     */
    public String createDriveId(StartStopTuple startStopTuple, String tagAddr) {
        if (startStopTuple.getLevel() == RecordingLevel.HIGH) {
            if (currentTrip != null) {
                CLog.w(TAG, "createDriveId: closing unfinished trip " + currentTrip.driveId);
                driveDb.endTrip(currentTrip.driveId, position(currentTrip.lastLocation));
            }
            String driveId = UUID.randomUUID().toString();
            currentTrip = new Trip(driveId, Clock.now(), tagAddr);
            tripStateStore.save(currentTrip);
            driveDb.startTrip(driveId, new DateTimePosition(new Date(currentTrip.startMs), 0, 0));
            return driveId;
        }
        if (currentTrip == null) {
            CLog.w(TAG, "createDriveId: stop without a recording trip");
            return UUID.randomUUID().toString();
        }
        String driveId = currentTrip.driveId;
        driveDb.endTrip(driveId, position(currentTrip.lastLocation));
        tripStateStore.clear();
        currentTrip = null;
        return driveId;
    }

    private static DateTimePosition position(Location location) {
        if (location == null) {
            return new DateTimePosition(new Date(Clock.now()), 0, 0);
        }
        return new DateTimePosition(new Date(location.getTs()), location.getLat(), location.getLon());
    }

    /**
     * Raw mode is drawn per trip: a random number 0-99 below the configured raw mode trip
     * percentage selects raw recording.
     */
    public RawModeTuple getRawModeTuple(String driveId) {
        float percentage = internalConfiguration.getRawModeTripPercentage();
        long randomNumber = MathUtil.getRandom().nextInt(100);
        boolean rawMode = randomNumber < percentage;
        return new RawModeTuple(rawMode, percentage, driveId, randomNumber, (long) percentage, Clock.now());
    }

    /** The first fix of a trip is stored as its start position; the last one becomes its end. */
    public void onLocation(Location location) {
        if (currentTrip != null) {
            if (currentTrip.lastLocation == null) {
                driveDb.updateStart(currentTrip.driveId, position(location));
            }
            currentTrip.lastLocation = location;
            tripStateStore.save(currentTrip);
        }
    }
}
