/*
 * Hilt application class built on DwApplication. Its initializeSdk override initializes the SDK
 * with serviceConfiguration and then creates the shared AppModel from the application context.
 */
package com.talvario.enterprise.mercurygo

import com.talvario.drivewell.app.DwApplication
import com.talvario.sdk.AppModel
import com.talvario.sdk.Sdk
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(DwApplication::class)
class MercuryGoApplication : Hilt_MercuryGoApplication() {

    override fun initializeSdk() {
        Sdk.init(this, serviceConfiguration)
        mModel = AppModel(applicationContext)
    }

    companion object {
        val TAG = MercuryGoApplication::class.java.simpleName
    }
}
