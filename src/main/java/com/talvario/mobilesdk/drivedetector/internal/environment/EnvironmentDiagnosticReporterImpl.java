/*
 * Gathers a snapshot of the host app and the device each time run is called, and pushes it to the
 * diagnostic sink as one EnvironmentDiagnosticEvent. The timestamp comes from TimeProvider. The
 * package name and version come from the injected PackageInfo. The OS release, model and
 * manufacturer come from android.os.Build, and the last process exit comes from
 * ProcessExitDetailProvider, which may yield null. Nothing is cached, so every call reads fresh
 * values and emits a new event.
 */
package com.talvario.mobilesdk.drivedetector.internal.environment;

import kotlin.Unit;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.EnvironmentDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit.ProcessExitDetail;
import com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit.ProcessExitDetailProvider;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

public final class EnvironmentDiagnosticReporterImpl implements EnvironmentDiagnosticReporter {

    private final DiagnosticEventSink diagnosticEventSink;
    private final TimeProvider timeProvider;
    private final ProcessExitDetailProvider processExitDetailProvider;
    private final PackageInfo packageInfo;

    public EnvironmentDiagnosticReporterImpl(DiagnosticEventSink diagnosticEventSink, TimeProvider timeProvider, ProcessExitDetailProvider processExitDetailProvider,
                                             PackageInfo packageInfo) {
        Intrinsics.checkNotNullParameter(diagnosticEventSink, "diagnosticEventSink");
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        Intrinsics.checkNotNullParameter(processExitDetailProvider, "processExitDetailProvider");
        Intrinsics.checkNotNullParameter(packageInfo, "packageInfo");
        this.diagnosticEventSink = diagnosticEventSink;
        this.timeProvider = timeProvider;
        this.processExitDetailProvider = processExitDetailProvider;
        this.packageInfo = packageInfo;
    }

    @Override
    public Object run(Continuation<? super Unit> continuation) {
        long systemMillis = this.timeProvider.systemMillis();
        String packageName = this.packageInfo.packageName;
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        String versionName = this.packageInfo.versionName;
        // PackageInfo.versionName can be null, so a missing version is sent as the string "0"
        // instead of null.
        if (versionName == null) {
            versionName = "0";
        }
        String RELEASE = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(RELEASE, "RELEASE");
        String MODEL = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(MODEL, "MODEL");
        String MANUFACTURER = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "MANUFACTURER");
        // A null result is passed into the event unchanged; no default detail is substituted.
        ProcessExitDetail lastProcessExitDetail = this.processExitDetailProvider.getLastProcessExitDetail();
        // The second and third arguments are fixed constant strings, the same on every call and
        // not read from PackageInfo.
        EnvironmentDiagnosticEvent environmentDiagnosticEvent = new EnvironmentDiagnosticEvent(systemMillis, "c263a66", "2.0.0-1294-c263a66", packageName, versionName, RELEASE, MODEL, MANUFACTURER, lastProcessExitDetail);
        Object pushEvent = this.diagnosticEventSink.pushEvent(environmentDiagnosticEvent, continuation);
        // This follows the Kotlin suspend convention. If the sink suspended, run hands
        // COROUTINE_SUSPENDED back so the caller waits; otherwise the push has finished and run
        // completes with Unit.
        return pushEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? pushEvent : Unit.INSTANCE;
    }

}
