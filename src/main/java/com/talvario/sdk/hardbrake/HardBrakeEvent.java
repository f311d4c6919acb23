/*
 * Value object pairing a Date with a string identifier, with equality, hashing and a text form
 * that use both fields. Either field may be null because comparisons go through Objects.equals and
 * Objects.hash; the Date is stored by reference, so changing it later changes equality and hash.
 */
package com.talvario.sdk.hardbrake;

import java.util.Date;
import java.util.Objects;

public class HardBrakeEvent {
    public final Date ts;
    public final String identifier;

    public HardBrakeEvent(Date ts, String identifier) {
        this.ts = ts;
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || this.getClass() != o.getClass()) {
            return false;
        }
        HardBrakeEvent that = (HardBrakeEvent) o;
        return (Objects.equals(this.ts, that.ts)
                && Objects.equals(this.identifier, that.identifier));
    }

    @Override
    public int hashCode() {
        return Objects.hash(ts, identifier);
    }

    @Override
    public String toString() {
        return "HardBrakeEvent [ts="
                + ts
                + ", identifier="
                + identifier
                + "]";
    }
}
