/*
 * Describes the running device as a Tuple: maker, model, build identifiers and OS version fields,
 * plus optional version codes for Google and Huawei mobile services. The secondary constructor
 * fills the fields from android.os.Build and takes the two service version codes from the given
 * CmsProvider.
 */
package com.talvario.sdk.tuple

import android.os.Build

import com.talvario.sdk.cms.CmsProvider

/**
 * The device this service is running on
 */
data class DeviceTuple(val manufacturer: String, val model: String,
                       val product: String, val id: String, val radio: String?,
                       val brand: String, val versionRelease: String, val versionSdkInt: String,
                       val versionCodename: String, val versionIncremental: String,
                       val versionGooglePlayServices: Int?,
                       val versionHuaweiMobileServices: Int?
) : Tuple {
    /**
     * SDK_INT is stored as text. The radio version and both service version codes are nullable;
     * the radio version is null when the platform does not know it.
     */
    constructor(cmsProvider: CmsProvider) :
            this(Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.ID,
                    Build.getRadioVersion(), Build.BRAND, Build.VERSION.RELEASE, Build.VERSION.SDK_INT.toString(),
                    Build.VERSION.CODENAME, Build.VERSION.INCREMENTAL,
                    cmsProvider.getGmsVersionCode(),
                    cmsProvider.getHmsVersionCode()
            )
}
