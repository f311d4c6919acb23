/*
 * Supplies a parcelable navigation route that carries nothing except the fixed name passed to
 * FragmentRoute. writeToParcel writes a single int, and the Creator reads that int back and
 * discards it, so a route read from a parcel equals a freshly built default instance.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.drivewell.common.navigation.FragmentRoute;

public final class PNCInfoDialogFragmentRoute extends FragmentRoute implements Parcelable {

    public static final int $stable;

    public static final Parcelable.Creator<PNCInfoDialogFragmentRoute> CREATOR;

    static {
        $stable = 0;
        CREATOR = new Creator();
    }

    public PNCInfoDialogFragmentRoute() {
        super("PNCInfoDialogFragment");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The value 1 is a placeholder payload; createFromParcel must read exactly one int to
        // consume what is written here.
        parcel.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<PNCInfoDialogFragmentRoute> {
        @Override
        public final PNCInfoDialogFragmentRoute createFromParcel(Parcel parcel) {
            // The int is read only to consume it and keep the parcel position in step with
            // writeToParcel.
            parcel.readInt();
            return new PNCInfoDialogFragmentRoute();
        }

        @Override
        public final PNCInfoDialogFragmentRoute[] newArray(int i) {
            return new PNCInfoDialogFragmentRoute[i];
        }
    }
}
