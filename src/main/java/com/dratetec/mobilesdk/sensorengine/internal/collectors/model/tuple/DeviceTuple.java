/*
 * Captures device and operating-system identity as strings, plus Play services and Huawei mobile
 * services versions as nullable Integers; ConfigTuple nests it under "device". The constructor
 * checks nine of the strings. radio and versionGooglePlayServices may be null, and
 * versionHuaweiMobileServices is always set to null because no parameter feeds it. equals compares
 * every field through SensorHelpers.equalsNullable, and hashCode folds them in the same order with
 * multiplier 31, so the two stay consistent.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;


import com.google.gson.annotations.SerializedName;

import app.sensor.SensorHelpers;

public final class DeviceTuple {
    @SerializedName(value = "manufacturer")
    private final String manufacturer;

    @SerializedName(value = "model")
    private final String model;

    @SerializedName(value = "product")
    private final String product;

    @SerializedName(value = "id")
    private final String id;

    @SerializedName(value = "radio")
    private final String radio;

    @SerializedName(value = "brand")
    private final String brand;

    @SerializedName(value = "version_release")
    private final String versionRelease;

    /**
     * Declared as a String, so it is serialized as a JSON string and compared as text.
     */
    @SerializedName(value = "version_sdk_int")
    private final String versionSdkInt;

    @SerializedName(value = "version_codename")
    private final String versionCodename;

    @SerializedName(value = "version_incremental")
    private final String versionIncremental;

    /**
     * Boxed so that a missing value can be stored as null.
     */
    @SerializedName(value = "version_google_play_services")
    private final Integer versionGooglePlayServices;

    @SerializedName(value = "version_huawei_mobile_services")
    private final Integer versionHuaweiMobileServices;

    /**
     * The eleven parameters map one-to-one onto the first eleven fields in declaration order; the
     * twelfth field has no parameter.
     */
    public DeviceTuple(String manufacturer, String model, String product, String id, String radio, String brand, String versionRelease, String versionSdkInt, String versionCodename, String versionIncremental, Integer versionGooglePlayServices) {
        SensorHelpers.checkParameterNotNull(manufacturer, "manufacturer");
        SensorHelpers.checkParameterNotNull(model, "model");
        SensorHelpers.checkParameterNotNull(product, "product");
        SensorHelpers.checkParameterNotNull(id, "id");
        SensorHelpers.checkParameterNotNull(brand, "brand");
        SensorHelpers.checkParameterNotNull(versionRelease, "versionRelease");
        SensorHelpers.checkParameterNotNull(versionSdkInt, "versionSdkInt");
        SensorHelpers.checkParameterNotNull(versionCodename, "versionCodename");
        SensorHelpers.checkParameterNotNull(versionIncremental, "versionIncremental");
        this.manufacturer = manufacturer;
        this.model = model;
        this.product = product;
        this.id = id;
        this.radio = radio;
        this.brand = brand;
        this.versionRelease = versionRelease;
        this.versionSdkInt = versionSdkInt;
        this.versionCodename = versionCodename;
        this.versionIncremental = versionIncremental;
        this.versionGooglePlayServices = versionGooglePlayServices;
        this.versionHuaweiMobileServices = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceTuple)) return false;

        DeviceTuple deviceTuple = (DeviceTuple) o;

        if (!SensorHelpers.equalsNullable(this.manufacturer, deviceTuple.manufacturer)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.model, deviceTuple.model)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.product, deviceTuple.product)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.id, deviceTuple.id)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.radio, deviceTuple.radio)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.brand, deviceTuple.brand)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.versionRelease, deviceTuple.versionRelease)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.versionSdkInt, deviceTuple.versionSdkInt)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.versionCodename, deviceTuple.versionCodename)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.versionIncremental, deviceTuple.versionIncremental)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.versionGooglePlayServices, deviceTuple.versionGooglePlayServices)) {
            return false;
        }
        // The Huawei field is still compared, so a deserialized instance carrying a Huawei version
        // would not equal one built by this constructor.
        return SensorHelpers.equalsNullable(this.versionHuaweiMobileServices, deviceTuple.versionHuaweiMobileServices);
    }

    @Override
    public final int hashCode() {
        // manufacturer is hashed without a null branch because the constructor checks it; the
        // other fields add 0 when null.
        var result = this.manufacturer.hashCode() * 31;
        result = (result + (this.model == null ? 0 : this.model.hashCode())) * 31;
        result = (result + (this.product == null ? 0 : this.product.hashCode())) * 31;
        result = (result + (this.id == null ? 0 : this.id.hashCode())) * 31;
        result = (result + ((this.radio != null) ? this.radio.hashCode() : 0)) * 31;
        result = (result + (this.brand == null ? 0 : this.brand.hashCode())) * 31;
        result = (result + (this.versionRelease == null ? 0 : this.versionRelease.hashCode())) * 31;
        result = (result + (this.versionSdkInt == null ? 0 : this.versionSdkInt.hashCode())) * 31;
        result = (result + (this.versionCodename == null ? 0 : this.versionCodename.hashCode())) * 31;
        result = (result + (this.versionIncremental == null ? 0 : this.versionIncremental.hashCode())) * 31;
        result = (result + ((this.versionGooglePlayServices != null) ? this.versionGooglePlayServices.hashCode() : 0)) * 31;
        return result + ((this.versionHuaweiMobileServices != null) ? this.versionHuaweiMobileServices.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Plain string concatenation prints null fields as "null".
        return "DeviceTuple(manufacturer=" + this.manufacturer + ", model=" + this.model + ", product=" + this.product + ", id=" + this.id + ", radio=" + this.radio + ", brand=" + this.brand + ", versionRelease=" + this.versionRelease + ", versionSdkInt=" + this.versionSdkInt + ", versionCodename=" + this.versionCodename + ", versionIncremental=" + this.versionIncremental + ", versionGooglePlayServices=" + this.versionGooglePlayServices + ", versionHuaweiMobileServices=" + this.versionHuaweiMobileServices + ")";
    }
}
