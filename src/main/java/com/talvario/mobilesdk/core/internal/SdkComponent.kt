package com.talvario.mobilesdk.core.internal

/**
 * The SDK component that CmtCore builds at once; the async initializer builds the core component
 * from its dependencies.
 */
internal typealias SdkComponent = CoreComponent
