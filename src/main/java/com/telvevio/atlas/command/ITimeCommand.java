/*
 * Callbacks that mark when a timed wait begins and ends.
 */
package com.telvevio.atlas.command;

public interface ITimeCommand {

	public void onTimeoutStart();

	public void onTimeoutOver();
}
