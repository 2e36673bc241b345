// Stand-in for the LeanCloud SDK's SessionManager (com.avos.avoscloud): one Session per peer id.
package com.avos.avoscloud;

import java.util.HashMap;
import java.util.Map;

public class SessionManager {
    private static final Map<String, Session> SESSIONS = new HashMap<>();

    public static synchronized Session getInstance(String selfPeerId) {
        return SESSIONS.computeIfAbsent(selfPeerId, k -> new Session());
    }
}
