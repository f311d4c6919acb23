package com.talvario.sdk.internal.service

import android.content.Intent

/**
 * Makes the intents that start the SDK's service.
 */
interface ServiceIntentFactory {
    fun createIntent(intent: Intent? = null): Intent
}
