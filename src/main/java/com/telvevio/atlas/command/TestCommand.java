/*
 * A sample command that logs its progress, pauses its thread for three seconds in doWork and logs
 * a message on doForce.
 */
package com.telvevio.atlas.command;

import com.telvevio.atlas.log.Dog;

public class TestCommand extends ICommand {
	private static final String TAG = "TestCommand";

	public TestCommand(String name) {
		super(name);
	}

	@Override
	public void doWork() {
		print("doWork-start[" + this.getName() + "]");
		try {
			print("sleep-start(8s)");
			Thread.sleep(3000);
			print("sleep-end");
		} catch (InterruptedException e) {
			e.printStackTrace();
			print("sleep-interrupt");
		}
		print("doWork-end");
	}

	@Override
	public void doForce() {
		print("doForce");
	}
	private void print(String msg) {
		Dog.getDog("atlas", TAG).i(msg);
	}
}
