/*
 * Holds the content a TutorialView displays: a plain string, nested lists of views, or a progress
 * indicator, all mutable and parcelled in one fixed order. It has no Gson annotations and does not
 * override equals, so a TutorialView's data-class equality compares it by reference.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable

open class TutorialValue(
    var value: String? = null,
    var list: ArrayList<ArrayList<TutorialView>>? = null,
    var progressIndicator: TutorialProgressIndicator? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readArrayList(TutorialView::class.java.classLoader) as? ArrayList<ArrayList<TutorialView>>,
        parcel.readValue(TutorialProgressIndicator::class.java.classLoader) as? TutorialProgressIndicator
    ) {
    }

    /**
     * writeList stores each inner list and each TutorialView through writeValue, which is why the
     * constructor reads it back with readArrayList and the TutorialView class loader.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeList(list)
        parcel.writeValue(progressIndicator)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialValue> {
        override fun createFromParcel(parcel: Parcel): TutorialValue {
            return TutorialValue(parcel)
        }

        override fun newArray(size: Int): Array<TutorialValue?> {
            return arrayOfNulls(size)
        }
    }
}
