/*
 * Holds a user's label for a trip: the transport mode, a business flag and note, a version, and
 * links. It has an empty constructor for Gson and a constructor that takes the editable values.
 * Type tokens let shared code decode one label or a ResultSegment of labels, and toJSONString
 * serializes it through GsonHelper's Gson.
 */
package com.talvario.drivewell.types.groups

import com.talvario.drivewell.types.ResultSegment
import com.talvario.sdk.types.UserTransportationMode
import com.talvario.sdk.util.GsonHelper
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TripLabel : SerializableToJSON {
    var version: Int? = null
	var id: String? = null
	var userTransportationMode: UserTransportationMode? = null
	var business: Boolean? = null
	var businessNote: String? = null

	@SerializedName("_links")
	var links: Link? = null

	constructor()

	/**
	 * Sets only the four editable values. Version and links stay null, for example when building a
	 * business label with its note.
	 */
	constructor(
        id: String?,
        userTransportationMode: UserTransportationMode?,
        business: Boolean?,
        businessNote: String?
    ) {
        this.id = id
        this.userTransportationMode = userTransportationMode
        this.business = business
        this.businessNote = businessNote
    }
    override val resultSegmentType: Type
        get() = RESULTSEGMENT_TYPE

    override val serializableType: Type
        get() = SERIALIZABLE_TYPE

    override fun toJSONString(): String {
		return GsonHelper.getGson().toJson(this, TripLabel::class.java)
    }

    override fun toString(): String {
		return "TripLabel [version = " + this.version + ", id=" + this.id + ", userTransportationMode=" +
			this.userTransportationMode + ", business=" + this.business +
			", businessNote=" + this.businessNote + ", links = " + this.links + "]"
    }

    class Link {
        @SerializedName("detail")
		var detail: String? = null

		@SerializedName("self")
        var self: String? = null
        override fun toString(): String {
            return "{ detail = '" + this.detail + "', self = '" + this.self + "'}"
        }
    }

    companion object {
        /**
         * The anonymous TypeToken subclasses keep the generic types for Gson, including
         * ResultSegment of TripLabel.
         */
        var SERIALIZABLE_TYPE = object : TypeToken<TripLabel?>() {}.type

        var RESULTSEGMENT_TYPE = object : TypeToken<ResultSegment<TripLabel?>?>() {}.type
    }
}
