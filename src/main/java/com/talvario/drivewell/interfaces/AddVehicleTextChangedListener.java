package com.talvario.drivewell.interfaces;

/**
 * Told by a field of the add vehicle form (AddVehicleItem) that its text changed, so the form can
 * enable its continue button once the required fields are filled.
 */
public interface AddVehicleTextChangedListener {
    void setContinueButtonEnabled();
}
