/*
 * Lets the user preview and pick one of four raw ringtones. onCreate creates one MediaPlayer for
 * the stored ring and loops it. Each radio change stops and releases that player and creates a new
 * one for the chosen sound, and selectedRingId follows the selection. The confirm button stores
 * selectedRingId through AppPreferences, while back only stops playback. onPause and onResume
 * pause and restart sound through pausedPlayback, and onDestroy releases the current player.
 */
package com.ixvevik.zaihu.tabhost.user.setting;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.tendcloud.tenddata.TCAgent;

public class RingSelectActivity extends Activity implements View.OnClickListener,
RadioGroup.OnCheckedChangeListener {

	RadioGroup ringGroup;
	ImageView backButton;
	TextView confirmButton;
	RadioButton ringRadio1;
	RadioButton ringRadio2;
	RadioButton ringRadio3;
	RadioButton ringRadio4;
	/**
	 * Only one player exists at a time; every replacement releases the old one first.
	 */
	private MediaPlayer player;
	/**
	 * True only when onPause paused a playing sound, so onResume restarts only what it stopped.
	 */
	private boolean pausedPlayback;
	/**
	 * Replaced in onCreate by the stored ring; the first option is the default.
	 */
	int selectedRingId = R.raw.born_to_fly;

	private void initViews() {
		ringGroup = (RadioGroup) findViewById(R.id.radio_group_ring);
		backButton = (ImageView) findViewById(R.id.back_button_ring);
		confirmButton = (TextView) findViewById(R.id.complete_button_ring);
		ringRadio1 = (RadioButton) findViewById(R.id.ring_1);
		ringRadio2 = (RadioButton) findViewById(R.id.ring_2);
		ringRadio3 = (RadioButton) findViewById(R.id.ring_3);
		ringRadio4 = (RadioButton) findViewById(R.id.ring_4);
		
		ringGroup.setOnCheckedChangeListener(this);
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch releases the current player before creating the next, so an old player does
		// not keep holding media resources. Choosing the third button, for example, records abc in
		// selectedRingId and plays it.
		if (checkedId == ringRadio1.getId()) {
			if(player.isPlaying()){
				player.stop();
			}
			player.release();
			selectedRingId = R.raw.born_to_fly;
			player = MediaPlayer.create(this, R.raw.born_to_fly);
			player.setLooping(true);
			// Playback starts only if the matching button is really checked.
			if(ringRadio1.isChecked())
			player.start();
		} else if (checkedId == ringRadio2.getId()) {
			if(player.isPlaying()){
				player.stop();
			}
			player.release();
			selectedRingId = R.raw.buxue_die;
			player = MediaPlayer.create(this, R.raw.buxue_die);
			player.setLooping(true);
			if(ringRadio2.isChecked())
			player.start();
		} else if (checkedId == ringRadio3.getId()) {
			if(player.isPlaying()){
				player.stop();
			}
			player.release();
			selectedRingId = R.raw.abc;
			player = MediaPlayer.create(this, R.raw.abc);
			player.setLooping(true);
			if(ringRadio3.isChecked())
			player.start();
		} else if (checkedId == ringRadio4.getId()) {
			if(player.isPlaying()){
				player.stop();
			}
			player.release();
			selectedRingId = R.raw.opss;
			player = MediaPlayer.create(this, R.raw.opss);
			player.setLooping(true);
			if(ringRadio4.isChecked())
			player.start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.back_button_ring:
        	player.stop();
        	finish();
        	break;
        case R.id.complete_button_ring:
        	player.stop();
        	// Only this button saves; backing out keeps the earlier preference.
        	AppPreferences.getInstance(RingSelectActivity.this).setNotifyRing(selectedRingId);
        	finish();
        	break;
		}
	}

	// 生命周期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ringtone_select);
		initViews();
		selectedRingId = AppPreferences.getInstance(this).getNotifyRing();
		// The player is created from the stored resource before any radio button is checked.
		player = MediaPlayer.create(this, selectedRingId);
		player.setLooping(true);
		player.start();
		// The group listener is already attached, so checking a button here runs onCheckedChanged,
		// which releases the player just created and starts a new one for the same ring. A stored
		// id matching none of the four leaves every button unchecked.
		switch (selectedRingId) {
		case R.raw.born_to_fly:
			ringRadio1.setChecked(true);
			break;
		case R.raw.buxue_die:
			ringRadio2.setChecked(true);
			break;
		case R.raw.abc:
			ringRadio3.setChecked(true);
			break;
		case R.raw.opss:
			ringRadio4.setChecked(true);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases whichever player is current at that point.
		player.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Stops the sound on back press; the super call then handles the key as usual.
			player.stop();
			
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		AVAnalytics.onPause(this);
		// The flag is set only when a sound was playing, so a stopped player is not restarted on
		// resume.
		if (player.isPlaying()) {
			player.pause();
			pausedPlayback = true;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(RingSelectActivity.this);
		AVAnalytics.onResume(this);
		if (pausedPlayback) {
			player.start();
			pausedPlayback = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
