package app.sensor

import android.content.SharedPreferences
import app.events.SessionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.events.SensorStatusSource

class TickUploadScheduler2(
    private val idProvider: SensorStatusSource,
    private val tickFileUploadFacade: RecordingLifecycle,
    private val sharedPreferences: SharedPreferences,
) : SuspendAction7 {

    override suspend fun execute(){
        // Consecutive equal statuses are filtered out, so a repeated status never reaches the
        // collector again.
        // The driver id of each status; a status without one (logged out) resets the tick data.
        (idProvider.observeStatus() as Flow<SessionInfo?>).map { it?.driverId }.distinctUntilChanged().map { it == null }
            .collect { loggedOut -> if (loggedOut) flushTicks() }
    }

    // Uploads pending tick files, then resets the stored tick index
    suspend fun flushTicks() {
        tickFileUploadFacade.flush()

        // The index is reset only after flush returns; if flush throws, it keeps its value.
        FlowUtils.setTickIndex(sharedPreferences, 0)
    }

}
