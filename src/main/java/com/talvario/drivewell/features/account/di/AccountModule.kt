/*
 * Maps account-feature implementation classes to the interface types that callers depend on. The
 * companion function hands back the concrete authentication manager as its interface. The abstract
 * functions declare the same kind of mapping for the user profile service and the profile manager.
 * The qualifier marks which AppService binding is the user profile one.
 */
package com.talvario.drivewell.features.account.di

import com.talvario.drivewell.common.di.qualifier.QUserProfileService
import com.talvario.drivewell.features.account.data.service.AppService
import com.talvario.drivewell.features.account.data.service.AuthenticationManager
import com.talvario.drivewell.features.account.data.service.AuthenticationManagerImpl
import com.talvario.drivewell.features.account.data.service.ProfileManager
import com.talvario.drivewell.features.account.data.service.ProfileManagerImpl
import com.talvario.drivewell.features.account.data.service.UserProfileServiceImpl

abstract class AccountModule {
    companion object {
        fun provideAuthManager(impl: AuthenticationManagerImpl): AuthenticationManager = impl
    }

    /**
     * The qualifier separates this AppService binding from any other AppService binding, so
     * consumers must request it with the same qualifier.
     */
    @QUserProfileService
    abstract fun bindUserProfileService(impl: UserProfileServiceImpl): AppService

    abstract fun bindProfileManager(impl: ProfileManagerImpl): ProfileManager
}
