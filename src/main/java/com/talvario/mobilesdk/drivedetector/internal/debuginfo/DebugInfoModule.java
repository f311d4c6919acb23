/*
 * Maps both DebugInfoSink and DebugInfoSource onto DebugInfoSinkImpl, which implements both
 * interfaces.
 */
package com.talvario.mobilesdk.drivedetector.internal.debuginfo;

import com.talvario.mobilesdk.drivedetector.tminternal.DebugInfoSource;

public abstract class DebugInfoModule {

    public abstract DebugInfoSink bindDebugInfoSink(DebugInfoSinkImpl debugInfoSink);

    public abstract DebugInfoSource bindDebugInfoSource(DebugInfoSinkImpl debugInfoSource);
}
