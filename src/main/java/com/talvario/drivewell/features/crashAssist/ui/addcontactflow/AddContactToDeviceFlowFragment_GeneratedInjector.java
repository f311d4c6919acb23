package com.talvario.drivewell.features.crashAssist.ui.addcontactflow;

/**
 * The Hilt component implements this; Hilt_AddContactToDeviceFlowFragment calls it once to fill the injected fields.
 */
public interface AddContactToDeviceFlowFragment_GeneratedInjector {
    void injectAddContactToDeviceFlowFragment(AddContactToDeviceFlowFragment fragment);
}
