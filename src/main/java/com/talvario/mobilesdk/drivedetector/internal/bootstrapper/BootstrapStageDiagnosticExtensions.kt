package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

// Kotlin access to BootstrapStageDiagnosticExtKt.

internal fun BootstrapStage.getDiagnosticName(): String = BootstrapStageDiagnosticExtKt.getDiagnosticName(this)
