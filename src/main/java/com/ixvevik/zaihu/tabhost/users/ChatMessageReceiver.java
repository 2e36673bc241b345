/*
 * Handles messaging session events from the AVOS library; every callback here is empty except
 * onMessage, which shows a short toast for each incoming message.
 */
package com.ixvevik.zaihu.tabhost.users;

import android.content.Context;
import android.widget.Toast;

import com.avos.avoscloud.AVMessage;
import com.avos.avoscloud.AVMessageReceiver;
import com.avos.avoscloud.Session;

import java.util.List;

public class ChatMessageReceiver extends AVMessageReceiver {

	@Override
	public void onSessionOpen(Context context, Session session) {

	}

	@Override
	public void onSessionPaused(Context context, Session session) {

	}

	@Override
	public void onSessionResumed(Context context, Session session) {

	}

	@Override
	public void onError(Context context, Session session, Throwable error) {

	}

	@Override
	public void onPeersWatched(Context context, Session session,
			List<String> peerIds) {

	}

	@Override
	public void onPeersUnwatched(Context context, Session session,
			List<String> peerIds) {

	}

	@Override
	public void onStatusOnline(Context context, Session session,
			List<String> peerIds) {

	}

	@Override
	public void onStatusOffline(Context context, Session session,
			List<String> peerIds) {

	}

	@Override
	public void onMessage(Context context, Session session, AVMessage msg) {
		// The toast reads neither msg nor session, so its fixed text is identical for every
		// message, and each arriving message shows its own copy.
		Toast.makeText(context, "收到新消息", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sent, delivered and failure notices are ignored, so this receiver gives no feedback about
	 * outgoing messages.
	 */
	@Override
	public void onMessageSent(Context context, Session session, AVMessage msg) {

	}

	@Override
	public void onMessageDelivered(Context context, Session session,
			AVMessage msg) {

	}

	@Override
	public void onMessageFailure(Context context, Session session,
			AVMessage msg) {

	}

}
