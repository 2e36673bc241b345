/*
 * Handles a relative's reminder. onStartCommand fills the static audio manager, vibrator and
 * player, plays the ring only when it is enabled and focus is granted, and vibrates when that is
 * enabled. It then stores the relative's objectId for the red point and posts notification 1,
 * whose tap opens DrugFriendDetailActivity with all incoming extras plus naoling. The sound and
 * vibration sit in static fields so other classes can reach them without a reference to the
 * service.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Vibrator;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tabhost.drug.friend.DrugFriendDetailActivity;
import com.ixvevik.zaihu.tools.AppPreferences;

/**
 * Rings and vibrates for a relative's reminder, marks the relative with the red point and posts a
 * notification that opens the relative's page ("naoling", which silences the alarm). StopServiceTask
 * ends it after 60 s.
 */
public class AlarmInformationService extends Service {
    /** Kept non-null once started: DrugFriendDetailActivity stops both without a check. */
    public static MediaPlayer mediaPlayer;
    public static Vibrator vibrator;
    static AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener focusListener;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding gets null.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppPreferences preferences = AppPreferences.getInstance(this);
        focusListener = new ServiceAudioFocusListener(this);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (mediaPlayer != null)
            mediaPlayer.release();
        // Every start releases the previous player before creating a new one, so repeated
        // reminders never leave two players.
        mediaPlayer = MediaPlayer.create(this, preferences.getNotifyRing());
        if (preferences.isNotifyOpenRing()
                && audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            prepareMediaPlayer();
        if (preferences.isNotifyOpenVibration())
            vibrator.vibrate(new long[]{500, 1000}, 0);

        String friendId = intent.getStringExtra("objectId");
        preferences.setFriendRedPointId(friendId);
        Intent detail = new Intent(this, DrugFriendDetailActivity.class);
        detail.putExtras(intent);
        detail.putExtra("naoling", true);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP removes the
        // activities above an existing copy of the page.
        detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A missing extra appears as the word null in the text, since Java string concatenation
        // prints null that way.
        String text = "该提醒" + intent.getStringExtra("name") + "用药啦~请在"
                + intent.getStringExtra("time") + "用" + intent.getStringExtra("drugName")
                + intent.getStringExtra("quantity") + "。";
        // Request code 1 with FLAG_UPDATE_CURRENT, together with notification id 1, means a new
        // reminder overwrites both the pending intent's extras and the earlier notification.
        Notification.Builder builder = new Notification.Builder(this)
                .setContentIntent(PendingIntent.getActivity(this, 1, detail,
                        PendingIntent.FLAG_UPDATE_CURRENT))
                .setSmallIcon(R.drawable.zaihu_logo).setTicker(text).setWhen(System.currentTimeMillis())
                .setAutoCancel(true).setContentTitle("亲友用药提醒").setContentText(text);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1,
                builder.getNotification());
        // The 60 s wait runs on its own thread, so the main thread is not blocked.
        new Thread(new StopServiceTask(this)).start();
        // With START_NOT_STICKY, a killed process does not restart the service with a null intent,
        // which the getStringExtra calls above could not handle.
        return START_NOT_STICKY;
    }

    /** Plays the ring chosen in the notify settings. */
    void prepareMediaPlayer() {
        // The player is created here only when the static field is null, since onStartCommand has
        // normally set it already.
        if (mediaPlayer == null)
            mediaPlayer = MediaPlayer.create(this, AppPreferences.getInstance(this).getNotifyRing());
        mediaPlayer.setOnCompletionListener(new ServicePlaybackCompletionListener(this));
        mediaPlayer.start();
    }
}
