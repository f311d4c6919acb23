/*
 * Manages the process-wide lifecycle of the FGS component; saveContext must run first, since both
 * other methods read the lateinit context. Initialize builds the component once, enables its
 * components, syncs configuration and starts two long-running coroutines. Deinitialize cancels
 * them, clears the notification and re-runs the enabler with firstInitializationDone false.
 */
package com.talvario.mobilesdk.fgs.internal.init

import android.annotation.SuppressLint
import android.content.Context
import com.talvario.mobilesdk.fgs.internal.CmtFgsImpl
import com.talvario.mobilesdk.fgs.internal.DaggerFgsComponent
import com.talvario.mobilesdk.fgs.internal.DaggerFgsDeinitComponent
import com.talvario.mobilesdk.fgs.internal.FgsComponent
import com.talvario.mobilesdk.fgs.internal.FgsComponentAccessor
import com.talvario.mobilesdk.fgs.tminternal.CmtFgs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@SuppressLint("StaticFieldLeak")
internal object FgsInitializer {

    /**
     * Serializes initialize and deinitialize, so a component is never built while another is being
     * torn down.
     */
    private val mutex = Mutex()

    private lateinit var context: Context
    private var component: FgsComponent? = null

    private var job: Job? = null

    @JvmName("saveContext\$fgs_impl_release")
    internal fun saveContext(context: Context) {
        this.context = context
    }

    internal suspend fun initialize(configuration: CmtFgs.Configuration): CmtFgs {
        mutex.withLock {
            // Repeated calls just return CmtFgsImpl; after deinitialize clears component, the next
            // call rebuilds it.
            if (component == null) {

                val async = DaggerFgsComponent.builder()
                    .bindContext(context)
                    .bindFgsConfiguration(configuration)
                    .build()
                    .also {
                        FgsComponentAccessor.initialize(it)
                    }

                async.componentEnabler().enableComponents(
                    componentId = "com.talvario.mobilesdk.fgs",
                    firstInitializationDone = true
                )
                async.syncSdkConfiguration()
                async.internalNotificationManager()
                // Both runners are children of one parent job, so cancelling job in deinitialize
                // stops both.
                job = GlobalScope.launch {
                    launch { async.fgsController().run() }
                    launch { async.fgsManagerInternal().run() }
                }

                // Set only after every step succeeds; if one throws, component stays null and the
                // next call retries.
                component = async
            }

            return CmtFgsImpl
        }
    }

    internal suspend fun deinitialize(): Unit = mutex.withLock {
        job?.cancel()
        job = null
        component?.internalNotificationManager()?.setNotification(null)
        component = null
        // A separate deinit component is built from the saved context, since the main component
        // was already dropped.
        DaggerFgsDeinitComponent.builder()
            .bindContext(context)
            .build()
            .componentEnabler().enableComponents(
            componentId = "com.talvario.mobilesdk.fgs",
            firstInitializationDone = false
        )
    }
}
