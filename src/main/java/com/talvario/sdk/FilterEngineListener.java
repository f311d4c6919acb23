package com.talvario.sdk;

import com.talvario.FilterEngine.DuplicateListener;

/**
 * The service's answer when the filter engine sees a second engine thread: it is logged and this
 * engine aborts.
 */
class FilterEngineListener implements DuplicateListener {
    @Override
    public boolean onDuplicateEngineDetected() {
        return TelematicsManager.LocalServiceHandler.isDuplicateEngine();
    }
}
