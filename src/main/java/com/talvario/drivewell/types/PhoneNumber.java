package com.talvario.drivewell.types;

/** One phone number of a device contact. */
public class PhoneNumber {
    public final String number;

    public PhoneNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return number;
    }
}
