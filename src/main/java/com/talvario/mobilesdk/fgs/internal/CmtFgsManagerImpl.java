/*
 * Exposes the foreground-service controller through the CmtFgsManager interface, forwarding
 * required-state changes and sharing the controller's running-state flow.
 */
package com.talvario.mobilesdk.fgs.internal;

import com.talvario.mobilesdk.fgs.internal.controller.FgsController;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class CmtFgsManagerImpl implements CmtFgsManager {
    private final FgsController fgsController;
    private final Flow isRunning;

    public CmtFgsManagerImpl(FgsController fgsController) {
        Intrinsics.checkNotNullParameter(fgsController, "fgsController");
        this.fgsController = fgsController;
        // Fetched once here, so every isRunning call returns this same Flow object rather than
        // asking the controller again.
        this.isRunning = fgsController.isRunning();
    }

    @Override
    public Flow isRunning() {
        return this.isRunning;
    }

    @Override
    public void setRequired(boolean required) {
        this.fgsController.setRequired(required);
    }
}
