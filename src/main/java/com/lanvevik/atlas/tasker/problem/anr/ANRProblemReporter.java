/*
 * Links ANR detection to problem reporting: each trace text from ANRProblemHandler is wrapped as
 * <anrinfo>text<anrinfo> and passed to ProblemTask.Callback.onProblemInfo.
 */
package com.lanvevik.atlas.tasker.problem.anr;

import android.content.Context;

import com.lanvevik.atlas.tasker.ProblemTask;
import com.lanvevik.atlas.tasker.problem.IReporter;

public class ANRProblemReporter extends IReporter implements ANRProblemHandler.Callback {
	
	public ANRProblemReporter(Context context, ProblemTask.Callback callback) {
		super(context, callback);
	}
	
	private static final String XML_TITLE = "<anrinfo>"+"%s"+"<anrinfo>";

	@Override
	public void newANRInfo(String anrInfo) {
		callback.onProblemInfo(String.format(XML_TITLE, anrInfo));
	}
}
