/*
 * Value holder with eight final fields: id, confirmation, optional location, crash time, the time
 * the accident state last changed, an optional confirmation end time, an optional correlation id
 * and a map of extra fields. equals compares all eight fields, and hashCode folds in the same
 * fields. copy and copy$default build modified duplicates without touching the original. The
 * constructor and copy reject null for five fields, so only latLng, confirmationEndTime and
 * correlationId can be null.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.model.CrashConfirmation;
import com.talvario.mobilesdk.crash.api.crashmanagement.model.LatLng;

import java.time.ZonedDateTime;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class InternalCrash {

    private final CrashConfirmation confirmed;

    private final String correlationId;

    private final String crashId;

    /**
     * The constructor stores the map it receives without copying it. If that map is mutable, later
     * changes made through another reference show up here and in equals and hashCode.
     */
    private final Map<String, Object> extraFields;

    private final LatLng latLng;

    private final ZonedDateTime time;

    private final ZonedDateTime accidentStateUpdatedAt;
    /**
     * CrashMappersKt.toInternalCrash fills this from the stored push expiry; it may be null.
     */
    private final ZonedDateTime confirmationEndTime;

    /**
     * A null in any parameter other than latLng, confirmationEndTime or correlationId throws
     * before any field is set. The unchecked cast stores a Map<String, ? extends Object> as
     * Map<String, Object> without converting any element.
     */
    @SuppressWarnings("unchecked")
    public InternalCrash(String crashId, CrashConfirmation confirmed, LatLng latLng, ZonedDateTime time, ZonedDateTime accidentStateUpdatedAt, ZonedDateTime confirmationEndTime, String correlationId, Map<String, ? extends Object> extraFields) {
        Intrinsics.checkNotNullParameter(crashId, "crashId");
        Intrinsics.checkNotNullParameter(confirmed, "confirmed");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(accidentStateUpdatedAt, "accidentStateUpdatedAt");
        Intrinsics.checkNotNullParameter(extraFields, "extraFields");
        this.crashId = crashId;
        this.confirmed = confirmed;
        this.latLng = latLng;
        this.time = time;
        this.accidentStateUpdatedAt = accidentStateUpdatedAt;
        this.confirmationEndTime = confirmationEndTime;
        this.correlationId = correlationId;
        this.extraFields = (Map<String, Object>) extraFields;
    }

    /**
     * Each set bit in mask keeps the original's field instead of the argument: 1 crashId, 2
     * confirmed, 4 latLng, 8 time, 16 accidentStateUpdatedAt, 32 confirmationEndTime, 64
     * correlationId, 128 extraFields. For example, mask 253 (every bit but 2) replaces only
     * confirmed. The result goes through copy, so its null checks still apply.
     */
    public static InternalCrash copy$default(InternalCrash internalCrash, String crashId, CrashConfirmation confirmed, LatLng latLng, ZonedDateTime time, ZonedDateTime accidentStateUpdatedAt, ZonedDateTime confirmationEndTime, String correlationId, Map extraFields, int mask, Object marker) {
        return internalCrash.copy((mask & 1) != 0 ? internalCrash.crashId : crashId, (mask & 2) != 0 ? internalCrash.confirmed : confirmed, (mask & 4) != 0 ? internalCrash.latLng : latLng, (mask & 8) != 0 ? internalCrash.time : time, (mask & 16) != 0 ? internalCrash.accidentStateUpdatedAt : accidentStateUpdatedAt,
                (mask & 32) != 0 ? internalCrash.confirmationEndTime : confirmationEndTime,
                (mask & 64) != 0 ? internalCrash.correlationId : correlationId,
                (mask & 128) != 0 ? internalCrash.extraFields : extraFields);
    }

    public final InternalCrash copy(String crashId, CrashConfirmation confirmed, LatLng latLng, ZonedDateTime time, ZonedDateTime accidentStateUpdatedAt, ZonedDateTime confirmationEndTime, String correlationId, Map<String, ? extends Object> extraFields) {
        Intrinsics.checkNotNullParameter(crashId, "crashId");
        Intrinsics.checkNotNullParameter(confirmed, "confirmed");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(accidentStateUpdatedAt, "accidentStateUpdatedAt");
        Intrinsics.checkNotNullParameter(extraFields, "extraFields");
        return new InternalCrash(crashId, confirmed, latLng, time, accidentStateUpdatedAt, confirmationEndTime, correlationId, extraFields);
    }

    public final String component1() {
        return this.crashId;
    }

    public final CrashConfirmation component2() {
        return this.confirmed;
    }

    public final LatLng component3() {
        return this.latLng;
    }

    public final ZonedDateTime component4() {
        return this.time;
    }

    public final ZonedDateTime component5() {
        return this.accidentStateUpdatedAt;
    }

    public final ZonedDateTime component6() {
        return this.confirmationEndTime;
    }

    public final String component7() {
        return this.correlationId;
    }

    public final Map<String, Object> component8() {
        return this.extraFields;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternalCrash)) {
            return false;
        }
        InternalCrash internalCrash = (InternalCrash) obj;
        // confirmed is compared by identity with ==. Every other field goes through
        // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
        return Intrinsics.areEqual(this.crashId, internalCrash.crashId)
                && this.confirmed == internalCrash.confirmed
                && Intrinsics.areEqual(this.latLng, internalCrash.latLng)
                && Intrinsics.areEqual(this.time, internalCrash.time)
                && Intrinsics.areEqual(this.accidentStateUpdatedAt, internalCrash.accidentStateUpdatedAt)
                && Intrinsics.areEqual(this.confirmationEndTime, internalCrash.confirmationEndTime)
                && Intrinsics.areEqual(this.correlationId, internalCrash.correlationId)
                && Intrinsics.areEqual(this.extraFields, internalCrash.extraFields);
    }

    public final CrashConfirmation getConfirmed() {
        return this.confirmed;
    }

    public final String getCorrelationId() {
        return this.correlationId;
    }

    public final String getCrashId() {
        return this.crashId;
    }

    public final Map<String, Object> getExtraFields() {
        return this.extraFields;
    }

    public final LatLng getLatLng() {
        return this.latLng;
    }

    public final ZonedDateTime getTime() {
        return this.time;
    }

    public final ZonedDateTime getAccidentStateUpdatedAt() {
        return this.accidentStateUpdatedAt;
    }

    public final ZonedDateTime getConfirmationEndTime() {
        return this.confirmationEndTime;
    }

    /**
     * getCrashIdValue, getCorrelationIdValue, getConfirmationValue and getConfirmationEndTimeValue
     * return the same values as the getters above.
     */
    public final String getCrashIdValue() {
        return this.crashId;
    }

    public final String getCorrelationIdValue() {
        return this.correlationId;
    }

    public final CrashConfirmation getConfirmationValue() {
        return this.confirmed;
    }

    public final ZonedDateTime getConfirmationEndTimeValue() {
        return this.confirmationEndTime;
    }

    @Override
    public final int hashCode() {
        // The hash starts as (crashId * 31 + confirmed) * 31. Each later field, in constructor
        // order, is added and the total multiplied by 31, with 0 for a null latLng,
        // confirmationEndTime or correlationId. Example: crashId hash 2 and confirmed hash 3 give
        // (62 + 3) * 31 = 2015 before latLng is added.
        int result = (this.confirmed.hashCode() + (this.crashId.hashCode() * 31)) * 31;
        LatLng latLng = this.latLng;
        result = (((((result + (latLng == null ? 0 : latLng.hashCode())) * 31) + this.time.hashCode()) * 31) + this.accidentStateUpdatedAt.hashCode()) * 31;
        ZonedDateTime confirmationEndTime = this.confirmationEndTime;
        result = (result + (confirmationEndTime == null ? 0 : confirmationEndTime.hashCode())) * 31;
        String correlationId = this.correlationId;
        return this.extraFields.hashCode() + ((result + (correlationId != null ? correlationId.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Lists all eight fields in constructor order. A null prints as "null", and extraFields
        // uses the map's own toString.
        return "InternalCrash(crashId=" + this.crashId + ", confirmed=" + this.confirmed + ", latLng=" + this.latLng + ", time=" + this.time + ", accidentStateUpdatedAt=" + this.accidentStateUpdatedAt + ", confirmationEndTime=" + this.confirmationEndTime + ", correlationId=" + this.correlationId + ", extraFields=" + this.extraFields + ")";
    }
}
