/*
 * Turns each recognition-client update into a one-element list holding the activity converted as
 * an ENTER transition, or null when conversion gives nothing, then drops any emission equal to the
 * previous one.
 */
package app.sensor

import android.content.Intent
import com.google.android.gms.location.ActivityTransition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Emits user activity updates from the recognition client, skipping consecutive duplicates.
 */
class RecognitionActivityFlow(
    val recognitionClient: ActivityRecognitionSource,
    val userActivityConverter: ActivityTypeMapper,
) : Collector() {
    override fun createFlow(configuration: CollectorConfiguration): Flow<Any?> {
        configuration as UserActivityTransitionTupleConfiguration
        val updates = (recognitionClient.observeEnabled(false) as Flow<ItemsSource>).map { intent: ItemsSource ->
            userActivityConverter.convert(intent, ActivityTransition.ACTIVITY_TRANSITION_ENTER, false)?.let {
                listOf(it)
            }
        }
        // Lists compare by content, so a repeated activity is skipped and consecutive nulls
        // collapse into one.
        return updates.distinctUntilChanged { old, new -> old == new }
    }
}
