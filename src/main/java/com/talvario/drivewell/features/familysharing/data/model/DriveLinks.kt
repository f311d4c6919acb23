/*
 * Models a paged drive list decoded by Gson: a count, next and previous page values, and results
 * whose DriveLink entries each pair an id with a detail link.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

data class DriveLinks (
    @SerializedName("count") var count :Int = 0,
    @SerializedName("_links") var links : Links = Links(""),
    @SerializedName("next") val next: String? = "",
    @SerializedName("previous") val previous: Any = "",
    @SerializedName("results") var results : List<DriveLink> = emptyList()
) {
    data class Links(
        @SerializedName("self") val self : String
    )

    data class DriveLink(
        @SerializedName("id") val id : String,
        @SerializedName("_links") val links : Links){

        /**
         * Inside DriveLink this Links hides the outer DriveLinks.Links and holds detail rather
         * than self.
         */
        data class Links(
            @SerializedName("detail") val detail : String
        )
    }
}
