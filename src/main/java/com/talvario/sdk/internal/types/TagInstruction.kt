/*
 * Pairs instruction data with an optional characteristic it targets.
 */
package com.talvario.sdk.internal.types

internal data class TagInstruction(val characteristic: String?,
                                   val data: String)
