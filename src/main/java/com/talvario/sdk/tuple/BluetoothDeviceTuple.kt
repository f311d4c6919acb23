/*
 * Holds a snapshot of one Bluetooth device's class, pairing state, address, names, profile and two
 * vehicle flags, stamped with the clock time at construction. Equality, hashing and the string
 * form are written by hand over the ten constructor properties only, so the timestamp never
 * decides whether two snapshots match. The static isEqual applies that equality to two
 * string-keyed maps, so maps captured at different moments compare equal when their devices match.
 */
package com.talvario.sdk.tuple

import com.talvario.sdk.Clock

data class BluetoothDeviceTuple(
    val majorDeviceClass: DeviceClass?,
    val btDeviceClass: Int,
    val paired: Boolean,
    val mac: String,
    val name: String?,
    val profile: BtProfile?,
    val alias: String?,
    val macPrefix: String,
    val isKnownVehicleBtClass: Boolean, // true if the BT class is known to be vehicle
    val isKnownVehicleMacAddress: Boolean, // true if the vehicle mac address is already known
) : Tuple {

    /**
     * Read from Clock.now() as each instance is built. Being a body property, it stays out of
     * equals, hashCode and toString, and copy() gets a fresh time rather than the original's.
     */
    val ts: Long = Clock.now()

    // BluetoothProfile
    enum class BtProfile {
        HEADSET,
        A2DP,
        HEALTH,
        GATT_SERVER, GATT, HAP_CLIENT,
        HEARING_AID,
        HID_DEVICE,
        LE_AUDIO,
        SAP,
        UNKNOWN
    }

    // BluetoothClass.Device.Major
    enum class DeviceClass {
        AUDIO_VIDEO,
        COMPUTER,
        HEALTH,
        IMAGING,
        MISC,
        NETWORKING,
        PERIPHERAL,
        PHONE,
        TOY,
        UNCATEGORIZED,
        WEARABLE,
        UNKNOWN,
    }

    override fun toString(): String = "BluetoothDeviceTuple(majorDeviceClass=$majorDeviceClass, btDeviceClass=$btDeviceClass, paired=$paired, mac=$mac, name=$name, profile=$profile, alias=$alias, macPrefix=$macPrefix, isKnownVehicleBtClass=$isKnownVehicleBtClass, isKnownVehicleMacAddress=$isKnownVehicleMacAddress)"


    /**
     * Compares the ten constructor properties in order and stops at the first difference; nullable
     * ones match when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BluetoothDeviceTuple) return false

        if (majorDeviceClass != other.majorDeviceClass) return false
        if (btDeviceClass != other.btDeviceClass) return false
        if (paired != other.paired) return false
        if (mac != other.mac) return false
        if (name != other.name) return false
        if (profile != other.profile) return false
        if (alias != other.alias) return false
        if (macPrefix != other.macPrefix) return false
        if (isKnownVehicleBtClass != other.isKnownVehicleBtClass) return false
        if (isKnownVehicleMacAddress != other.isKnownVehicleMacAddress) return false

        return true
    }

    /**
     * Folds the same ten properties with multiplier 31, with nulls counting as 0, so instances
     * equal under equals hash alike. For example, a null class gives 0, then btDeviceClass 5 gives
     * 31*0+5 = 5.
     */
    override fun hashCode(): Int {
        var result = majorDeviceClass?.hashCode() ?: 0
        result = 31 * result + btDeviceClass
        result = 31 * result + paired.hashCode()
        result = 31 * result + mac.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (profile?.hashCode() ?: 0)
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + macPrefix.hashCode()
        result = 31 * result + isKnownVehicleBtClass.hashCode()
        result = 31 * result + isKnownVehicleMacAddress.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        fun isEqual(mapA: Map<String, BluetoothDeviceTuple>, mapB: Map<String, BluetoothDeviceTuple>): Boolean {
            // Map equality requires identical key sets with values equal under equals above, so
            // differing ts values are ignored.
            return mapA == mapB
        }
    }
}
