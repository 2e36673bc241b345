package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.media.AudioManager;

import com.ixvevik.zaihu.tools.DeviceServices;

/**
 * Responds to audio-focus changes for the alarm sound held in DeviceServices.mediaPlayer.
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AlarmInformationActivity activity;

    AudioFocusListener(AlarmInformationActivity paramAlarmInformationActivity) {
        this.activity = paramAlarmInformationActivity;
    }

    public void onAudioFocusChange(int paramInt) {
        // Code -2 only pauses, which keeps the play position so that code 1 can resume from it. If
        // no player exists, code 1 builds one with prepareMediaPlayer.
        if (paramInt == -2) {
            if (DeviceServices.mediaPlayer != null && DeviceServices.mediaPlayer.isPlaying())
                DeviceServices.mediaPlayer.pause();
        } else if (paramInt == 1) {
            if (DeviceServices.mediaPlayer == null) {
                this.activity.prepareMediaPlayer();
            } else if (!DeviceServices.mediaPlayer.isPlaying()) {
                DeviceServices.mediaPlayer.start();
            }
        } else if (paramInt == -1) {
            // Code -1 stops playback and also releases focus through the activity's focusListener.
            if (DeviceServices.mediaPlayer != null && DeviceServices.mediaPlayer.isPlaying())
                DeviceServices.mediaPlayer.stop();
            DeviceServices.audioManager
                    .abandonAudioFocus(this.activity.focusListener);
        } else if (paramInt == 1) {
            if (DeviceServices.mediaPlayer.isPlaying()) {
                DeviceServices.audioManager
                        .abandonAudioFocus(this.activity.focusListener);
                DeviceServices.mediaPlayer.stop();
            }
        } else if ((paramInt == 0) && (DeviceServices.mediaPlayer.isPlaying())) {
            DeviceServices.mediaPlayer.stop();
        }
    }
}
