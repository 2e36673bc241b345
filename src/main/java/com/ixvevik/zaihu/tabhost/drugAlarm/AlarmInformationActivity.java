/*
 * Drives the popup alarm for one reminder. onCreate reads the reminder's data from the launching
 * intent and builds a dialog whose six buttons share one listener. It starts ringing and vibrating
 * as the notify preferences allow, then starts two worker threads, LoadRemindTask and
 * DelayedCheckTask. The listeners and handler call back into the package-private methods here:
 * stopAlarmEffects silences everything, cancelAlarm drops the broadcast pending under alarmId, and
 * scheduleAlarm re-arms it under -alarmId and closes the screen. The player and audio manager live
 * in static DeviceServices fields, so a player left by an earlier alarm is released before a new
 * one starts.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.IconMapper;
import com.ixvevik.zaihu.tabhost.drug.DrugDetailActivity;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.tools.DeviceServices;

import java.util.ArrayList;

/**
 * The alarm screen for the user's own reminder: a popup with the drug, dose, time and usage icons,
 * ringing and vibrating as the notify settings say, with take / snooze / skip buttons.
 */
public class AlarmInformationActivity extends Activity {
    String remindId;
    /**
     * Used as the PendingIntent request code in cancelAlarm and scheduleAlarm. It is 0 when the
     * extra is missing.
     */
    int alarmId;
    String alarmSchedule;
    String drugName;
    String timeText;
    String quantity;
    AVObject alarmObject;
    /** Remind.alreadyTake. */
    int snoozeMinutes;
    /** Remind.totalTake. */
    int unusedInt;
    /** True when a plan is open-ended ("A" or "E…"). */
    boolean finished;
    String drugInfoJson;
    String noteText;
    View backButton;
    TextView descriptionView;
    /** RemindDetail status to write ("已服" or "漏服未通知"). */
    String unknownText;
    /**
     * The popup itself. It is dismissed by scheduleAlarm just before finish.
     */
    Dialog dialog;
    /**
     * Created before either worker thread starts, so their posts always find a handler.
     */
    Handler handler;
    /** Runs DelayedCheckTask, the 30 s missed-dose check. */
    Thread loadIconsThread;
    /**
     * Kept in a field so the same listener that requested focus can be passed to
     * abandonAudioFocus.
     */
    AudioManager.OnAudioFocusChangeListener focusListener;
    /**
     * Stays null when vibration is off, which is why stopAlarmEffects checks it.
     */
    private Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        remindId = intent.getStringExtra("remindid");
        alarmId = intent.getIntExtra("alarmID", 0);
        alarmSchedule = intent.getStringExtra("alarmSchedule");
        drugName = intent.getStringExtra("drugName");
        timeText = intent.getStringExtra("time");
        quantity = intent.getStringExtra("quantity");
        handler = new AlarmInformationHandler(this);
        focusListener = new AudioFocusListener(this);
        AppPreferences preferences = AppPreferences.getInstance(this);
        preferences.setDisplayAlarmAfter30s(false);

        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.activity_alarm_information);
        // Not cancelable, so back presses and outside taps leave the alarm on screen.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.alarm_drug_name)).setText(drugName);
        ((TextView) dialog.findViewById(R.id.alarm_time)).setText(timeText);
        ((TextView) dialog.findViewById(R.id.alarm_quantity)).setText(quantity);
        // This extra is optional. IconMapper turns the usage names into drawable ids, and one
        // ImageView is appended per id, in list order.
        ArrayList<String> uses = intent.getStringArrayListExtra("drugUseIcons");
        if (uses != null) {
            LinearLayout icons = (LinearLayout) dialog.findViewById(R.id.alarm_use_icons);
            for (int icon : IconMapper.getInstance().getIconIds(uses.toArray(new String[0]))) {
                ImageView view = new ImageView(this);
                view.setImageResource(icon);
                icons.addView(view);
            }
        }
        descriptionView = (TextView) dialog.findViewById(R.id.descriptionView);
        backButton = dialog.findViewById(R.id.buttonBack);
        ButtonClickListener listener = new ButtonClickListener(this);
        // One listener instance serves all six buttons.
        int[] buttons = {R.id.buttonOk, R.id.buttonFive, R.id.buttonLater, R.id.buttonBack,
                R.id.buttonMedicationProcess, R.id.buttonPremedication};
        for (int id : buttons)
            dialog.findViewById(id).setOnClickListener(listener);
        dialog.show();

        // Stored in the shared static field that stopAlarmEffects reads later to abandon focus.
        DeviceServices.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The ring plays only when it is enabled and focus is granted. A denied request leaves the
        // alarm silent, though it still vibrates if that is on.
        if (preferences.isNotifyOpenRing()
                && DeviceServices.audioManager.requestAudioFocus(focusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            prepareMediaPlayer();
        if (preferences.isNotifyOpenVibration()) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // The pattern waits 500 ms, then vibrates 1000 ms, and repeats from index 0 until
            // cancel is called.
            vibrator.vibrate(new long[]{500, 1000}, 0);
        }
        // The LoadRemindTask thread is not kept. The DelayedCheckTask thread is kept so
        // scheduleAlarm can interrupt it.
        new Thread(new LoadRemindTask(this)).start();
        loadIconsThread = new Thread(new DelayedCheckTask(this));
        loadIconsThread.start();
    }

    /** Plays the ring chosen in the notify settings. */
    void prepareMediaPlayer() {
        // Only one player fits in the static field, so any earlier one is released before it is
        // overwritten.
        if (DeviceServices.mediaPlayer != null)
            DeviceServices.mediaPlayer.release();
        DeviceServices.mediaPlayer = MediaPlayer.create(this,
                AppPreferences.getInstance(this).getNotifyRing());
        DeviceServices.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        DeviceServices.mediaPlayer.start();
    }

    /** Stops the sound and the vibration and gives the audio focus back. */
    void stopAlarmEffects() {
        // Releasing and nulling the player means a second call finds nothing to release.
        if (DeviceServices.mediaPlayer != null) {
            DeviceServices.mediaPlayer.release();
            DeviceServices.mediaPlayer = null;
        }
        if (vibrator != null)
            vibrator.cancel();
        // Relies on onCreate having set DeviceServices.audioManager.
        DeviceServices.audioManager.abandonAudioFocus(focusListener);
    }

    void cancelAlarm() {
        // cancel only finds the alarm if this intent matches the one it was set with: the same
        // component and request code alarmId. Extras play no part in that match.
        PendingIntent sender = PendingIntent.getBroadcast(this, alarmId,
                new Intent(this, AlarmReceiver.class), 0);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(sender);
    }

    /**
     * Fires this alarm again in the given minutes, under request code -alarmId (the code the
     * reminder screens cancel besides alarmId). Only one delay per ring: see isDelayRing.
     */
    void scheduleAlarm(Dialog delayDialog, int minutes) {
        // Copies every extra of the launching intent, so the delayed broadcast carries the same
        // reminder data.
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.putExtras(getIntent());
        // With flags 0, an existing PendingIntent under the same code is reused and keeps its old
        // extras. The trigger time adds minutes × 60 000 ms, so 15 minutes is 900 000 ms, and the
        // L suffix keeps the product a long.
        PendingIntent sender = PendingIntent.getBroadcast(this, -alarmId, intent, 0);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + minutes * 60 * 1000L, sender);
        AppPreferences.getInstance(this).setDelayRing(true, alarmId);
        stopAlarmEffects();
        // Interrupts the DelayedCheckTask thread before the screen closes.
        loadIconsThread.interrupt();
        // Both dialogs are dismissed before finish, so no window outlives the activity.
        delayDialog.dismiss();
        dialog.dismiss();
        finish();
    }

    void showDelayDialog() {
        // Each delay listener is given this dialog so it can close it.
        Dialog delayDialog = new Dialog(this, R.style.dialog);
        delayDialog.setContentView(R.layout.get_delay_type);
        delayDialog.findViewById(R.id.delay_five).setOnClickListener(
                new DelayTenMinutesListener(this, delayDialog));
        delayDialog.findViewById(R.id.delay_fifteen).setOnClickListener(
                new DelayFifteenMinutesListener(this, delayDialog));
        delayDialog.findViewById(R.id.delay_thirty).setOnClickListener(
                new DelayThirtyMinutesListener(this, delayDialog));
        delayDialog.findViewById(R.id.delay_cancel).setOnClickListener(
                new DismissDialogListener(this, delayDialog));
        delayDialog.show();
    }

    void showNoteDialog() {
        // The button's null listener means it only closes the dialog.
        new AlertDialog.Builder(this).setTitle("用药须知").setMessage(noteText)
                .setPositiveButton("知道了", null).show();
    }

    void showMedicationProcessDialog() {
        showDrugDetail();
    }

    void showPremedicationDialog() {
        showDrugDetail();
    }

    /** The drug page holds the premedication and medication-process tabs. */
    private void showDrugDetail() {
        // Only the drug name is passed, under the "title" extra.
        Intent intent = new Intent(this, DrugDetailActivity.class);
        intent.putExtra("title", drugName);
        startActivity(intent);
    }
}
