/*
 * Contract for something that starts and stops watching for one kind of app problem.
 */
package com.lanvevik.atlas.tasker.problem;

public interface IProblemHandler {
	
	void startHandleTask();

	void stopHandleTask();
}
