package com.talvario.mobilesdk.drivedetector.internal.datasources.activity

// Kotlin access to the helpers of ActivityExtKt and OsActivityRecognitionResultKt.

fun OsDetectedActivity.isHighConfidenceDriving(): Boolean = ActivityExtKt.isHighConfidenceDriving(this)

fun OsActivityRecognitionResult.isHighConfidenceDriving(): Boolean = ActivityExtKt.isHighConfidenceDriving(this)

fun OsDetectedActivity.isMediumConfidenceDriving(): Boolean = ActivityExtKt.isMediumConfidenceDriving(this)

fun OsActivityRecognitionResult.isMediumConfidenceDriving(): Boolean = ActivityExtKt.isMediumConfidenceDriving(this)

fun OsDetectedActivity.isOnFoot(): Boolean = ActivityExtKt.isOnFoot(this)

fun OsActivityRecognitionResult.isOnFoot(): Boolean = ActivityExtKt.isOnFoot(this)

fun List<OsDetectedActivity>.confidenceOfType(type: Int): Int = OsActivityRecognitionResultKt.confidenceOfType(this, type)

fun List<OsDetectedActivity>.getMostProbableType(): Int? = OsActivityRecognitionResultKt.getMostProbableType(this)
