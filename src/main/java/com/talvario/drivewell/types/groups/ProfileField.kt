/*
 * Represents one field of a user's profile as JSON with snake_case keys. It supplies Gson type
 * tokens so shared code can decode either one field or a ResultSegment of fields, and it
 * serializes itself through the Gson from GsonHelper. The link block gives the field's URL, with
 * detail chosen before self. The two enums hold the default field names and the access levels, but
 * accessType itself is stored as a plain string.
 */
package com.talvario.drivewell.types.groups

import com.talvario.drivewell.types.ResultSegment
import com.talvario.sdk.util.GsonHelper
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ProfileField : Selectable {
    @JvmField
    @SerializedName("field_name")
	var fieldName: String? = null

    @JvmField
    @SerializedName("field_value")
	var fieldValue: String? = null

    @JvmField
    @SerializedName("access_type")
	var accessType: String? = null

    @JvmField
    @SerializedName("id")
	var id: Long? = null

    @JvmField
    @SerializedName("user_id")
	var userId: Long? = null

    @SerializedName("_links")
	var links: Link? = null

    override val serializableType: Type
        get() = SERIALIZABLE_TYPE

    override val resultSegmentType: Type
        get() = RESULTSEGMENT_TYPE

    override fun toJSONString(): String {
        // Passing ProfileField::class.java fixes the type Gson writes, so the output follows this
        // class's declared fields.
        return GsonHelper.getGson().toJson(this, ProfileField::class.java)
    }

    /**
     * These constants are lower snake_case, so name() returns strings such as first_name directly.
     */
    enum class DEFAULT_FIELDS_NAMES {
		email,
		first_name,
		last_name,
		mobile,
		gender,
		province,
		photo_url,
		username,
		user_state,
		city,
		zip,
		birth_date,
    }

    class Link {
        @SerializedName("detail")
		var detail: String? = null
        var self: String? = null

        override fun toString(): String {
            return "{ detail = '" + this.detail + "', self = '" + this.self + "'}"
        }
    }

    enum class ACCESS_TYPE {
		PRIVATE,
		PUBLIC,
		FAMILY,
    }

    override val selfUrl: String?
        get() {
            // With detail "a" and self "b" this returns "a"; with only self "b" it returns "b";
            // with no links block it returns null.
            if (this.links != null) {
                return if (this.links!!.detail == null) this.links!!.self else this.links!!.detail
            }
            return null
        }

    // The stored id is a Long; selection works with Int ids.
    override fun getId(): Int? = this.id?.toInt()

    override fun toString(): String {
        return "{" + "id = '" + this.id + '\'' + ", userId = '" + this.userId + '\'' + ", fieldName = '" + this.fieldName + '\'' + ", fieldValue = '" + this.fieldValue + '\'' + ", accessType = '" + this.accessType + '\'' + ", _links = '" + this.links + '\'' + '}'
    }

    companion object {
        var SERIALIZABLE_TYPE = object : TypeToken<ProfileField?>() {}.type

        /**
         * The anonymous TypeToken subclass keeps the generic argument, so Gson can build a
         * ResultSegment of ProfileField instead of a raw type.
         */
        @JvmField
        var RESULTSEGMENT_TYPE = object : TypeToken<ResultSegment<ProfileField?>?>() {}.type
    }
}
