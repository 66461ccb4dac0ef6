/*
 * Runs timed callbacks. Each exec starts a fresh thread that calls onTimeoutStart, sleeps for
 * timeout milliseconds, then calls onTimeoutOver, without blocking the caller.
 */
package com.lanvevik.atlas.command;

public class TimeoutCenter {
    private static final String TAG = "TimeoutCenter";
    private int timeout;

    public TimeoutCenter(int timeout){
        this.timeout = timeout;
    }
    public void exec(final ITimeCommand command){
        Thread mTimeoutThread = new Thread(TAG) {
            public void run() {
                try {
                    command.onTimeoutStart();
                    sleep(timeout);
                } catch (InterruptedException e) {
                }
                // Runs after an interrupt too, because the catch block is empty.
                command.onTimeoutOver();
            }
        };
        mTimeoutThread.start();
    }
}
