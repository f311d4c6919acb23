/*
 * Sets up what group features share: an application Context, a PassThruRequester for HTTP, the
 * network and data managers, a Gson for the group JSON format and a thread pool for background
 * work. Only the four-argument constructor fills these; the no-argument one leaves the nullable
 * fields null and registers nothing. That constructor builds the Gson and requester, may clear the
 * HTTP cache, then registers the instance on the shared bus.
 */
package com.talvario.drivewell.groups

import android.content.Context
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.AppServerErrorCode
import com.talvario.sdk.types.AppServerErrorCodeDeserializer
import com.talvario.sdk.types.DateDeserializer
import com.talvario.sdk.types.DateSerializer
import com.talvario.sdk.types.TimeZoneDeserializer
import com.talvario.sdk.types.TimeZoneSerializer
import com.talvario.sdk.types.UserTransportationMode
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonNull
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor

open class GroupManager() {
    var mAppContext: Context? = null
    var dataManager: GroupDataManager? = null
    var mPassRequestor: PassThruRequester? = null
    open var networkManager: GroupNetworkManager? = null
    var mGson: Gson? = null
    /**
     * Core pool of five threads; postWork hands each Runnable to it, and a null Runnable makes
     * execute throw NullPointerException.
     */
    var mWorkExecutor: ThreadPoolExecutor = ScheduledThreadPoolExecutor(5)

    constructor(context: Context, networkManager: GroupNetworkManager, dataManager: GroupDataManager) : this() {
        // Keeping the application context rather than the given one avoids holding an Activity for
        // the manager's lifetime.
        mAppContext = context.applicationContext
        this.networkManager = networkManager
        this.dataManager = dataManager
        mGson = getGson()
        if (mAppContext != null) mPassRequestor = PassThruRequester(mAppContext)

        // A global flag read only here, so it must be set before construction; an IOException from
        // clearing is printed and construction goes on.
        if (CLEAR_HTTP_CACHE_ON_CREATION) {
            try {
                mPassRequestor?.clearHttpCache()
            } catch (ioe: IOException) {
                ioe.printStackTrace()
            }
        }
        BusProvider.getInstance().register(this)
    }

    open fun postWork(r: Runnable?) {
        mWorkExecutor.execute(r)
    }

    fun clearAllCache() {
        if (dataManager != null) dataManager!!.clearCache()
    }

    companion object {
        const val TAG = "GroupManager"
        var CLEAR_HTTP_CACHE_ON_CREATION = false

        @JvmStatic
        fun getGson(): Gson {
            val isCarClassification = "CAR"
            val builder: GsonBuilder = GsonBuilder()
            builder.registerTypeAdapter(Date::class.java, DateDeserializer())
            builder.registerTypeAdapter(Date::class.java, DateSerializer())
            builder.registerTypeAdapter(TimeZone::class.java, TimeZoneDeserializer())
            builder.registerTypeAdapter(TimeZone::class.java, TimeZoneSerializer())
            builder.registerTypeAdapter(AppServerErrorCode::class.java, AppServerErrorCodeDeserializer())
            // Maps camelCase fields to lower-case underscore names, e.g. errorDetail to
            // error_detail; fields with @SerializedName keep their given names.
            builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            // maps the transportation mode name; the car classification counts as driver
            builder.registerTypeAdapter(UserTransportationMode::class.java, JsonDeserializer<UserTransportationMode> { element, _, _ ->
                if (element is JsonNull) {
                    return@JsonDeserializer UserTransportationMode.DRIVER
                }
                // Upper-casing with Locale.ROOT keeps the result independent of the device locale:
                // "car" becomes "CAR" and maps to DRIVER, "driver" matches DRIVER by name, and any
                // other string gives OTHER.
                val value = element.asJsonPrimitive.asString.uppercase(Locale.ROOT)
                if (isCarClassification == value) {
                    return@JsonDeserializer UserTransportationMode.DRIVER
                }
                for (mode in UserTransportationMode.values()) {
                    if (mode.name == value)
                        return@JsonDeserializer mode
                }
                UserTransportationMode.OTHER
            })
            return builder.create()
        }
    }
}
