/*
 * Abstract base that holds the context and the ProblemTask.Callback that subclasses forward
 * problem reports to.
 */
package com.lanvevik.atlas.tasker.problem;

import android.content.Context;

import com.lanvevik.atlas.tasker.ProblemTask;

public abstract class IReporter {

	protected Context context;
	protected ProblemTask.Callback callback;
	
	public IReporter(Context context, ProblemTask.Callback callback) {
		this.context = context;
		this.callback = callback;
	}
}
