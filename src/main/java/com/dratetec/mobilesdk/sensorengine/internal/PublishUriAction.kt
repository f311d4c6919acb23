/*
 * Publishes a URI by replacing the owner's uriState value with a new UriState that wraps it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.net.Uri
import sensor.UriStateOwner
import state.UriState

internal class PublishUriAction(
    val owner: UriStateOwner,
    val uri: Uri,
) {
    fun run() {
        owner.uriState.value = UriState(uri)
    }
}
