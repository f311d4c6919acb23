/*
 * Declares the eco-score operations callers use, each suspend-style with a Continuation and an
 * Object return. One group resumes with a CommonResult parameterised by a value type and an
 * AppServerResponse type, for adding, updating and fetching vehicles, scores and the profile. The
 * rest read and write cached data using typed models such as VehicleEcoScoreResponseModel,
 * ScoreObject and VehicleList, where EcoScoreDataStoreManager works only in strings.
 */
package com.talvario.drivewell.features.ecoscore.data.repository;

import kotlin.Unit;

import com.talvario.drivewell.common.result.CommonResult;
import com.talvario.drivewell.features.discount.data.model.ScoreObject;
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleEcoScoreResponseModel;
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleList;
import com.talvario.sdk.types.AppServerResponse;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface EcoScoreRepository {
    Object addVehicle(String str, String other, Continuation<? super CommonResult<String, ? extends AppServerResponse>> continuation);

    Object cacheEcoScoreResponse(VehicleEcoScoreResponseModel vehicleEcoScoreResponseModel, Continuation<? super Unit> continuation);

    Object cacheUserDrivingScore(ScoreObject scoreObject, Continuation<? super Unit> continuation);

    Object clearEcoScoreDataStore(Continuation<? super Unit> continuation);

    Object getCurrentScore(String str, Continuation<? super CommonResult<ScoreObject, ? extends AppServerResponse>> continuation);

    Object getEcoScoreFromCache(Continuation<? super VehicleEcoScoreResponseModel> continuation);

    /**
     * The date comes back as a String even though saveEcoScoreLastExecutedDate takes a LocalDate,
     * so callers get text, not a date object.
     */
    Object getEcoScoreLastExecutedDate(Continuation<? super String> continuation);

    Object getProfile(String str, Continuation<? super CommonResult<String, ? extends AppServerResponse>> continuation);

    Object getStoredAppProfileFuelType(Continuation<? super String> continuation);

    Object getStoredAppProfileVehicleClass(Continuation<? super String> continuation);

    Object getStoredVehicleList(Continuation<? super VehicleList> continuation);

    Object getUserDrivingScoreFromCache(Continuation<? super ScoreObject> continuation);

    Object getVehicleEcoScore(String str, Continuation<? super CommonResult<VehicleEcoScoreResponseModel, ? extends AppServerResponse>> continuation);

    Object getVehicles(String str, Continuation<? super CommonResult<VehicleList, ? extends AppServerResponse>> continuation);

    /**
     * Takes a LocalDate while the matching getter yields a String; keep both sides in the same
     * text form if either changes.
     */
    Object saveEcoScoreLastExecutedDate(LocalDate localDate, Continuation<? super Unit> continuation);

    Object updateVehicle(String str, String other, boolean flag, Continuation<? super CommonResult<String, ? extends AppServerResponse>> continuation);
}
