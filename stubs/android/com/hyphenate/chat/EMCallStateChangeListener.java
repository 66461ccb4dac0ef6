// Stand-in for the Hyphenate chat SDK's EMCallStateChangeListener, with the method its callers
// implement (VideoCallActivity passes a lambda) and only the states and error that the
// in-process call manager (EMCallManager) reports.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    enum CallState {
        CONNECTING, ACCEPTED, DISCONNECTED
    }

    enum CallError {
        ERROR_NONE
    }

    void onCallStateChanged(CallState callState, CallError error);
}
