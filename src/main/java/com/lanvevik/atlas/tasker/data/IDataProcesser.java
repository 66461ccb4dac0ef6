/*
 * Contract for sinks that take feedback, error, behavior and system text. startProcesser and
 * stopProcesser mark the start and end of the sink's life.
 */
package com.lanvevik.atlas.tasker.data;

public interface IDataProcesser {

	void startProcesser();
	void stopProcesser();
	
	void addFeedbackData(String feedbackInfo, String reportInfo);
	void addErrorData(String errorInfo, String reportInfo);
	void addBehaviorData(String behaviorInfo, String reportInfo);
	void addSystemData(String systemInfo);
}
