/*
 * Dagger factory for TagWhitelistLogOnAuthUtilityImpl, which is built from an
 * AuthenticationManager, a TagWhitelistManager and a TagConnectionFlow. The constructor and create
 * only store the three providers; get resolves them and passes them, in that order, to
 * newInstance.
 */
package com.talvario.sdk.internal.tag;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

public final class TagWhitelistLogOnAuthUtilityImpl_Factory implements Factory {
    @Override
    public TagWhitelistLogOnAuthUtilityImpl get() {
        // Java evaluates the arguments left to right, so the authentication manager's provider
        // runs first; if a provider throws, the later ones are not called and no utility is built.
        return newInstance((AuthenticationManager) authenticationManagerProvider.get(), (TagWhitelistManager) whitelistManagerProvider.get(), (TagConnectionFlow) connectionFlowProvider.get());
    }

    private final Provider authenticationManagerProvider;

    private final Provider whitelistManagerProvider;

    private final Provider connectionFlowProvider;

    public TagWhitelistLogOnAuthUtilityImpl_Factory(Provider authenticationManagerProvider, Provider whitelistManagerProvider, Provider connectionFlowProvider) {
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.whitelistManagerProvider = whitelistManagerProvider;
        this.connectionFlowProvider = connectionFlowProvider;
    }

    public static TagWhitelistLogOnAuthUtilityImpl_Factory create(Provider authenticationManagerProvider, Provider whitelistManagerProvider, Provider connectionFlowProvider) {
        return new TagWhitelistLogOnAuthUtilityImpl_Factory(authenticationManagerProvider, whitelistManagerProvider, connectionFlowProvider);
    }

    /**
     * Builds the utility directly from dependencies that are already resolved, bypassing the
     * providers; the argument order must match the constructor.
     */
    public static TagWhitelistLogOnAuthUtilityImpl newInstance(AuthenticationManager authenticationManager, TagWhitelistManager whitelistManager, TagConnectionFlow connectionFlow) {
        return new TagWhitelistLogOnAuthUtilityImpl(authenticationManager, whitelistManager, connectionFlow);
    }
}
