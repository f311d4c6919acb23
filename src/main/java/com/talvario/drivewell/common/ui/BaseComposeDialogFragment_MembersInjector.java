/*
 * Injects the Navigator into a BaseComposeDialogFragment. injectMembers asks its Provider for one
 * Navigator per call and assigns it through injectNavigator. injectNavigator writes the fragment's
 * navigator field directly and can also be called on its own with a Navigator the caller already
 * holds.
 */
package com.talvario.drivewell.common.ui;

import javax.inject.Provider;

import com.talvario.drivewell.common.navigation.Navigator;

import dagger.MembersInjector;

public final class BaseComposeDialogFragment_MembersInjector implements MembersInjector<BaseComposeDialogFragment> {

    private final Provider<Navigator> navigatorProvider;

    public BaseComposeDialogFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<BaseComposeDialogFragment> create(Provider<Navigator> navigatorProvider) {
        return new BaseComposeDialogFragment_MembersInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(BaseComposeDialogFragment instance) {
        injectNavigator(instance, navigatorProvider.get());
    }

    public static void injectNavigator(BaseComposeDialogFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
