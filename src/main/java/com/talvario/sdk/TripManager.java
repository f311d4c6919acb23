/*
 * Keeps the user's trip list and per-drive trip labels from the app server as JSON in the SDK
 * preferences, each with a time stamp written beside it. Fetches check that stamp: a Delay.OK call
 * within five minutes of the last store is answered from the preferences; otherwise the server is
 * asked, and the observer stores the result, restamps it and hands it on. Label edits read the
 * kept map, change one entry, write the whole map back and then post that entry to the server.
 * Results reach callers by the bus, a callback, or both.
 */
package com.talvario.sdk;

import com.google.gson.reflect.TypeToken;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripLabel;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.UserTransportationMode;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.talvario.sdk.util.Sp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The user's trips and their labels: fetched from the app server, kept as JSON in the SDK
 * preferences, and posted on the SDK bus (TripList) when they change. A fetch with Delay.OK may be
 * answered from what is kept when it is recent; Delay.FORCED always asks the server.
 */
public class TripManager extends AbstractManager {

    private static final String TAG = "TripManager";

    static final String TRIP_LIST_PATH = "/mobile/v3/get_trip_list";
    static final String TRIP_LABELS_PATH = "/mobile/v3/get_trip_labels";
    static final String SET_TRIP_LABEL_PATH = "/mobile/v3/set_trip_label";

    static final String KEY_TRIP_LIST = "com.talvario.drivewell.TRIP_LIST";
    static final String KEY_TRIP_LIST_TIME = "com.talvario.drivewell.TRIP_LIST_TIME";
    static final String KEY_TRIP_LABELS = "com.talvario.drivewell.TRIP_LABELS";
    static final String KEY_TRIP_LABELS_TIME = "com.talvario.drivewell.TRIP_LABELS_TIME";

    /** How long a kept list answers a Delay.OK fetch. */
    static final long MAX_AGE_MS = 5 * 60 * 1000L;

    /**
     * Gson needs a TypeToken to keep the generic Map<String, TripLabel> type, and saving and
     * loading the labels both use this one Type so they agree.
     */
    private static final Type LABELS_TYPE = new TypeToken<Map<String, TripLabel>>() {
    }.getType();

    public TripManager(Model model) {
        super(model);
    }

    /** Fetches the trip list (see the class comment), stores it and posts it on the bus. */
    public void pullTripList(Delay delay, final Callback<TripList> callback) {
        // Both conditions must hold to skip the network: a stamp taken 4 minutes ago gives 240000
        // < 300000 and is recent. A kept list that fails to load (null) also falls through to the
        // server request.
        if (delay == Delay.OK && isRecent(KEY_TRIP_LIST_TIME)) {
            TripList kept = loadFromJson(TAG, KEY_TRIP_LIST, TripList.class);
            if (kept != null) {
                BusProvider.getInstance().post(kept);
                postToCallback(callback, kept);
                return;
            }
        }
        // The last argument is true for every delay except Delay.FORCED.
        PassThruRequester.get(context).get(TRIP_LIST_PATH, null, null, model.getGson(), TripList.class,
                new ResultObserver<TripList>() {
                    @Override
                    public void onNext(TripList tripList) {
                        // The JSON is written before the stamp, so a stamp only follows a stored
                        // list.
                        saveToJson(TAG, KEY_TRIP_LIST, tripList, TripList.class);
                        Sp.get(context).edit().putLong(KEY_TRIP_LIST_TIME, Clock.now()).apply();
                        BusProvider.getInstance().post(tripList);
                        postToCallback(callback, tripList);
                    }
                }, null, delay != Delay.FORCED);
    }

    /** Fetches the user's trip labels and keeps them by drive id. */
    public void pullTripLabels(Delay delay, final Callback<Map<String, TripLabel>> callback) {
        // Unlike the trip list, nothing checks that labels were actually kept: labels() hands back
        // an empty map then. This path posts nothing on the bus.
        if (delay == Delay.OK && isRecent(KEY_TRIP_LABELS_TIME)) {
            postToCallback(callback, labels());
            return;
        }
        Type listType = new TypeToken<List<TripLabel>>() {
        }.getType();
        PassThruRequester.get(context).get(TRIP_LABELS_PATH, null, null, model.getGson(), listType,
                new ResultObserver<List<TripLabel>>() {
                    @Override
                    public void onNext(List<TripLabel> list) {
                        // Labels without a drive id are dropped. When two labels share an id, the
                        // later one in the server list wins.
                        Map<String, TripLabel> byDrive = new HashMap<>();
                        for (TripLabel label : list) {
                            if (label.driveId != null) {
                                byDrive.put(label.driveId, label);
                            }
                        }
                        // The server reply replaces the whole kept map, so any local label not
                        // present in the reply is lost.
                        saveToJson(TAG, KEY_TRIP_LABELS, byDrive, LABELS_TYPE);
                        Sp.get(context).edit().putLong(KEY_TRIP_LABELS_TIME, Clock.now()).apply();
                        postToCallback(callback, byDrive);
                    }
                }, null, delay != Delay.FORCED);
    }

    /** Posts the kept trip list on the bus (an empty list when none is kept). */
    public void loadTripList() {
        TripList kept = loadFromJson(TAG, KEY_TRIP_LIST, TripList.class);
        BusProvider.getInstance().post(kept != null ? kept : new TripList());
    }

    /** The newest kept trip, or nothing when no trip is kept. */
    public void loadMostRecentTrip(Callback<ProcessedTripSummary> callback) {
        TripList kept = loadFromJson(TAG, KEY_TRIP_LIST, TripList.class);
        // The first element is taken as the newest. When no trips are kept the callback is never
        // invoked, so callers get no answer at all rather than null.
        if (kept != null && kept.trips != null && !kept.trips.isEmpty()) {
            postToCallback(callback, kept.trips.get(0));
        }
    }

    public void loadMostRecentTrip(final Consumer<ProcessedTripSummary> consumer) {
        loadMostRecentTrip(new Callback<ProcessedTripSummary>() {
            @Override
            public void post(ProcessedTripSummary result) {
                consumer.accept(result);
            }
        });
    }

    public TripLabel getDriveLabel(String driveId) {
        return labels().get(driveId);
    }

    /** The user's label of the trip; a trip without one counts as driven. */
    public UserTransportationMode getEffectiveLabel(ProcessedTripSummary trip) {
        TripLabel label = trip != null ? getDriveLabel(trip.driveId) : null;
        // A label whose mode is null, such as one holding only the business flag, also falls back
        // to DRIVER.
        return label != null && label.userTransportationMode != null ? label.userTransportationMode : UserTransportationMode.DRIVER;
    }

    public void setUserTransportationMode(String driveId, UserTransportationMode mode) {
        TripLabel label = labelFor(driveId);
        label.userTransportationMode = mode;
        storeAndSend(label);
    }

    public void setBusinessPrivateMode(String driveId, boolean business, String note) {
        TripLabel label = labelFor(driveId);
        label.business = business;
        label.businessNote = note;
        storeAndSend(label);
    }

    private TripLabel labelFor(String driveId) {
        TripLabel label = getDriveLabel(driveId);
        // A new label carries only the drive id; its mode, business flag and note start null until
        // the caller sets one.
        return label != null ? label : new TripLabel(driveId, null, null, null);
    }

    /**
     * Synchronized so two edits on this manager cannot both read the map and each write back a
     * copy missing the other's change. The local map is saved before the request, and a failed
     * request is only logged, so the local edit stays even if the server never gets it.
     */
    private synchronized void storeAndSend(TripLabel label) {
        Map<String, TripLabel> all = labels();
        all.put(label.driveId, label);
        saveToJson(TAG, KEY_TRIP_LABELS, all, LABELS_TYPE);
        PassThruRequester.get(context).post(SET_TRIP_LABEL_PATH, null, label, TripLabel.class, null, model.getGson(),
                TripLabel.class, new ResultObserver<TripLabel>() {
                    @Override
                    public void onNext(TripLabel stored) {
                        CLog.i(TAG, "label stored for " + stored.driveId);
                    }
                }, null);
    }

    private Map<String, TripLabel> labels() {
        Map<String, TripLabel> kept = loadFromJson(TAG, KEY_TRIP_LABELS, LABELS_TYPE);
        return kept != null ? kept : new HashMap<String, TripLabel>();
    }

    private boolean isRecent(String timeKey) {
        long at = Sp.get(context).getLong(timeKey, 0);
        // A missing stamp reads as 0 and so counts as not recent, sending the fetch to the server.
        return at > 0 && Clock.now() - at < MAX_AGE_MS;
    }

    /** Logs failures; the managers' results go to the bus or the callback. */
    abstract static class ResultObserver<T> implements Observer<T> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onError(Throwable e) {
            // Only logs: on a failed request neither the bus nor the caller's callback hears
            // anything.
            CLog.w(TAG, "request failed: " + e);
        }

        @Override
        public void onComplete() {
        }
    }
}
