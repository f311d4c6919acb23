package com.talvario.sdk.internal.engine

import com.talvario.mobilesdk.core.internal.SessionFlowSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Hands every server time read from the app server's responses (epoch ms) to the filter engine,
 * which keeps the server clock for the trip data (servtimeReady, servtimeMicros).
 */
class ServerTimeUpdaterImpl @Inject constructor(
    private val sessionFlowSource: SessionFlowSource,
    private val filterEngine: FilterEngineInterface,
) : ServerTimeUpdater {

    override fun runIn(scope: CoroutineScope) {
        sessionFlowSource.observeSession()
            .onEach { serverTimeMs -> filterEngine.pushServerTimestamp(TimeUnit.MILLISECONDS.toNanos(serverTimeMs)) }
            .launchIn(scope)
    }
}
