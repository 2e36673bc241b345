// Stand-in for the LeanCloud SDK's AVUser (com.avos.avoscloud): _User rows of the local store,
// sign-up, login, the current user (kept across restarts) and SMS codes. The SMS service is a plain
// stand-in: each request makes a 6-digit code, keeps it and logs it (Log.i, tag "SMS", the code
// is the message's last 6 characters); the right code is accepted once. Sign-up with a phone
// number sends its verification code, as the backend does.
package com.avos.avoscloud;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Unlike the LeanCloud SDK, every method does its store work at once on the calling thread and
 * only posts the callback to the main Looper, so callbacks still run after the call returns. Codes
 * sit in LocalStore.smsCodes under kind:phone, so a new request replaces the earlier code of that
 * kind and phone.
 */
public class AVUser extends AVObject {
    private static final Random RANDOM = new Random();

    public AVUser() {
        super("_User");
    }

    public static AVUser getCurrentUser() {
        return LocalStore.get().currentUser;
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public void setMobilePhoneNumber(String phone) {
        put("mobilePhoneNumber", phone);
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public String getUsername() {
        return getString("username");
    }

    public String getEmail() {
        return getString("email");
    }

    public boolean isMobilePhoneVerified() {
        return getBoolean("mobilePhoneVerified");
    }


    private static Map<String, Object> findRow(String key, Object value) {
        for (Map<String, Object> row : LocalStore.get().rows("_User")) {
            if (value != null && value.equals(row.get(key))) {
                return row;
            }
        }
        return null;
    }

    private static AVUser login(Map<String, Object> row) {
        LocalStore store = LocalStore.get();
        AVUser user = (AVUser) store.toObject("_User", row, 0);
        store.setCurrentUser(user);
        return user;
    }

    public void signUpInBackground(final SignUpCallback callback) {
        AVException error = null;
        if (findRow("username", getUsername()) != null
                || findRow("mobilePhoneNumber", getString("mobilePhoneNumber")) != null) {
            error = new AVException("用户已存在");
        } else {
            if (!data.containsKey("mobilePhoneVerified")) {
                put("mobilePhoneVerified", false);
            }
            try {
                save();
                LocalStore.get().setCurrentUser(this);
                // the backend sends the sign-up verification code to the new phone number
                if (getString("mobilePhoneNumber") != null) {
                    sendCode("verify", getString("mobilePhoneNumber"));
                }
            } catch (AVException e) {
                error = e;
            }
        }
        final AVException e = error;
        LocalStore.post(() -> callback.done(e));
    }

    public static void logInInBackground(String username, String password, final LogInCallback<AVUser> callback) {
        Map<String, Object> row = findRow("username", username);
        // Unlike the SDK, no server is asked: the password is compared with the local _User row.
        final AVUser user = row != null && password != null && password.equals(row.get("password")) ? login(row) : null;
        LocalStore.post(() -> callback.done(user, user == null ? new AVException("用户名或密码错误") : null));
    }

    public static void logOut() {
        LocalStore.get().setCurrentUser(null);
    }

    // ---- SMS codes ----

    private static void requestCode(String kind, String phone, final RequestMobileCodeCallback callback) {
        AVException error = null;
        if (findRow("mobilePhoneNumber", phone) == null) {
            error = new AVException("手机号未注册");
        } else {
            sendCode(kind, phone);
        }
        final AVException e = error;
        LocalStore.post(() -> callback.done(e));
    }

    private static void sendCode(String kind, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (LocalStore.get()) {
            LocalStore.get().smsCodes.put(kind + ":" + phone, code);
        }
        Log.i("SMS", "code for " + phone + ": " + code);
    }

    /** Uses up a code of this kind (and phone, when given); returns the verified user's row or null. */
    private static Map<String, Object> takeCode(String kind, String phone, String code) {
        LocalStore store = LocalStore.get();
        synchronized (store) {
            for (Iterator<Map.Entry<String, String>> it = store.smsCodes.entrySet().iterator(); it.hasNext();) {
                Map.Entry<String, String> e = it.next();
                // With no phone, any pending code of that kind equal to the entered one matches,
                // whatever its phone, and the phone is read back from the key after "kind:".
                String key = phone == null ? e.getKey() : kind + ":" + phone;
                if (e.getKey().startsWith(kind + ":") && e.getKey().equals(key) && e.getValue().equals(code)) {
                    it.remove();
                    Map<String, Object> row = findRow("mobilePhoneNumber", key.substring(kind.length() + 1));
                    if (row != null) {
                        AVObject verified = new AVObject("_User");
                        verified.objectId = (String) row.get("objectId");
                        verified.put("mobilePhoneVerified", true);
                        try {
                            store.save(verified);
                        } catch (AVException ignored) {
                        }
                    }
                    return row;
                }
            }
        }
        return null;
    }

    public static void requestMobilePhoneVerifyInBackground(String phone, RequestMobileCodeCallback callback) {
        requestCode("verify", phone, callback);
    }

    public static void verifyMobilePhoneInBackground(String code, final AVMobilePhoneVerifyCallback callback) {
        final boolean ok = takeCode("verify", null, code) != null;
        LocalStore.post(() -> callback.done(ok ? null : new AVException("验证码错误")));
    }

    public static void requestLoginSmsCodeInBackground(String phone, RequestMobileCodeCallback callback) {
        requestCode("login", phone, callback);
    }

    public static void loginBySMSCodeInBackground(String phone, String code, final LogInCallback<AVUser> callback) {
        Map<String, Object> row = takeCode("login", phone, code);
        final AVUser user = row == null ? null : login(row);
        LocalStore.post(() -> callback.done(user, user == null ? new AVException("验证码错误") : null));
    }

    public static void requestPasswordResetBySmsCodeInBackground(String phone, RequestMobileCodeCallback callback) {
        requestCode("reset", phone, callback);
    }

    public static void resetPasswordBySmsCodeInBackground(String code, String newPassword, final UpdatePasswordCallback callback) {
        Map<String, Object> row = takeCode("reset", null, code);
        AVException error = row == null ? new AVException("验证码错误") : null;
        if (row != null) {
            AVUser user = new AVUser();
            user.objectId = (String) row.get("objectId");
            user.setPassword(newPassword);
            try {
                user.save();
            } catch (AVException e) {
                error = e;
            }
        }
        final AVException e = error;
        LocalStore.post(() -> callback.done(e));
    }
}
