package com.talvario.drivewell.common.util

import kotlinx.serialization.json.Json

// The shared Json of SerializationUtils.kt in the getter form that some callers use.

fun getJson(): Json = json
