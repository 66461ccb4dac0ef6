// Stand-in for the Hyphenate chat SDK's EMClient: an in-process chat client. The served SDK
// loads native libraries and needs its cloud server; this one keeps every account's
// conversations in memory (EMChatManager), delivers messages and places calls (EMCallManager)
// inside the process. Any non-empty user name and password log in; there is no account server
// to check them.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static EMClient instance;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMCallManager callManager = new EMCallManager(this);
    private volatile String currentUser;
    private volatile boolean loggedIn;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    /**
     * The logged-in user, or null after a logout or before the first login.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * In process the connection is up exactly while a user is logged in.
     */
    public boolean isConnected() {
        return loggedIn;
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    /**
     * Logs in at once on the calling thread. After onSuccess, messages sent to this user while
     * it was logged out are handed to the message listeners.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            if (callback != null) {
                callback.onError(1, "用户名或密码为空");
            }
            return;
        }
        currentUser = username;
        loggedIn = true;
        if (callback != null) {
            callback.onSuccess();
        }
        chatManager.deliverPending(username);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        loggedIn = false;
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
