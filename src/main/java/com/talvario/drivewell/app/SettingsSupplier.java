/*
 * A stateless Kotlin Function0 whose invoke returns whatever SettingsFragment.nullPncDialog
 * returns.
 */
package com.talvario.drivewell.app;

public final class SettingsSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return SettingsFragment.nullPncDialog();
    }
}
