/*
 * Passes crash text from CrashProblemHandler.Callback on to the ProblemTask callback inherited
 * from IReporter, after wrapping it in crashinfo tags.
 */
package com.lanvevik.atlas.tasker.problem.crash;

import android.content.Context;

import com.lanvevik.atlas.tasker.ProblemTask;
import com.lanvevik.atlas.tasker.problem.IReporter;

public class CrashProblemReporter extends IReporter implements
		CrashProblemHandler.Callback {
	private final static String XML_TITLE = "<crashinfo>%s<crashinfo>";

	public CrashProblemReporter(Context context, ProblemTask.Callback callback) {
		super(context, callback);
	}

	@Override
	public void newCrashInfo(String info) {
		// String.format puts info into the single %s, so a null info is sent as the text "null".
		callback.onProblemInfo(String.format(XML_TITLE, info));
	}

}
