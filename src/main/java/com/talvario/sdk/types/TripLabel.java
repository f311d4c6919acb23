package com.talvario.sdk.types;

/** The user's label of a trip: how they travelled, and whether it was a business trip. */
public class TripLabel {
    public String driveId;
    public UserTransportationMode userTransportationMode;
    public Boolean business;
    public String businessNote;

    public TripLabel() {
    }

    public TripLabel(String driveId, UserTransportationMode userTransportationMode, Boolean business, String businessNote) {
        this.driveId = driveId;
        this.userTransportationMode = userTransportationMode;
        this.business = business;
        this.businessNote = businessNote;
    }
}
