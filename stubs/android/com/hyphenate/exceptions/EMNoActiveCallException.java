// Stand-in for the Hyphenate chat SDK's EMNoActiveCallException, which EMCallManager's endCall
// declares: there is no call to end.
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends Exception {
    public EMNoActiveCallException(String message) {
        super(message);
    }
}
