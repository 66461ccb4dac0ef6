/*
 * Contract for a starter plus error, behavior and system entry points that take one string each.
 */
package com.lanvevik.atlas.tasker.data;

public interface IDataTasker {

	void startProcesser();
	
	void addErrorData(String errorInfo);
	void addBehaviorData(String behaviorInfo);
	void addSystemData(String systemInfo);
}
