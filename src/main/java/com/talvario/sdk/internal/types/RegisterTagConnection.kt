package com.talvario.sdk.internal.types

// A tag connection request paired with the response it received
internal data class RegisterTagConnection(val request: TagConnectionRequest, val response: TagConnectionResponse)
