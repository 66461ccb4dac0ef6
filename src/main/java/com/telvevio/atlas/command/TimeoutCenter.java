/*
 * Runs a command's start callback, waits the given number of milliseconds on a new thread, then
 * runs its end callback.
 */
package com.telvevio.atlas.command;

/***
 * job:超时管理
 */
public class TimeoutCenter {

	private static final String TAG = "TimeoutCenter";

	private int timeout = 0;

	public TimeoutCenter(int timeout) {
		this.timeout = timeout;
	}

	public void exec(final ITimeCommand command) {
		new Thread("TimeoutCenter") {
			@Override
			public void run() {
				try {
					command.onTimeoutStart();
					Thread.sleep(timeout);
				} catch (InterruptedException e) {
				}
				// Also runs after an interrupted sleep, so an interrupt only shortens the wait.
				command.onTimeoutOver();
			}
		}.start();
	}

}
