/*
 * Rewinds the alarm sound to its start when it finishes, without starting it again.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
  final AlarmInformationActivity activity;

  PlaybackCompletionListener(AlarmInformationActivity activity)
  {
    this.activity = activity;
  }

  public void onCompletion(MediaPlayer player)
  {
    player.seekTo(0);
  }
}
