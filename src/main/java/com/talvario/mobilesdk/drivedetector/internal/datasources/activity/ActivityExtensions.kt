/*
 * Extension functions that forward each call unchanged to the static helpers of ActivityExtKt and
 * OsActivityRecognitionResultKt. Each driving and on-foot check comes in two overloads, one for a
 * single detected activity and one for a whole recognition result.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity

// Kotlin access to the helpers of ActivityExtKt and OsActivityRecognitionResultKt.

internal fun OsDetectedActivity.isHighConfidenceDriving(): Boolean = ActivityExtKt.isHighConfidenceDriving(this)

/**
 * Overload for a whole result; it adds no logic and returns whatever ActivityExtKt returns for
 * that result.
 */
internal fun OsActivityRecognitionResult.isHighConfidenceDriving(): Boolean = ActivityExtKt.isHighConfidenceDriving(this)

internal fun OsDetectedActivity.isMediumConfidenceDriving(): Boolean = ActivityExtKt.isMediumConfidenceDriving(this)

internal fun OsActivityRecognitionResult.isMediumConfidenceDriving(): Boolean = ActivityExtKt.isMediumConfidenceDriving(this)

internal fun OsDetectedActivity.isOnFoot(): Boolean = ActivityExtKt.isOnFoot(this)

internal fun OsActivityRecognitionResult.isOnFoot(): Boolean = ActivityExtKt.isOnFoot(this)

/**
 * type is compared against the entries as given; the list is passed on unchanged.
 */
internal fun List<OsDetectedActivity>.confidenceOfType(type: Int): Int = OsActivityRecognitionResultKt.confidenceOfType(this, type)

/**
 * Returns Int?, so callers must handle a null type.
 */
internal fun List<OsDetectedActivity>.getMostProbableType(): Int? = OsActivityRecognitionResultKt.getMostProbableType(this)
