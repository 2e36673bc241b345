/*
 * Reacts to audio focus changes for the alarm sound that AlarmInformationActivity plays through
 * the shared DeviceServices player.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.media.AudioManager;

import com.ixvevik.zaihu.tools.DeviceServices;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AlarmInformationActivity activity;

    AudioFocusListener(AlarmInformationActivity activity) {
        this.activity = activity;
    }

    public void onAudioFocusChange(int focusChange) {
        // -2 is AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: playback only pauses, and the gain branch
        // below resumes it.
        if (focusChange == -2) {
            if (DeviceServices.mediaPlayer != null && DeviceServices.mediaPlayer.isPlaying())
                DeviceServices.mediaPlayer.pause();
        } else if (focusChange == 1) {
            // On regain (1, AUDIOFOCUS_GAIN) a missing player is built by the activity, while a
            // paused one is restarted.
            if (DeviceServices.mediaPlayer == null) {
                this.activity.prepareMediaPlayer();
            } else if (!DeviceServices.mediaPlayer.isPlaying()) {
                DeviceServices.mediaPlayer.start();
            }
        } else if (focusChange == -1) {
            // On permanent loss (-1) playback stops and the activity's listener gives up its focus
            // request.
            if (DeviceServices.mediaPlayer != null && DeviceServices.mediaPlayer.isPlaying())
                DeviceServices.mediaPlayer.stop();
            DeviceServices.audioManager
                    .abandonAudioFocus(this.activity.focusListener);
        } else if (focusChange == 1) {
            if (DeviceServices.mediaPlayer.isPlaying()) {
                DeviceServices.audioManager
                        .abandonAudioFocus(this.activity.focusListener);
                DeviceServices.mediaPlayer.stop();
            }
        } else if ((focusChange == 0) && (DeviceServices.mediaPlayer.isPlaying())) {
            DeviceServices.mediaPlayer.stop();
        }
    }
}
