/*
 * Declares the local store for eco-score data. Each method takes a Kotlin Continuation and returns
 * Object, the form a Kotlin suspend function takes when seen from Java. Values pass in and out as
 * strings: cached score responses, the last executed date, the vehicle list and the profile fuel
 * type and vehicle class. Callers reach it through the static get, which returns one shared
 * EcoScoreDataStoreManagerImpl.
 */
package com.talvario.drivewell.features.ecoscore.data.local;

import kotlin.Unit;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface EcoScoreDataStoreManager {
    final static Companion COMPANION = Companion.COMPANION;

    Object cacheEcoScoreResponse(String str, Continuation<? super Unit> continuation);

    Object cacheUserDrivingScoreResponse(String str, Continuation<? super Unit> continuation);

    Object clearEcoScoreDataStore(Continuation<? super Unit> continuation);

    Object clearEcoScoreLastExecutedDate(Continuation<? super Unit> continuation);

    Object getAppProfileFuelType(Continuation<? super String> continuation);

    Object getAppProfileVehicleClass(Continuation<? super String> continuation);

    Object getCachedEcoScore(Continuation<? super String> continuation);

    Object getCachedUserDrivingScore(Continuation<? super String> continuation);

    Object getEcoScoreExecutedDate(Continuation<? super String> continuation);

    /**
     * Unlike the other getters, this one resumes with a Flow, so callers collect emitted values
     * rather than receive one string.
     */
    Object getVehicleList(Continuation<? super Flow<String>> continuation);

    Object saveAppProfileVehicleFields(String str, String other, Continuation<? super Unit> continuation);

    Object saveEcoScoreExecutedDate(String str, Continuation<? super Unit> continuation);

    Object saveVehicleList(String str, Continuation<? super Unit> continuation);

    public static final class Companion {
        static final Companion COMPANION = new Companion();
        /**
         * Written only inside the synchronized block in get, which keeps it to a single instance.
         */
        private static EcoScoreDataStoreManager INSTANCE;

        private Companion() {
        }

        // Lazily creates the shared instance on first use
        public final EcoScoreDataStoreManager get(Context context) {
            synchronized (this) {
                if (INSTANCE == null) {
                    INSTANCE = new EcoScoreDataStoreManagerImpl(context);
                }
                EcoScoreDataStoreManager ecoScoreDataStoreManager = INSTANCE;
                return ecoScoreDataStoreManager;
            }
        }
    }

    public static EcoScoreDataStoreManager get(Context context) {
        return COMPANION.get(context);
    }
}
