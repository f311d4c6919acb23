package com.talvario.mobilesdk.crash.internal

internal class ServiceTypeConverter {
    private val lookup = ConfirmationEntity.entries.associateBy { it.value }

    /**
     * Null or an unknown label gives null instead of throwing.
     */
    fun fromName(value: String?): ConfirmationEntity? {
        return value?.let { lookup[it] }
    }

    fun toName(value: ConfirmationEntity?): String? {
        return value?.value
    }
}
