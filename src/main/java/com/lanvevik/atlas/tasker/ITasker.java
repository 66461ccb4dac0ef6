/*
 * Contract with startTasker and stopTasker; DataTasker implements both.
 */
package com.lanvevik.atlas.tasker;

public interface ITasker {
	
	public void startTasker();

	public void stopTasker();

}
