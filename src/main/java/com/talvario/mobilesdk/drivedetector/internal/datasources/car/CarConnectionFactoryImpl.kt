/*
 * Creates a CarConnection for the given context and switches to the main dispatcher to construct
 * it, so the suspend create can be called from any coroutine.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.car

import android.content.Context
import com.talvario.mobilesdk.drivedetector.util.tminternal.dispatchers.Dispatchers
import kotlinx.coroutines.withContext
import androidx.car.app.connection.CarConnection

internal class CarConnectionFactoryImpl(
    private val context: Context,
    private val dispatchers: Dispatchers,
) : CarConnectionFactory {

    override suspend fun create() = withContext(dispatchers.main) {
        CarConnection(context)
    }
}
