/*
 * Fetches the account's vehicles from the app server through PassThruRequester and keeps the last
 * fetched list as JSON in the SDK preferences. getVehicles stores each server list before passing
 * it on. putVehicle upserts one vehicle and then runs getVehicles, so its observer gets the full
 * refreshed list rather than the upsert response. store and getCachedVehicles both lock the one
 * shared instance, so a read never interleaves with a write of the preference.
 */
package com.talvario.sdk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvario.sdk.types.UpsertVehicleResponse;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.Vehicles;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The vehicles of the user's account: fetched from the app server and kept in the SDK
 * preferences, so the last known list is at hand without the network.
 */
public class VehicleDb {

    private static final String TAG = "VehicleDb";

    static final String GET_VEHICLES_PATH = "/mobile/v3/get_vehicles";
    static final String UPSERT_VEHICLE_PATH = "/mobile/v3/upsert_vehicle";
    /**
     * Preference key that store writes and getCachedVehicles reads; store always writes a JSON
     * array here, an empty one in place of null.
     */
    static final String KEY_CACHED_VEHICLES = "cached_vehicles";

    /**
     * Created by the first call to get; contexts passed to later calls are ignored.
     */
    private static VehicleDb instance;

    private final Context context;
    private final Gson gson = GsonHelper.getGson();

    private VehicleDb(Context context) {
        this.context = context;
    }

    public static synchronized VehicleDb get(Context context) {
        if (instance == null) {
            // The application context is held so the singleton keeps no activity alive; the passed
            // context is used only when getApplicationContext returns null.
            instance = new VehicleDb(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The vehicles from the server; the list is stored before the observer gets it. */
    public void getVehicles(final Observer<Vehicles> observer) {
        PassThruRequester.get(context).get(GET_VEHICLES_PATH, null, null, null, Vehicles.class,
                new Observer<Vehicles>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Vehicles vehicles) {
                        // Stored before onNext, so an observer that reads getCachedVehicles from
                        // onNext already sees this list; a null vehicles field is stored as an
                        // empty list.
                        store(vehicles.vehicles);
                        observer.onNext(vehicles);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CLog.w(TAG, "getVehicles failed: " + e);
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                }, null, false);
    }

    /** Adds or changes the vehicle at the server, then reports the account's vehicles as now stored. */
    public void putVehicle(Vehicle vehicle, final Observer<Vehicles> observer) {
        PassThruRequester.get(context).post(UPSERT_VEHICLE_PATH, null, vehicle, Vehicle.class, null, null,
                UpsertVehicleResponse.class, new Observer<UpsertVehicleResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(UpsertVehicleResponse response) {
                        CLog.i(TAG, "vehicle stored " + response.vehicle);
                        // The upsert response is only logged; the observer's onNext, onError and
                        // onComplete come from this follow-up fetch, which also refreshes the
                        // cache.
                        getVehicles(new Observer<Vehicles>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Vehicles vehicles) {
                                observer.onNext(vehicles);
                            }

                            @Override
                            public void onError(Throwable e) {
                                observer.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                observer.onComplete();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        CLog.w(TAG, "putVehicle failed: " + e);
                        observer.onError(e);
                    }

                    // Left empty because the observer's completion is relayed by the follow-up
                    // getVehicles call.
                    @Override
                    public void onComplete() {
                    }
                }, null);
    }

    /** The stored list, reported at once. */
    public void getCachedVehicles(Observer<List<Vehicle>> observer) {
        // No scheduler is set, so fromCallable runs on the subscribing thread: the preference is
        // read and parsed before this returns, and the observer gets one list, then onComplete.
        Observable.fromCallable(this::getCachedVehicles).subscribe(observer);
    }

    /** The stored list; empty when none is stored. */
    public synchronized List<Vehicle> getCachedVehicles() {
        // Parsed again on each call, so every caller gets its own list and can change it without
        // touching the cache.
        String json = Sp.get(context).getString(KEY_CACHED_VEHICLES, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<Vehicle> vehicles = gson.fromJson(json, new TypeToken<List<Vehicle>>() {
        }.getType());
        // Gson returns null for the JSON text null; that case also ends as an empty list.
        return vehicles != null ? vehicles : new ArrayList<Vehicle>();
    }

    synchronized void store(List<Vehicle> vehicles) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getCachedVehicles that follows already sees the new list.
        Sp.get(context).edit()
                .putString(KEY_CACHED_VEHICLES, gson.toJson(vehicles != null ? vehicles : new ArrayList<Vehicle>()))
                .apply();
    }
}
