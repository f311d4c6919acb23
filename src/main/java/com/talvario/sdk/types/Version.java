package com.talvario.sdk.types;

/** A hardware or firmware version of a tag: major.minor, with a beta number when not 0. */
public class Version {
    public byte major;
    public byte minor;
    public byte beta;

    public Version() {
    }

    public Version(byte major, byte minor, byte beta) {
        this.major = major;
        this.minor = minor;
        this.beta = beta;
    }

    @Override
    public String toString() {
        return major + "." + minor + (beta != 0 ? "b" + beta : "");
    }
}
