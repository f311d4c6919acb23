/*
 * Models one element of a tutorial screen: a type, style and action mapped by Gson, plus an
 * attached TutorialValue that carries its content. The accessors turn nulls into defaults so
 * rendering code need not null-check. An unset type becomes UNKNOWN, a missing value becomes an
 * empty string, and a missing list becomes an empty list.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialView(
        @SerializedName("type")
        private val type: TutorialViewType?,
        @SerializedName("style")
        val style: TutorialViewStyle? = null,
        @SerializedName("action")
        val action: TutorialAction? = null,
        var tutorialValue: TutorialValue? = null
)  : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readValue(TutorialViewType::class.java.classLoader) as? TutorialViewType,
            parcel.readValue(TutorialViewStyle::class.java.classLoader) as? TutorialViewStyle,
            parcel.readValue(TutorialAction::class.java.classLoader) as? TutorialAction,
            parcel.readValue(TutorialValue::class.java.classLoader) as? TutorialValue)

    fun type(): TutorialViewType {
        return this.type ?: TutorialViewType.UNKNOWN
    }

    fun value(): String {
        return tutorialValue?.value ?: ""
    }

    fun listValue(): ArrayList<ArrayList<TutorialView>> {
        return tutorialValue?.list ?: arrayListOf()
    }

    /**
     * Only TITLE, SUBTITLE, BODY and TEXT count as text, so UNKNOWN and every other type give
     * false.
     */
    fun isTextType(): Boolean {
        return when (type()) {
            TutorialViewType.TITLE, TutorialViewType.SUBTITLE, TutorialViewType.BODY, TutorialViewType.TEXT -> true
            else -> false
        }
    }

    /**
     * Each field goes through writeValue in the order the Parcel constructor reads it, and
     * tutorialValue is nested through TutorialValue's own parceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeValue(style)
        parcel.writeValue(action)
        parcel.writeValue(tutorialValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialView> {
        override fun createFromParcel(parcel: Parcel): TutorialView {
            return TutorialView(parcel)
        }

        override fun newArray(size: Int): Array<TutorialView?> {
            return arrayOfNulls(size)
        }
    }
}
