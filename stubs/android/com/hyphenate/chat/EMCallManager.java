// Stand-in for the Hyphenate chat SDK's EMCallManager: one video call at a time, placed by the
// logged-in user of the in-process client. There is no camera and no picture (a device and a
// renderer, not rebuilt): only the call and its state, which reaches the call-state listeners
// on the main looper, as the SDK reports it from its own thread.
// Test hooks: answerCallFrom(peer) and endCallFrom(peer) let the called peer (on another
// device) accept or end the call, as EMChatManager.sendMessageFrom lets it send a message.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    private final EMClient client;
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    /** The account called, while the call lasts. */
    private String peer;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Calls the account: CONNECTING, then ACCEPTED when it answers and DISCONNECTED when either
     * side ends the call. Fails while nobody is logged in or another call lasts.
     */
    public synchronized void makeVideoCall(String username) throws EMServiceNotReadyException {
        if (!client.isLoggedInBefore()) {
            throw new EMServiceNotReadyException("not logged in");
        }
        if (peer != null) {
            throw new EMServiceNotReadyException("a call is in progress");
        }
        peer = username;
        notifyState(EMCallStateChangeListener.CallState.CONNECTING);
    }

    public synchronized void endCall() throws EMNoActiveCallException {
        if (peer == null) {
            throw new EMNoActiveCallException("no call in progress");
        }
        peer = null;
        notifyState(EMCallStateChangeListener.CallState.DISCONNECTED);
    }

    /**
     * Test hook: the called account answers.
     */
    public synchronized void answerCallFrom(String username) {
        checkCalled(username);
        notifyState(EMCallStateChangeListener.CallState.ACCEPTED);
    }

    /**
     * Test hook: the called account hangs up.
     */
    public synchronized void endCallFrom(String username) {
        checkCalled(username);
        peer = null;
        notifyState(EMCallStateChangeListener.CallState.DISCONNECTED);
    }

    private void checkCalled(String username) {
        if (peer == null || !peer.equals(username)) {
            throw new IllegalStateException("no call to " + username + " (calling " + peer + ")");
        }
    }

    private void notifyState(EMCallStateChangeListener.CallState state) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EMCallStateChangeListener listener : listeners) {
                listener.onCallStateChanged(state, EMCallStateChangeListener.CallError.ERROR_NONE);
            }
        });
    }
}
