/*
 * Describes one vehicle of the account: its identity, owner settings, policy and group, and the
 * tag linked to it with the link date and active flag. It travels between screens as a Parcel.
 * writeToParcel writes the twenty fields in declaration order, and the Parcel constructor reads
 * them back by passing each read straight into the all-fields constructor, whose parameters follow
 * that same order. CREATOR is how Android reaches the Parcel constructor.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/** A vehicle of the user's account, with the tag linked to it. Parcelled field by field (screen arguments). */
public class Vehicle implements Parcelable {
    public long shortVehicleId;
    public String vehicleId;
    public String registration;
    public String vin;
    public String make;
    public String model;
    public String nickname;
    public float powerRatio;
    public VehicleType vehicleType;
    public boolean allowAllDrivers;
    public long primaryDriverShortUserId;
    public int iconId;
    public String policyNumber;
    public String groupId;
    public String tagMacAddress;
    public Date tagLinkDate;
    public boolean tagIsActive;
    public Date effectiveDate;
    public Date expirationDate;
    public Date startRecordingDate;

    public Vehicle() {
    }

    /**
     * Assigns all twenty fields. The Parcel constructor depends on this parameter order matching
     * the write order in writeToParcel, so reordering parameters here silently scrambles
     * unparcelled vehicles.
     */
    public Vehicle(long shortVehicleId, String vehicleId, String registration, String vin, String make, String model,
                   String nickname, float powerRatio, VehicleType vehicleType, boolean allowAllDrivers,
                   long primaryDriverShortUserId, int iconId, String policyNumber, String groupId, String tagMacAddress,
                   Date tagLinkDate, boolean tagIsActive, Date effectiveDate, Date expirationDate, Date startRecordingDate) {
        this.shortVehicleId = shortVehicleId;
        this.vehicleId = vehicleId;
        this.registration = registration;
        this.vin = vin;
        this.make = make;
        this.model = model;
        this.nickname = nickname;
        this.powerRatio = powerRatio;
        this.vehicleType = vehicleType;
        this.allowAllDrivers = allowAllDrivers;
        this.primaryDriverShortUserId = primaryDriverShortUserId;
        this.iconId = iconId;
        this.policyNumber = policyNumber;
        this.groupId = groupId;
        this.tagMacAddress = tagMacAddress;
        this.tagLinkDate = tagLinkDate;
        this.tagIsActive = tagIsActive;
        this.effectiveDate = effectiveDate;
        this.expirationDate = expirationDate;
        this.startRecordingDate = startRecordingDate;
    }

    protected Vehicle(Parcel in) {
        // Java evaluates arguments left to right, so the reads happen in parameter order, which is
        // also the write order. Booleans come back from ints, where any nonzero value is true.
        // vehicleType and the dates come back through readSerializable, so null values survive.
        this(in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readFloat(), (VehicleType) in.readSerializable(), in.readInt() != 0,
                in.readLong(), in.readInt(), in.readString(), in.readString(), in.readString(),
                (Date) in.readSerializable(), in.readInt() != 0, (Date) in.readSerializable(),
                (Date) in.readSerializable(), (Date) in.readSerializable());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the argument order of the Parcel constructor. A field added here
        // needs a read at the same position there.
        dest.writeLong(shortVehicleId);
        dest.writeString(vehicleId);
        dest.writeString(registration);
        dest.writeString(vin);
        dest.writeString(make);
        dest.writeString(model);
        dest.writeString(nickname);
        dest.writeFloat(powerRatio);
        // The enum is written as a Serializable rather than by ordinal, so a null vehicleType is
        // kept and reads back as null.
        dest.writeSerializable(vehicleType);
        // Booleans are written as 1 or 0, and the Parcel constructor reads them back with != 0.
        dest.writeInt(allowAllDrivers ? 1 : 0);
        dest.writeLong(primaryDriverShortUserId);
        dest.writeInt(iconId);
        dest.writeString(policyNumber);
        dest.writeString(groupId);
        dest.writeString(tagMacAddress);
        dest.writeSerializable(tagLinkDate);
        dest.writeInt(tagIsActive ? 1 : 0);
        dest.writeSerializable(effectiveDate);
        dest.writeSerializable(expirationDate);
        dest.writeSerializable(startRecordingDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when unparcelling a Vehicle.
     */
    public static final Parcelable.Creator<Vehicle> CREATOR = new Parcelable.Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    @Override
    public String toString() {
        // Lists the id, nickname, make, model and tag address only. Registration, VIN and policy
        // number are not part of the text.
        return "Vehicle{shortVehicleId=" + shortVehicleId + ", nickname=" + nickname + ", make=" + make
                + ", model=" + model + ", tagMacAddress=" + tagMacAddress + "}";
    }
}
