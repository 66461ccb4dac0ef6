// Stand-in for the Hyphenate chat SDK's EMServiceNotReadyException, which EMCallManager's
// makeVideoCall declares: no call can be placed (nobody logged in, or a call in progress).
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends Exception {
    public EMServiceNotReadyException(String message) {
        super(message);
    }
}
