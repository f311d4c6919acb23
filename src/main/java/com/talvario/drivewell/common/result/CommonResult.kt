/*
 * Two-case result: Success carries data and an optional message; Error carries the raw response.
 */
package com.talvario.drivewell.common.result

/**
 * Because the parameters are covariant and Nothing fills the unused slot, each case fits any
 * CommonResult type.
 */
sealed interface CommonResult<out T, out U> {
    data class Success<T>(val data: T, val message: String? = null) : CommonResult<T, Nothing>
    data class Error<U>(val rawResponse: U) : CommonResult<Nothing, U>
}
