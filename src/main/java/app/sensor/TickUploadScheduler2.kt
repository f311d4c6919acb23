package app.sensor

import android.content.SharedPreferences
import androidx.compose.foundation.text.input.internal.a_2
import androidx.datastore.core.m_2
import app.events.SensorStatusSource

class TickUploadScheduler2(
    private val idProvider: SensorStatusSource,
    private val tickFileUploadFacade: RecordingLifecycle,
    private val sharedPreferences: SharedPreferences,
) : SuspendAction7 {

    override suspend fun execute(){
        // Consecutive equal statuses are filtered out, so a repeated status never reaches the
        // collector again.
        m_2(FlowUtils.distinctUntilChanged(m_2(idProvider.observeStatus(), 24)), 19)
            .collect(a_2(16, this))
    }

    // Uploads pending tick files, then resets the stored tick index
    suspend fun flushTicks() {
        tickFileUploadFacade.flush()

        // The index is reset only after flush returns; if flush throws, it keeps its value.
        FlowUtils.setTickIndex(sharedPreferences, 0)
    }

}
