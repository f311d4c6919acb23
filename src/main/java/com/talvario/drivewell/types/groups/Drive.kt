/*
 * Holds a drive as Gson reads and writes it, and turns its route into map points. getWaypoints
 * keeps only points with both lat and lon, in route order. A missing list or a half-filled point
 * therefore gives fewer points instead of a failure. The companion type tokens back the
 * SerializableToJSON properties.
 */
package com.talvario.drivewell.types.groups

import com.talvario.drivewell.api.pojo.WaypointV1
import com.talvario.drivewell.types.ResultSegment
import com.talvario.sdk.types.DateTimePosition
import com.talvario.sdk.util.GsonHelper
import com.talvario.sdk.types.LatLng
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * A drive as the server shares it: its id, start and end, and its route points.
 */
class Drive : SerializableToJSON {
    @JvmField
    var id: String? = null
    @JvmField
    var start: DateTimePosition? = null
    @JvmField
    var end: DateTimePosition? = null
    @JvmField
    var wayPoints: List<WaypointV1>? = null

    /**
     * _links is the server's key for the detail and self links, read in DriveLink's Links shape.
     */
    @JvmField
    @SerializedName("_links")
    var links: DriveLink.Links? = null

    /** The route points that have a position, in order; empty without any. */
    fun getWaypoints(): List<LatLng> =
        wayPoints.orEmpty().filter { it.lat != null && it.lon != null }.map { LatLng(it.lat!!.toDouble(), it.lon!!.toDouble()) }

    override val resultSegmentType: Type
        get() = RESULTSEGMENT_TYPE

    override val serializableType: Type
        get() = SERIALIZABLE_TYPE

    override fun toJSONString(): String {
        // Passes the class rather than SERIALIZABLE_TYPE, which makes no difference for this
        // non-generic class.
        return GsonHelper.getGson().toJson(this, Drive::class.java)
    }

    override fun toString(): String {
        return "Drive [id=" + this.id + ", start=" + this.start + ", end=" + this.end + ", links = " + this.links + "]"
    }

    companion object {
        @JvmField
        var SERIALIZABLE_TYPE: Type = object : TypeToken<Drive?>() {}.type

        @JvmField
        var RESULTSEGMENT_TYPE: Type = object : TypeToken<ResultSegment<Drive?>?>() {}.type
    }
}
