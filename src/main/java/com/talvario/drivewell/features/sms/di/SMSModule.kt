/*
 * Hilt module for the ViewModel component that binds two SMS retriever implementations to their
 * interfaces and supplies the objects they depend on. Consumers asking for SMSPinRetriever with
 * the PNC qualifier receive PNCVerificationSMSPinRetriever, and DWSmsRetriever consumers receive
 * DWSmsRetrieverImpl. The companion provides a coroutine scope marked with SMSScope, which runs on
 * the IO dispatcher and logs uncaught failures, and the Play services SMS retriever client.
 */
package com.talvario.drivewell.features.sms.di

import android.content.Context
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.features.sms.data.service.DWSmsRetriever
import com.talvario.drivewell.features.sms.data.service.DWSmsRetrieverImpl
import com.talvario.drivewell.features.sms.data.service.PNCVerificationSMSPinRetriever
import com.talvario.drivewell.features.sms.data.service.SMSPinRetriever
import com.talvario.drivewell.features.sms.di.qualifier.PNCVerificationSMSPinRetrieverQ
import com.talvario.drivewell.features.sms.di.qualifier.SMSScope
import com.talvario.sdk.CLog
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(ViewModelComponent::class)
abstract class SMSModule {

    /**
     * Only the qualified key is bound here, so an unqualified SMSPinRetriever request is not
     * satisfied by this method.
     */
    @Binds
    @PNCVerificationSMSPinRetrieverQ
    abstract fun bindPNCVerificationSMSPinRetriever(
        retriever: PNCVerificationSMSPinRetriever
    ): SMSPinRetriever

    @Binds
    internal abstract fun bindDWSmsRetriever(
        retriever: DWSmsRetrieverImpl
    ): DWSmsRetriever

    companion object {

        @SMSScope
        @Provides
        fun provideSMSScope(dispatcherProvider: DispatcherProvider): CoroutineScope {
            // The context combines the IO dispatcher, a name that shows up in coroutine debugging,
            // and a handler element keyed by CoroutineExceptionHandler so that coroutines started
            // with launch find it.
            return CoroutineScope(
                dispatcherProvider.io + CoroutineName("SMSScope") + object :
                    AbstractCoroutineContextElement(CoroutineExceptionHandler),
                    CoroutineExceptionHandler {
                    // Exceptions that reach this handler are only logged and not rethrown, so they
                    // do not go to the thread's default handler.
                    override fun handleException(context: CoroutineContext, exception: Throwable) {
                        CLog.e("SMSScope", "Uncaught Exception: ", exception)
                    }
                }
            )
        }

        /**
         * The client is created from the application context rather than an activity context.
         */
        @Provides
        fun provideSmsRetrieverClient(@ApplicationContext context: Context) =
            SmsRetriever.getClient(context)
    }
}
