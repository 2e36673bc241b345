// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): there is no social platform here, so
// following and sharing report completion to the caller's listener at once.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int ACTION_FOLLOWING_USER = 6;
    public static final int ACTION_SHARE = 9;

    /** What to share. */
    public static class ShareParams {
        public void setShareType(int shareType) {
        }

        public void setText(String text) {
        }
    }

    private PlatformActionListener listener;

    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void followFriend(String account) {
        if (listener != null) {
            listener.onComplete(this, ACTION_FOLLOWING_USER, new HashMap<String, Object>());
        }
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
