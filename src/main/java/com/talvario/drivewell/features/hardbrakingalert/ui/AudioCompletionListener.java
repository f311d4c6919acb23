/*
 * Forwards a MediaPlayer completion to one of two static handlers on AudioAlertManagerImpl. The
 * handler receives the manager, the stored callback and the player that finished.
 */
package com.talvario.drivewell.features.hardbrakingalert.ui;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function1;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Function1 callback;
    // Selects which manager handler the completion is forwarded to.
    public final int kind;
    public final AudioAlertManagerImpl manager;

    public AudioCompletionListener(AudioAlertManagerImpl manager, Function1 callback, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int kind = this.kind;
        Function1 callback = this.callback;
        AudioAlertManagerImpl manager = this.manager;
        // A kind of 0 calls onPlaybackCompletedO. Every other value reaches the default branch and
        // calls onPlaybackCompletedN.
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
