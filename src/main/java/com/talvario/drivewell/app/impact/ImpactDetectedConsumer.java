/*
 * Serves as the success or error callback of a location lookup for the impact-detected fragment,
 * depending on its code. Code 0 casts the value to String and sets the location text. Any other
 * code casts it to Throwable and passes it to the fragment's location-error handler.
 */
package com.talvario.drivewell.app.impact;

import io.reactivex.functions.Consumer;

public final class ImpactDetectedConsumer implements Consumer {
    public final int kind;
    public final ImpactDetectedFragment fragment;

    public ImpactDetectedConsumer(ImpactDetectedFragment impactDetectedFragment, int kind) {
        this.kind = kind;
        this.fragment = impactDetectedFragment;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        ImpactDetectedFragment impactDetectedFragment = this.fragment;
        switch (kind) {
            case 0:
                ImpactDetectedFragment.setLocationText(impactDetectedFragment, (String) value);
                return;
            default:
                ImpactDetectedFragment.onLocationError(impactDetectedFragment, (Throwable) value);
                return;
        }
    }
}
