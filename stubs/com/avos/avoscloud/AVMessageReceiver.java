// Stand-in for the LeanCloud SDK's AVMessageReceiver (com.avos.avoscloud): no chat server here, so
// nothing calls these methods.
package com.avos.avoscloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Drops every broadcast in onReceive, whereas the SDK's receiver turns its intents into calls of
 * the abstract session, status and message methods declared here.
 */
public abstract class AVMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onSessionOpen(Context context, Session session);

    public abstract void onSessionPaused(Context context, Session session);

    public abstract void onSessionResumed(Context context, Session session);

    public abstract void onError(Context context, Session session, Throwable e);

    public abstract void onPeersWatched(Context context, Session session, List<String> peerIds);

    public abstract void onPeersUnwatched(Context context, Session session, List<String> peerIds);

    public abstract void onStatusOnline(Context context, Session session, List<String> peerIds);

    public abstract void onStatusOffline(Context context, Session session, List<String> peerIds);

    public abstract void onMessage(Context context, Session session, AVMessage message);

    public abstract void onMessageSent(Context context, Session session, AVMessage message);

    public abstract void onMessageDelivered(Context context, Session session, AVMessage message);

    public abstract void onMessageFailure(Context context, Session session, AVMessage message);
}
