/*
 * Rewinds the service's alarm sound to the beginning on completion; playback is not restarted
 * here.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.media.MediaPlayer;

class ServicePlaybackCompletionListener implements
		MediaPlayer.OnCompletionListener {
	final AlarmInformationService service;

	ServicePlaybackCompletionListener(AlarmInformationService service) {
		this.service = service;
	}

	public void onCompletion(MediaPlayer player) {
		player.seekTo(0);
	}
}
