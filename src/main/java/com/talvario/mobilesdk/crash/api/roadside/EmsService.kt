/*
 * Contract for requesting emergency medical services, optionally tied to a crash.
 */
package com.talvario.mobilesdk.crash.api.roadside

public interface EmsService {
    public suspend fun requestEms(crashId: String? = null, extras: Map<String, Any>? = null)
}
