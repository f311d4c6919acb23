/*
 * Runs the audio alert manager under Robolectric against the application's shadowed AudioManager.
 * Each callback value is captured in a local variable so it can be asserted.
 */
package com.talvario.drivewell.features.hardbrakingalert.ui

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The hard-brake audio alert: no sound without audio focus, and the output label. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioAlertManagerImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun deniedFocusReportsFailure() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The next focus request fails, so the manager must report false rather than play. The
        // assertion reads played right after the call, so the callback has to run synchronously.
        shadowOf(audioManager).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        var played: Boolean? = null
        AudioAlertManagerImpl(context).playAudioAlert { played = it }
        assertEquals(false, played)
    }

    @Test
    fun labelIsSpeakerWithoutHeadsetOrBluetooth() {
        var label: String? = null
        // No headset or Bluetooth output is set up on the shadow, so the label comes back as
        // speaker.
        AudioAlertManagerImpl(context).getDevicePlaybackLabel { label = it }
        assertEquals("speaker", label)
    }
}
