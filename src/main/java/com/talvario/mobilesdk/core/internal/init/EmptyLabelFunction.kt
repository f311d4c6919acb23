/*
 * A lambda that ignores its component and returns an empty string.
 */
package com.talvario.mobilesdk.core.internal.init

import com.talvario.mobilesdk.core.internal.CoreComponent

internal val emptyFunction = { _: CoreComponent -> "" }
