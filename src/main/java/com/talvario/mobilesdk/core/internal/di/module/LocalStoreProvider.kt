/*
 * Dagger module that binds SecureSettingsReader wherever a LocalStore is injected and provides a
 * Digest as a new Sha256Digest. The provider has no scope annotation, so each injection gets its
 * own instance.
 */
package com.talvario.mobilesdk.core.internal.di.module

import com.talvario.mobilesdk.core.internal.Digest
import com.talvario.mobilesdk.core.internal.LocalStore
import com.talvario.mobilesdk.core.internal.SecureSettingsReader
import com.talvario.mobilesdk.core.internal.Sha256Digest
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class LocalStoreProvider {

    @Binds
    abstract fun provideStore(client: SecureSettingsReader): LocalStore

    companion object {
        @Provides
        fun createDefaultStore(): Digest {
            return Sha256Digest()
        }
    }
}
