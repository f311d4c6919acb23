/*
 * Fetches group objects by URL from GroupDataManager's cache when an entry is young enough,
 * otherwise by a synchronous GET through PassThruRequester. The overloads fill in defaults and end
 * in the five-argument getLinkedGroupObject. It checks the cache and sends the request. On a 403
 * it clears the cached entry and throws a sharing exception for location and drive types. It then
 * validates the status, parses the body with Gson and stores the result. The Observer overload
 * runs this on the io scheduler and delivers on the main thread.
 */
package com.talvario.drivewell.groups

import com.talvario.drivewell.types.LastLocation
import com.talvario.drivewell.types.groups.Drive
import com.talvario.drivewell.types.groups.DriveLink
import com.talvario.drivewell.types.groups.SerializableToJSON
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.PassThruRequester.SynchronousResponse
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

class GroupNetworkManager(
	val passThruRequester: PassThruRequester,
	val gson: Gson,
	val data: GroupDataManager
) {

	fun <T : SerializableToJSON> getLinkedGroupObject(
		url: String,
		type: Type,
		observer: Observer<T>
	) {
		val single = Observable.create<T> { subscriber ->
			try {
				// A null result fails the !! and reaches the observer through onError, as does any
				// exception from the lookup.
				subscriber.onNext(getLinkedGroupObject<T>(url, type)!!)
				subscriber.onComplete()
			} catch (e: Exception) {
				subscriber.onError(e)
			}
		}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		single.subscribe(observer)
	}

	@Throws(Exception::class)
	fun <T : SerializableToJSON> getLinkedGroupObject(
		url: String,
		type: Type,
	): T? {
		// Defaults to DEFAULT_NETWORK_CACHE_LIFETIME_MS, 1,800,000 ms unless reassigned, measured
		// from the current time, with the cache enabled.
		return getLinkedGroupObject(url, type, DEFAULT_NETWORK_CACHE_LIFETIME_MS, System.currentTimeMillis())
	}

	@Throws(Exception::class)
	fun <T : SerializableToJSON> getLinkedGroupObject(
		url: String,
		type: Type,
		useCache: Boolean
	): T? {
		return getLinkedGroupObject(url, type, DEFAULT_NETWORK_CACHE_LIFETIME_MS, System.currentTimeMillis(), useCache)
	}


	@Throws(Exception::class)
	fun <T : SerializableToJSON> getLinkedGroupObject(
		url: String,
		type: Type,
		maxAge: Long,
		now: Long
	): T? {
		return getLinkedGroupObject(url, type, maxAge, now, true)
	}


	// if no fresh object is in cache, post a request to the server for the object,
	// and save it to cache
	@Throws(Exception::class)
	fun <T : SerializableToJSON> getLinkedGroupObject(
		url: String,
		type: Type,
		maxAge: Long,
		now: Long,
		useCache : Boolean
	): T? {
		var maxAge = maxAge
		// if there is a fresh object in the cache, just return it...
		if (useCache) {
			// avoid cache if matches-no-cache
			if (NO_CACHE_REGEX.matches(url)) {
				// Regex.matches needs the whole URL to match; with the default pattern any URL
				// containing api/v1/usergroups gets a max age of 0 ms.
				maxAge = GroupNetworkManager.Companion.FRESH_NETWORK_CACHE_LIFESPAN
			}
			val result: T? = data.getValue(url, maxAge, now)
			if (result != null) return result
		}

		// otherwise, go to the server again...
		val method: PassThruRequester.REQUEST_METHOD = PassThruRequester.REQUEST_METHOD.GET
		// Skipping the cache also sends a cache-control max-age=0 parameter and passes useCache
		// false to the requester.
		val response: SynchronousResponse? = passThruRequester.synchronousRequest(
			method,
			url,
			null,
			if (!useCache) NO_CACHE_PARAMS else null,
			null,
			useCache
		)

		// Check if network status code ordered us to reset sharing data
		if(response != null && response!!.httpCode == SHARING_DISABLED_HTTP_STATUS_CODE) {
			// Types other than location and drives fall through to the status check below after
			// the entry is cleared.
			data.clearCache(url)
			if(type == LastLocation::class.java) throw SharingLocationDisabledException()
			if(type == DriveLink.RESULTSEGMENT_TYPE || type == Drive.SERIALIZABLE_TYPE) throw SharingDrivesDisabledException()
		}

		val validatedResponse: SynchronousResponse =
			checkRequestResponse(method, response)

		val retVal: T = gson.fromJson(validatedResponse.response, type)
		return data.setValue(url, retVal, now)
	}

	@Throws(GroupException::class)
	private fun checkRequestResponse(
		method: PassThruRequester.REQUEST_METHOD,
		response: SynchronousResponse?
	): SynchronousResponse {
		return if (response == null) {
			// A missing response becomes code -1 with the fixed message; a status other than the
			// method's success code carries the server's code and body, which GroupException
			// parses.
			throw GroupException(
				UNDEFINED_SYNCHRONOUS_RESPONSE_CODE,
				UNDEFINED_SYNCHRONOUS_RESPONSE_MESSAGE
			)
		} else if (response.httpCode != method.getSuccessHttpResponseCode()) {
			throw GroupException(response.httpCode, response.response)
		} else {
			response
		}
	}

	val TAG = "GroupNetworkManager"

	companion object {
		const val SHARING_DISABLED_HTTP_STATUS_CODE = 403
		@JvmStatic
		val NO_CACHE_PARAMS: Map<String, String> =
			mapOf("cache-control" to "max-age=0")

		val UNDEFINED_SYNCHRONOUS_RESPONSE_CODE = -1
		val UNDEFINED_SYNCHRONOUS_RESPONSE_MESSAGE = "Undefined network response"

		// data cache constants
		@JvmField
		var DEFAULT_NETWORK_CACHE_LIFETIME_MS = TimeUnit.SECONDS.toMillis(1800)

		// for last member location
		val DEFAULT_LAST_MEMBER_LOCATION_CACHE_LIFETIME_MS = TimeUnit.MINUTES.toMillis(1)
		var NO_CACHE_URL_REGEX = ".*api/v1/usergroups.*"
			set(regex) {
				field = regex
				// NO_CACHE_REGEX has a private setter, so assigning this string is the only way to
				// change the pattern.
				NO_CACHE_REGEX = Regex(regex)
			}
		var NO_CACHE_REGEX: Regex = Regex(NO_CACHE_URL_REGEX)
			private set
		var FRESH_NETWORK_CACHE_LIFESPAN = TimeUnit.SECONDS.toMillis(0)
	}
}
