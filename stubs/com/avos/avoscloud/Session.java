// Stand-in for the LeanCloud SDK's chat Session (com.avos.avoscloud): no chat server here.
package com.avos.avoscloud;

import java.util.List;

public class Session {
    public void watchPeers(List<String> peerIds) {
    }

    public void open(List<String> peerIds) {
    }
}
