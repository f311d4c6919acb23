package com.talvario.drivewell.types.groups

import com.talvario.drivewell.types.ResultSegment
import com.talvario.sdk.util.GsonHelper
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * One entry of the drive list: the drive's id and the links to its detail and to itself. A new
 * detail link means a new version of the drive.
 */
class DriveLink : SerializableToJSON {
    @JvmField
    var id: String? = null

    @JvmField
    @SerializedName("_links")
    var links: Links? = null

    /** The drive's detail and self links. */
    class Links {
        @JvmField
        var detail: String? = null

        @JvmField
        var self: String? = null

        override fun toString(): String {
            return "{ detail = '" + this.detail + "', self = '" + this.self + "'}"
        }
    }

    override val resultSegmentType: Type
        get() = RESULTSEGMENT_TYPE

    override val serializableType: Type
        get() = SERIALIZABLE_TYPE

    override fun toJSONString(): String {
        return GsonHelper.getGson().toJson(this, DriveLink::class.java)
    }

    override fun toString(): String {
        return "DriveLink [id=" + this.id + ", links = " + this.links + "]"
    }

    companion object {
        @JvmField
        var SERIALIZABLE_TYPE: Type = object : TypeToken<DriveLink?>() {}.type

        @JvmField
        var RESULTSEGMENT_TYPE: Type = object : TypeToken<ResultSegment<DriveLink?>?>() {}.type
    }
}
