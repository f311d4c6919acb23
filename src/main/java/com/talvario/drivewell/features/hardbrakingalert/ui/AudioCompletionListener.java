package com.talvario.drivewell.features.hardbrakingalert.ui;

import android.media.MediaPlayer;

import d5.c_2;

/**
 * Forwards MediaPlayer completion to one of two static handlers on the manager, together with the
 * callback given at construction.
 */
public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final c_2 callback;
    // Selects which manager handler the completion is forwarded to.
    public final int kind;
    public final AudioAlertManagerImpl manager;

    public AudioCompletionListener(AudioAlertManagerImpl manager, c_2 callback, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int kind = this.kind;
        c_2 callback = this.callback;
        AudioAlertManagerImpl manager = this.manager;
        // Only 0 goes to onPlaybackCompletedO. Any other value goes to onPlaybackCompletedN.
        switch (kind) {
            case 0:
                AudioAlertManagerImpl.onPlaybackCompletedO(manager, callback, mediaPlayer);
                return;
            default:
                AudioAlertManagerImpl.onPlaybackCompletedN(manager, callback, mediaPlayer);
                return;
        }
    }
}
