/*
 * Holds the user's profile, both the fields inherited from CoreProfile and its own contact, policy
 * and activation details, and moves it between components as a Parcel. writeToParcel and the
 * Parcel constructor walk one fixed field order, with the inherited fields first and then this
 * class's own. Android rebuilds instances through CREATOR, which hands the Parcel to that
 * constructor.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The user's profile as the app shows and edits it. Parcelled field by field, with the fields of
 * CoreProfile (screen arguments).
 */
public class Profile extends CoreProfile implements Parcelable {
    public String lastName;
    public String mobile;
    public String groupId;
    public String policyNumber;
    public String photoUrl;
    public String zip;
    public String city;
    public Date birthDate;
    public String activationCode;
    public String customerKey;

    public Profile() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later value
     * into the wrong field.
     */
    protected Profile(Parcel in) {
        email = in.readString();
        accountId = in.readString();
        shortUserId = in.readLong();
        username = in.readString();
        firstName = in.readString();
        // Boolean and Date values go through readSerializable, which gives back null when null was
        // written, so a missing flag or date stays null rather than becoming false or a default
        // date.
        tagUser = (Boolean) in.readSerializable();
        registrationDate = (Date) in.readSerializable();
        effectiveDate = (Date) in.readSerializable();
        freezeScoreDate = (Date) in.readSerializable();
        startRecordingDate = (Date) in.readSerializable();
        expirationDate = (Date) in.readSerializable();
        getDriveRecordingSchedule = (Boolean) in.readSerializable();
        lastName = in.readString();
        mobile = in.readString();
        groupId = in.readString();
        policyNumber = in.readString();
        photoUrl = in.readString();
        zip = in.readString();
        city = in.readString();
        birthDate = (Date) in.readSerializable();
        activationCode = in.readString();
        customerKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the inherited CoreProfile fields first, matching the read order in the Parcel
        // constructor.
        dest.writeString(email);
        dest.writeString(accountId);
        dest.writeLong(shortUserId);
        dest.writeString(username);
        dest.writeString(firstName);
        dest.writeSerializable(tagUser);
        dest.writeSerializable(registrationDate);
        dest.writeSerializable(effectiveDate);
        dest.writeSerializable(freezeScoreDate);
        dest.writeSerializable(startRecordingDate);
        dest.writeSerializable(expirationDate);
        dest.writeSerializable(getDriveRecordingSchedule);
        dest.writeString(lastName);
        dest.writeString(mobile);
        dest.writeString(groupId);
        dest.writeString(policyNumber);
        dest.writeString(photoUrl);
        dest.writeString(zip);
        dest.writeString(city);
        dest.writeSerializable(birthDate);
        dest.writeString(activationCode);
        dest.writeString(customerKey);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name when it unparcels a Profile, and newArray sizes the
     * arrays it fills.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    @Override
    public String toString() {
        // Only the short user id, username and group id appear in the text. Email, mobile, birth
        // date and codes are left out.
        return "Profile{shortUserId=" + shortUserId + ", username=" + username + ", groupId=" + groupId + "}";
    }
}
