/*
 * Runs a command on its own named thread, with run passing control to doWork and doForce meant for
 * stopping it early.
 */
package com.telvevio.atlas.command;

/***
 * 命令
 */
public abstract class ICommand extends Thread {

	public ICommand(String name) {
		super(name);
	}

	/*** job:执行命令 */
	@Override
	public void run() {
		doWork();
	}

	/*** job:实际执行内容 */
	public abstract void doWork();

	/*** job:强制停止当前命令 */
	public abstract void doForce();

}
