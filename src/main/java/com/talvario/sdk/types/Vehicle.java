package com.talvario.sdk.types;

import java.util.Date;

/** A vehicle of the user's account, with the tag linked to it. */
public class Vehicle {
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

    @Override
    public String toString() {
        return "Vehicle{shortVehicleId=" + shortVehicleId + ", nickname=" + nickname + ", make=" + make
                + ", model=" + model + ", tagMacAddress=" + tagMacAddress + "}";
    }
}
