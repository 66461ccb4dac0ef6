// Stand-in for FastBle's error type (com.clj.fastble.exception.BleException), written from its caller
// UploadBloodPressureFragment, which only receives it in onConnectFail and onIndicateFailure.
package com.clj.fastble.exception;

public class BleException extends Exception {

    public BleException(String description) {
        super(description);
    }
}
