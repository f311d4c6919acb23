package com.talvario.sdk.internal.types

internal enum class PhoneOnlyDriveDetectorType(val serialName: String) {
    LEGACY("legacy"), UNIFIED("unified");

    companion object {
        /**
         * Parse the serialName to the enum instance if it matches any values.
         * Otherwise returns [LEGACY].
         */
        @JvmStatic
        fun safeValueOf(name: String): PhoneOnlyDriveDetectorType {
            // Matching is exact and case-sensitive, so "Unified", an empty string or any unknown
            // name gives LEGACY.
            return when (name) {
                UNIFIED.serialName -> UNIFIED
                else -> LEGACY
            }
        }
    }
}
