/*
 * Screen with a back button that, on creation, opens a messaging session for the logged-in user
 * and watches one fixed peer. peerHandler holds a MessageHandler for this activity, and analytics
 * pause and resume calls follow the lifecycle.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.Session;
import com.avos.avoscloud.SessionManager;
import com.ixvevik.zaihu.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class MessageMainActivity extends Activity implements OnClickListener {
	/**
	 * Read at construction; watchPeer dereferences it, so opening this screen with no logged-in
	 * user fails in onCreate.
	 */
	AVUser currentUser = AVUser.getCurrentUser();
	ImageView backButton;
	Button leftButton;
	Button rightButton;

	@SuppressLint("HandlerLeak")
	Handler peerHandler = new MessageHandler(this);
	Message message = new Message();

	private void initViews() {
		if (rightButton != null) rightButton.setOnClickListener(this);
		if (leftButton != null) leftButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.messageBackButton);
		backButton.setOnClickListener(this);
	}

	private void watchPeer(String peerId) {
		// The session is looked up by the current user's object id; the peer is registered through
		// watchPeers before open, which here receives an empty list.
		Session session = SessionManager.getInstance(currentUser.getObjectId());
		session.watchPeers(Arrays.asList(peerId));
		session.open(new ArrayList<String>());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.messageBackButton:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_main_layout);
		initViews();
		// The watched peer id is fixed in code, not taken from the intent.
		watchPeer("54c5afbae4b038b5be150ed4");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Finishes on back, then still passes the event to super and returns its result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// TCAgent and AVAnalytics are paused here and resumed in onResume, keeping both SDKs
		// paired with the lifecycle.
		TCAgent.onPause(this);
		AVAnalytics.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		AVAnalytics.onResume(this);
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
