/*
 * Same audio focus handling as the activity's listener, applied to the static player and audio
 * manager of AlarmInformationService, which plays the service's alarm sound.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.media.AudioManager;

class ServiceAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AlarmInformationService service;

    ServiceAudioFocusListener(AlarmInformationService service) {
        this.service = service;
    }

    public void onAudioFocusChange(int focusChange) {
        // Transient loss (-2) pauses; gain (1) rebuilds a missing player through the service or
        // resumes a paused one.
        if (focusChange == -2) {
            if (AlarmInformationService.mediaPlayer.isPlaying())
                AlarmInformationService.mediaPlayer.pause();
        } else if (focusChange == 1) {
            if (AlarmInformationService.mediaPlayer == null) {
                this.service.prepareMediaPlayer();
            } else if (!AlarmInformationService.mediaPlayer.isPlaying()) {
                AlarmInformationService.mediaPlayer.start();
            }
        } else if (focusChange == -1) {
            // Permanent loss (-1) stops playback and releases the service's focus request.
            if (AlarmInformationService.mediaPlayer.isPlaying())
                AlarmInformationService.mediaPlayer.stop();
            AlarmInformationService.audioManager
                    .abandonAudioFocus(this.service.focusListener);
        } else if (focusChange == 1) {
            if (AlarmInformationService.mediaPlayer.isPlaying()) {
                AlarmInformationService.audioManager
                        .abandonAudioFocus(this.service.focusListener);
                AlarmInformationService.mediaPlayer.stop();
            }
        } else if ((focusChange == 0) && (AlarmInformationService.mediaPlayer.isPlaying())) {
            AlarmInformationService.mediaPlayer.stop();
        }
    }
}
