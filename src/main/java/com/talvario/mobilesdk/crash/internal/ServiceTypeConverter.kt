package com.talvario.mobilesdk.crash.internal

internal class ServiceTypeConverter {
    private val lookup = ServiceTypeName.entries.associateBy { it.label }

    /**
     * Null or an unknown label gives null instead of throwing.
     */
    fun fromName(value: String?): ServiceTypeName? {
        return value?.let { lookup[it] }
    }

    fun toName(value: ServiceTypeName?): String? {
        return value?.label
    }
}
