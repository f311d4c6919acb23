package com.talvario.drivewell.app.registrationFields.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to represent a list of zip codes from json object
 */
public final class ZipCodes {
    public static final int $stable = 8;
    @SerializedName("zip_code")
    private final List<String> listOfZipCodes;

    /**
     * The list is stored and returned by reference, without a copy or null check.
     */
    public ZipCodes(List<String> listOfZipCodes) {
        this.listOfZipCodes = listOfZipCodes;
    }

    public final List<String> getListOfZipCodes() {
        return this.listOfZipCodes;
    }
}
