/*
 * Holds one page of a paginated list (total count, a self link, next and previous page URLs, and
 * that page's items), with JSON names mapped for Gson and kotlinx serialization, and carries it
 * across Android Parcels. writeToParcel and CREATOR.createFromParcel must keep one field order:
 * count, the Links string, next, previous, item count, then each item.
 */
package com.talvario.drivewell.common.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
open class PageResponse<T>(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("_links")
    val links: Links = Links(),
    @SerializedName("next")
    val next: String? = null,
    @SerializedName("previous")
    val previous: String? = null,
    @SerializedName("results")
    val results: List<T> = emptyList()
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageResponse<*>> = object:Parcelable.Creator<PageResponse<*>> {
            // readValue needs a class loader to rebuild items whose classes are app types, such as
            // Parcelable items.
            private val classLoader = PageResponse::class.java.classLoader
            override fun createFromParcel(parcel: Parcel): PageResponse<*> {
                val count = parcel.readInt()
                val links = Links.CREATOR.createFromParcel(parcel)
                val next = parcel.readString()
                val previous = parcel.readString()
                val resultsSize = parcel.readInt()
                // The element type is not recorded in the parcel, so the rebuilt page is
                // PageResponse<Any?>. A three-item page reads 3 here, then three values.
                val results: MutableList<Any?> = ArrayList(resultsSize)
                repeat(resultsSize) {
                    results.add(parcel.readValue(classLoader))
                }
                return PageResponse<Any?>(
                    count = count,
                    links = links,
                    next = next,
                    previous = previous,
                    results = results
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PageResponse<*>>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        links.writeToParcel(dest, flags)
        with(dest) {
            writeString(next)
            writeString(previous)
            writeInt(results.size)
            for (result in results) {
                // Each item must be a type Parcel.writeValue can marshal; otherwise the write
                // throws at runtime.
                writeValue(result)
            }
        }
    }

    @Serializable
    data class Links(
        @SerializedName("self")
        val self: String? = null
    ): Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Links> = object:Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Links>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This is the only field, matched by the single readString in createFromParcel.
            dest.writeString(self)
        }
    }
}
