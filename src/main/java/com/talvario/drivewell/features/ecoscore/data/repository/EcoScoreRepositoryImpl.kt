/*
 * Fetches eco score, current driving score, vehicle list and user profile data with GET or POST
 * calls through PassThruRequester, and caches JSON strings through EcoScoreDataStoreManager. Each
 * network method returns a CommonResult: Success holds either a Gson-parsed model or the fixed
 * text "Success", and Error holds an AppServerResponse built by getErrorResponse. A null response,
 * a rejected status code or a thrown exception all become an error. The cache methods write
 * objects as Gson JSON and read them back, giving null or an empty list when nothing is stored.
 * Both lateinit fields must be assigned before the methods that read them run.
 */
package com.talvario.drivewell.features.ecoscore.data.repository

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager
import com.talvario.drivewell.features.ecoscore.data.model.remote.EcoUserProfile
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleEcoScoreResponseModel
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleList
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * The class has no constructor parameters, so its two collaborators are assigned afterwards
 * through the public lateinit fields.
 */
class EcoScoreRepositoryImpl : EcoScoreRepository {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; the cache
     * methods and the vehicle and profile requests depend on it.
     */
    lateinit var ecoScoreDataStoreManager: EcoScoreDataStoreManager

    /**
     * Used by getVehicleEcoScore, getCurrentScore, getVehicles and addVehicle; updateVehicle and
     * getProfile call the requester from PassThroughManager.get() instead.
     */
    lateinit var passThruRequester: PassThruRequester

    /**
     * No null or empty check is made on the URL here, unlike getVehicles; anything thrown by the
     * request or the parsing lands in the catch block and becomes a 500 error.
     */
    override suspend fun getVehicleEcoScore(userEcoScoreUrl: String?): CommonResult<VehicleEcoScoreResponseModel, AppServerResponse> {
        return try {
            val passThruReqMethod = PassThruRequester.REQUEST_METHOD.GET
            val ecoScoreUrl = userEcoScoreUrl
            // The trailing flag is true here and in getCurrentScore but false in the vehicle and
            // profile requests.
            val passThroughResponse = passThruRequester.synchronousRequest(passThruReqMethod, ecoScoreUrl, null, null, null, true)

            if (passThroughResponse != null) {
                CLog.i(TAG, "EcoScore response: ${passThroughResponse.response}")
                // Any code other than the GET success code gives a 500 error with a fixed message,
                // so the server's own code and body are not passed on.
                if (passThroughResponse.httpCode == passThruReqMethod.successHttpResponseCode) {
                    // A body that is not valid JSON for this model makes Gson throw, which the
                    // catch block turns into the generic 500 error.
                    val ecoScoreResponse = GsonBuilder().create().fromJson<VehicleEcoScoreResponseModel>(
                        passThroughResponse.response,
                        VehicleEcoScoreResponseModel::class.java
                    )
                    CommonResult.Success(ecoScoreResponse)
                } else {
                    getErrorResponse(null, "Failed to fetch eco score response")
                }
            } else {
                // A null response gives the default error: httpCode 500 and the generic raw body.
                getErrorResponse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CLog.e(TAG, "Exception in EcoScore: $e")
            getErrorResponse()
        }
    }

    /**
     * Stored as a JSON string; getUserDrivingScoreFromCache reverses this.
     */
    override suspend fun cacheUserDrivingScore(score: ScoreObject) {
        val scoreAsString = Gson().toJson(score)
        ecoScoreDataStoreManager.cacheUserDrivingScoreResponse(scoreAsString)
    }

    override suspend fun getUserDrivingScoreFromCache(): ScoreObject? {
        val cachedDrivingScore = ecoScoreDataStoreManager.getCachedUserDrivingScore()
        // An empty cached string means nothing was stored, so null is returned without any
        // parsing.
        return if (cachedDrivingScore.isNotEmpty()) {
            try {
                // Passing the text through JSONObject first means a cached value that is not a
                // JSON object throws and yields null.
                GsonBuilder().create().fromJson<ScoreObject>(JSONObject(cachedDrivingScore).toString(), ScoreObject::class.java)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
        } else null
    }

    /**
     * Stored as a JSON string; getEcoScoreFromCache reads it back the same way as the driving
     * score.
     */
    override suspend fun cacheEcoScoreResponse(vehicleEcoScoreResponseModel: VehicleEcoScoreResponseModel) {
        val vehicleScoreAsString = Gson().toJson(vehicleEcoScoreResponseModel)
        ecoScoreDataStoreManager.cacheEcoScoreResponse(vehicleScoreAsString)
    }

    override suspend fun getEcoScoreFromCache(): VehicleEcoScoreResponseModel? {
        val cachedEcoScore = ecoScoreDataStoreManager.getCachedEcoScore()
        return if (cachedEcoScore.isNotEmpty()) {
            try {
                GsonBuilder().create().fromJson<VehicleEcoScoreResponseModel>(JSONObject(cachedEcoScore).toString(), VehicleEcoScoreResponseModel::class.java)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
        } else null
    }

    override suspend fun clearEcoScoreDataStore() {
        ecoScoreDataStoreManager.clearEcoScoreDataStore()
    }

    override suspend fun saveEcoScoreLastExecutedDate(date: LocalDate) {
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so the stored text can be read back
        // with LocalDate.parse.
        ecoScoreDataStoreManager.saveEcoScoreExecutedDate(date.toString())
    }

    /**
     * Returns the stored text unparsed, so the caller has to turn it back into a date.
     */
    override suspend fun getEcoScoreLastExecutedDate(): String? {
        return ecoScoreDataStoreManager.getEcoScoreExecutedDate()
    }

    /**
     * Follows the same steps as getVehicleEcoScore but parses a ScoreObject; the result is not
     * cached here, which is left to cacheUserDrivingScore.
     */
    override suspend fun getCurrentScore(userCurrentScoreUrl: String?): CommonResult<ScoreObject, AppServerResponse> {
        return try {
            val passThruReqMethod = PassThruRequester.REQUEST_METHOD.GET
            val scoreUrl = userCurrentScoreUrl
            val passThroughResponse = passThruRequester.synchronousRequest(passThruReqMethod, scoreUrl, null, null, null, true)

            if (passThroughResponse != null) {
                CLog.i(TAG, "User score response: ${passThroughResponse.response}")
                if (passThroughResponse.httpCode == passThruReqMethod.successHttpResponseCode) {
                    val userScoreResponse = GsonBuilder().create().fromJson<ScoreObject>(
                        passThroughResponse.response,
                        ScoreObject::class.java
                    )
                    CommonResult.Success(userScoreResponse)
                } else {
                    getErrorResponse(null, "Failed to fetch user current score")
                }
            } else {
                getErrorResponse()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            CLog.e(TAG, "Exception while fetching user current score: $e")
            getErrorResponse()
        }

    }

    override suspend fun getVehicles(userVehicleUrl: String?): CommonResult<VehicleList, AppServerResponse> {
        val responseUrl = userVehicleUrl
        // The check `?.isEmpty() != false` is true both for null (null != false) and for "", so
        // either returns a 500 "Error url is empty" result before any request.
        if (responseUrl?.isEmpty() != false) return getErrorResponse(null, "Error url is empty")

        try {
            val passThruReqMethod = PassThruRequester.REQUEST_METHOD.GET
            val passThroughResponse = passThruRequester.synchronousRequest(passThruReqMethod, responseUrl, null, null, null, false)
            if (passThroughResponse == null) {
                CLog.e(TAG, "Error unable to fetch vehicleList data from server ")
                return getErrorResponse(null, "Error unable to fetch vehicleList data from server")
            }

            CLog.i(TAG, "Get vehiles list response :" + passThroughResponse.httpCode + " - Received Vehicle List " + passThroughResponse.response)

            // Here the server's code and body go into the error, so a 404 response yields an
            // AppServerResponse with httpCode 404 and the response text as rawBody.
            if (passThroughResponse.httpCode != passThruReqMethod.successHttpResponseCode) {
                return getErrorResponse(passThroughResponse.httpCode, passThroughResponse.response)
            }

            // Handle received response
            val gson = GsonBuilder().create()
            // The raw body is saved before it is parsed, so text that Gson rejects is still cached
            // while the caller gets the catch block's error.
            ecoScoreDataStoreManager.saveVehicleList(passThroughResponse.response)
            return CommonResult.Success(gson.fromJson(passThroughResponse.response, VehicleList::class.java))

        } catch (e: Exception) {
            e.printStackTrace()
            CLog.e(TAG, "Error unable to fetch vehicleList data from server ")
            return getErrorResponse(null, "Error unable to fetch vehicleList data from server")
        }
    }

    /**
     * Retrieves vehicle data from cache in the form of a flow of strings, and transforms it into a [VehicleList] if it is not empty.
     */
    override suspend fun getStoredVehicleList(): VehicleList {
        // getVehicleList returns a flow; first() takes its current emission only to test whether
        // anything is stored.
        val cachedVehicleData = ecoScoreDataStoreManager.getVehicleList()
        return if (cachedVehicleData.first().isNotEmpty()) {
            // The flow is collected a second time after mapping; a malformed cached string makes
            // Gson throw out of this method, since nothing here catches it.
            val vehicleList = cachedVehicleData.map { jsonStringToVehicleList(it) }
            vehicleList.first()
        } else VehicleList(emptyList())
    }

    private fun jsonStringToVehicleList(jsonString: String): VehicleList {
        return GsonBuilder().create().fromJson(jsonString, VehicleList::class.java)
    }

    /**
     * Returns the fixed text "Success" rather than the response body; the body is stored as the
     * vehicle list, where getStoredVehicleList later parses it as a VehicleList.
     */
    override suspend fun addVehicle(vehicleUrl: String?, body: String?): CommonResult< String, AppServerResponse> {

        val responseUrl = vehicleUrl
        if (vehicleUrl?.isEmpty() != false) return getErrorResponse(null, "Error url is empty")

        try {
            val passThruReqMethod = PassThruRequester.REQUEST_METHOD.POST
            val passThroughResponse = passThruRequester.synchronousRequest(
                passThruReqMethod,
                responseUrl,
                null,
                null,
                body,
                false
            )

            if (passThroughResponse == null) {
                CLog.e(TAG, "Error unable to create a vehicle")
                return getErrorResponse(null, "Error unable to create a vehicle")
            }

            CLog.i(TAG, "add vehicle response :" + passThroughResponse.httpCode + " - Created a Vehicle " + passThroughResponse.response)
            // Only the literal code 200 counts as success here, not successHttpResponseCode; any
            // other code returns the server's code and body as the error.
            when(passThroughResponse.httpCode) {
                200 -> {
                    ecoScoreDataStoreManager.saveVehicleList(passThroughResponse.response)
                }

                else -> {
                    return getErrorResponse(passThroughResponse.httpCode, passThroughResponse.response)
                }
            }
        } catch (e : Exception) {
            CLog.e(TAG, "Error unable to create a vehicle")
            return getErrorResponse(null, "Error unable to create a vehicle")
        }
        // Reached only after a 200 response was stored without an exception.
        return CommonResult.Success("Success")
    }

    override suspend fun updateVehicle(vehicleUrl: String?, body: String?, setIsPrimaryVehicle: Boolean): CommonResult<String, AppServerResponse> {

        val responseUrl = vehicleUrl
        if (vehicleUrl?.isEmpty() != false) return getErrorResponse(null, "Error url is empty")

        try {
            val passThruReqMethod = PassThruRequester.REQUEST_METHOD.POST
            // Uses the requester from PassThroughManager.get(), so the passThruRequester field has
            // no effect on this call.
            val passThroughResponse = PassThroughManager.get().passThruRequester.synchronousRequest(
                passThruReqMethod,
                responseUrl,
                null,
                null,
                body,
                false
            )

            if (passThroughResponse == null) {
                CLog.e(TAG, "Error unable to update a vehicle")
                return getErrorResponse(null, "Error unable to update a vehicle")
            }

            CLog.i(TAG, "update vehicle response :" + passThroughResponse.httpCode + " - Updated a Vehicle " + passThroughResponse.response)
            when(passThroughResponse.httpCode) {
                200 -> {

                    // When setIsPrimaryVehicle is true the body replaces the stored vehicle list;
                    // otherwise it is parsed as an EcoUserProfile and only its primary vehicle
                    // class and fuel are saved.
                    if (setIsPrimaryVehicle) {
                        ecoScoreDataStoreManager.saveVehicleList(passThroughResponse.response)
                    } else {
                        with(GsonBuilder().create().fromJson(passThroughResponse.response, EcoUserProfile::class.java)) {
                            ecoScoreDataStoreManager.saveAppProfileVehicleFields(
                                primaryVehicleClass, primaryVehicleFuel
                            )
                        }
                    }
                }

                else -> {
                    return getErrorResponse(passThroughResponse.httpCode, passThroughResponse.response)
                }
            }
        } catch (e : Exception) {
            CLog.e(TAG, "Error unable to update a vehicle")
            return getErrorResponse(null, "Error unable to update a vehicle")
        }
        return CommonResult.Success("Success")
    }

    override suspend fun getStoredAppProfileVehicleClass(): String? = ecoScoreDataStoreManager.getAppProfileVehicleClass()

    override suspend fun getStoredAppProfileFuelType(): String? = ecoScoreDataStoreManager.getAppProfileFuelType()

    /**
     * On success only the profile's primary vehicle class and fuel are stored, for
     * getStoredAppProfileVehicleClass and getStoredAppProfileFuelType to return; the caller
     * receives "Success", not the profile.
     */
    override suspend fun getProfile(userProfileUrl: String?): CommonResult<String, AppServerResponse> {

        val responseUrl = userProfileUrl
        if (userProfileUrl?.isEmpty() != false) return getErrorResponse(null, "Error url is empty")

        try {
            val passThruReqMethod = PassThruRequester.REQUEST_METHOD.GET
            val passThroughResponse = PassThroughManager.get().passThruRequester.synchronousRequest(
                passThruReqMethod,
                responseUrl,
                null,
                null,
                null,
                false
            )

            if (passThroughResponse == null) {
                CLog.e(TAG, "Error unable to fetch user profile from server")
                return getErrorResponse(null, "Error unable to fetch user profile from server")
            }

            CLog.i(TAG, "Get Profile response :" + passThroughResponse.httpCode + " - Received User Profile " + passThroughResponse.response)
            when(passThroughResponse.httpCode) {
                // Matches the GET method's own success code, unlike the literal 200 in addVehicle
                // and updateVehicle.
                passThruReqMethod.successHttpResponseCode -> {

                    with(GsonBuilder().create().fromJson(passThroughResponse.response, EcoUserProfile::class.java)) {
                        ecoScoreDataStoreManager.saveAppProfileVehicleFields(
                            primaryVehicleClass,
                            primaryVehicleFuel
                        )
                    }

                    CLog.i(TAG, "Get Profile response :" + passThroughResponse.httpCode + " -")
                    return CommonResult.Success("Success")
                }

                else -> return getErrorResponse(passThroughResponse.httpCode, passThroughResponse.response)
            }
        } catch (e : Exception) {
            CLog.e(TAG, "Error unable to fetch user profile from server")
            return getErrorResponse(null, "Error unable to fetch user profile from server")
        }
    }

    /**
     * Fills in defaults for missing parts: getErrorResponse() gives httpCode 500 with the generic
     * message, and getErrorResponse(404, null) gives 404 with that same message.
     */
    private fun getErrorResponse(httpCode: Int? = null, body: String? = null): CommonResult.Error<AppServerResponse> {
        val errorResponse = AppServerResponse()
        errorResponse.httpCode = httpCode?:errorHttpCode
        errorResponse.rawBody = body?:"Error, unable to get response from server"

        return CommonResult.Error(errorResponse)
    }

    companion object {
        /**
         * Used as the error code whenever no server status is passed to getErrorResponse.
         */
        const val errorHttpCode = 500
        const val TAG = "EcoScoreRepository"
    }
}
