/*
 * Runs GetVehicleEcoScoreUseCase and UpdateVehicleUseCase against an in-memory EcoScoreRepository
 * whose score answer is chosen per test. The repository records the last URL passed to
 * getVehicleEcoScore or updateVehicle, and keeps whatever the use case caches. It also serves a
 * fixed vehicle list and a fixed profile vehicle class and fuel type. Each use-case call is
 * collected with single, so each must emit exactly one value or the test throws.
 */
package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleEcoScoreResponseModel
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleList
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import com.talvario.sdk.types.AppServerResponse
import java.time.LocalDate
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Under Robolectric for CLog. The vehicle eco score behind the eco-score cards and the vehicle use cases. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GetVehicleEcoScoreUseCaseTest {

    /**
     * score is a var, so one repository can be reused across calls with a different answer.
     */
    private class FakeRepository(var score: CommonResult<VehicleEcoScoreResponseModel, AppServerResponse>) : EcoScoreRepository {
        var cached: VehicleEcoScoreResponseModel? = null
        var requestedUrl: String? = null
        /**
         * Vehicle 1 lacks an eco class and vehicle 2 has both fields. Getting small and diesel
         * back therefore shows the first vehicle with both fields is chosen, not simply the first
         * vehicle.
         */
        val vehicles = VehicleList(listOf(vehicle(1, null, "petrol"), vehicle(2, "small", "diesel")))

        override suspend fun getVehicleEcoScore(str: String?): CommonResult<VehicleEcoScoreResponseModel, AppServerResponse> {
            requestedUrl = str
            return score
        }
        override suspend fun cacheEcoScoreResponse(vehicleEcoScoreResponseModel: VehicleEcoScoreResponseModel) { cached = vehicleEcoScoreResponseModel }
        override suspend fun getEcoScoreFromCache(): VehicleEcoScoreResponseModel? = cached
        override suspend fun saveEcoScoreLastExecutedDate(localDate: LocalDate) {}
        override suspend fun getStoredVehicleList(): VehicleList = vehicles
        /**
         * The profile values differ from every vehicle's, so a result of large or hybrid shows the
         * profile was used rather than the list.
         */
        override suspend fun getStoredAppProfileVehicleClass(): String? = "large"
        override suspend fun getStoredAppProfileFuelType(): String? = "hybrid"
        override suspend fun addVehicle(str: String?, other: String?): CommonResult<String, AppServerResponse> = CommonResult.Success("Success")
        /**
         * Always fails, which lets the update test check that a failed upsert comes out as false.
         */
        override suspend fun updateVehicle(str: String?, other: String?, flag: Boolean): CommonResult<String, AppServerResponse> {
            requestedUrl = str
            return CommonResult.Error(AppServerResponse())
        }
        override suspend fun cacheUserDrivingScore(scoreObject: ScoreObject) {}
        override suspend fun clearEcoScoreDataStore() {}
        override suspend fun getCurrentScore(str: String?): CommonResult<ScoreObject, AppServerResponse> = CommonResult.Error(AppServerResponse())
        override suspend fun getEcoScoreLastExecutedDate(): String? = null
        override suspend fun getProfile(str: String?): CommonResult<String, AppServerResponse> = CommonResult.Success("Success")
        override suspend fun getUserDrivingScoreFromCache(): ScoreObject? = null
        override suspend fun getVehicles(str: String?): CommonResult<VehicleList, AppServerResponse> = CommonResult.Success(vehicles)
    }

    @Test
    fun tagUserTakesFirstVehicleWithBothFieldsAndScoreIsCached() = runBlocking {
        val score = VehicleEcoScoreResponseModel(overallNtile = 7)
        val repository = FakeRepository(CommonResult.Success(score))
        // true selects the tag-user path, and 42 goes into the score URL asserted below.
        val result = GetVehicleEcoScoreUseCase(repository).invoke(true, 42).single()!!
        assertEquals("small", result.vehicleType)
        assertEquals("diesel", result.fuelType)
        assertSame(score, result.vehicleEcoScoreResponseModel)
        // The successful response is expected in the cache as the very instance returned.
        assertSame(score, repository.cached)
        assertEquals("/api/v1/appusers/42/ecoscore/current/", repository.requestedUrl)
    }

    @Test
    fun failedRequestFallsBackToCacheAndProfileFields() = runBlocking {
        val repository = FakeRepository(CommonResult.Error(AppServerResponse()))
        // Not a tag user, the request fails and nothing is cached, so the type comes from the
        // profile and the score is null.
        val first = GetVehicleEcoScoreUseCase(repository).invoke(false, 42).single()!!
        assertEquals("large", first.vehicleType)
        assertNull(first.vehicleEcoScoreResponseModel)
        val cached = VehicleEcoScoreResponseModel(overallNtile = 3)
        // Filling the cache between calls makes the second call return the cached instance, with
        // the request still failing.
        repository.cached = cached
        assertSame(cached, GetVehicleEcoScoreUseCase(repository).invoke(false, 42).single()!!.vehicleEcoScoreResponseModel)
    }

    @Test
    fun aTagUsersUpdateGoesToTheVehicleAndReportsFailure() = runBlocking {
        val repository = FakeRepository(CommonResult.Error(AppServerResponse()))
        // A tag user's update goes to the vehicle upsert URL, and the repository's error is
        // expected to come out as false.
        assertEquals(false, UpdateVehicleUseCase(repository).invoke("{}", true).single())
        assertEquals("/mobile/v3/upsert_vehicle", repository.requestedUrl)
    }

    companion object {
        /**
         * Only id, eco class and fuel type matter to these tests, and every other field is null.
         */
        fun vehicle(id: Long, ecoClass: String?, fuelType: String?) = VehicleList.Vehicle(
            shortVehicleId = id, registration = null, vin = null, make = null, model = null, nickname = null,
            ecoClass = ecoClass, fuelType = fuelType, vehicleType = null, iconId = null, policyNumber = null,
            groupId = null, tagMacAddress = null, tagIsActive = null, tagLinkDate = null, effectiveDate = null,
            expirationDate = null, startRecordingDate = null
        )
    }
}
