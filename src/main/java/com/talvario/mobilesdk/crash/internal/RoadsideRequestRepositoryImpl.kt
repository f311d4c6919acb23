package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.error.RoadsideServiceNotAvailableError
import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceRequest
import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceType
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Roadside services and service requests: the services available to the driver (in general or for
 * one crash) and the requests made, stored in the crash database and refreshed from the
 * crash-assist server.
 */
internal class RoadsideRequestRepositoryImpl(
    private val roadsideServicesService: RoadsideServicesApi,
    private val roadsideDao: RoadsideDao,
    private val roadsideForCrashDao: RoadsideServiceForCrashDao,
    private val requestDao: RoadsideServiceRequestDao,
    private val idProvider: IdProvider,
    private val dispatchers: Dispatchers,
) : RoadsideRequestRepository {

    /**
     * Without a crash id this lists the services available to the driver; with one, the services
     * the server offered for that crash.
     */
    override fun availableServices(value: String?): Flow<List<RoadsideServiceType>> {
        val services = if (value == null) {
            roadsideDao.observeAvailableServices().map { entities -> entities.map { it.toServiceTypeFromEntity() } }
        } else {
            roadsideForCrashDao.observeServicesForCrash(value).map { entities -> entities.map { it.toServiceType() } }
        }
        return services.flowOn(dispatchers.main())
    }

    override fun getRequests(): Flow<List<RoadsideServiceRequest>> =
        requestDao.observeAll()
            .map { entities -> entities.map { it.toRequest() } }
            .flowOn(dispatchers.main())

    override suspend fun refreshAvailableServices() {
        withContext(dispatchers.main()) {
            idProvider.requireSessionInfo(idProvider.sessionInfo.first())
            val response = roadsideServicesService.getServices()
            roadsideDao.replaceAvailableServices(response.services.toEntities())
        }
    }

    override suspend fun refreshRequests() {
        withContext(dispatchers.main()) {
            idProvider.requireSessionInfo(idProvider.sessionInfo.first())
            val response = roadsideServicesService.getServiceRequests()
            requestDao.upsertAll(response.requests.map { it.toRequestEntity() })
        }
    }

    /**
     * A service that is not available (for the crash, when a crash id is given) is refused with
     * RoadsideServiceNotAvailableError before anything is sent. The stored requests are refreshed
     * once the server accepted the request.
     */
    override suspend fun sendRequest(serviceType: RoadsideServiceType, value: String?, parameters: Map<String, *>?) {
        withContext(dispatchers.main()) {
            if (serviceType !in availableServices(value).first()) {
                throw RoadsideServiceNotAvailableError(serviceType)
            }
            idProvider.requireSessionInfo(idProvider.sessionInfo.first())
            val serviceId = RoadsideServiceTypeDataModel.valueOf(serviceType.name).label
            val body = parameters.orEmpty().mapValues { it.value.toString() }
            val response = if (value == null) {
                roadsideServicesService.requestService(serviceId, body)
            } else {
                roadsideServicesService.requestServiceForAccident(serviceId, value, body)
            }
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
        }
        refreshRequests()
    }
}
