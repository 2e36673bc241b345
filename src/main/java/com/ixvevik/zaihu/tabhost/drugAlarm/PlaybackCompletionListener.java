package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.media.MediaPlayer;

/**
 * Rewinds the alarm sound to the start when it finishes. Playback is not restarted here.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
  final AlarmInformationActivity activity;

  PlaybackCompletionListener(AlarmInformationActivity paramAlarmInformationActivity)
  {
    this.activity = paramAlarmInformationActivity;
  }

  public void onCompletion(MediaPlayer paramMediaPlayer)
  {
    paramMediaPlayer.seekTo(0);
  }
}
