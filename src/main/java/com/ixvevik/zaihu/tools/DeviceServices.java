package com.ixvevik.zaihu.tools;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * The alarm screen's sound: the player that rings and the audio manager it holds focus with, kept
 * static so the focus listener and later screens can pause or stop the same player.
 */
public class DeviceServices {
	public static MediaPlayer mediaPlayer;
	public static AudioManager audioManager;
}
