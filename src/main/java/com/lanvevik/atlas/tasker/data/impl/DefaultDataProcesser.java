/*
 * Stamps each incoming record with the current time and hands the result to dog.i. Nothing is
 * stored or sent, and startProcesser and stopProcesser do nothing.
 */
package com.lanvevik.atlas.tasker.data.impl;

import android.content.Context;

import com.lanvevik.atlas.log.Dog;
import com.lanvevik.atlas.tasker.data.IDataProcesser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DefaultDataProcesser implements IDataProcesser {

	private final Dog dog = Dog.getDog("atlas", DefaultDataProcesser.class);
	
	private Context context;
	/**
	 * One shared pattern renders the current moment as year-month-day-hour-minute-second, joined
	 * by dashes.
	 */
	private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	public DefaultDataProcesser(Context context) {
		this.context = context;
	}

	@Override
	public void startProcesser() {
	}

	@Override
	public void stopProcesser() {
	}

	@Override
	public void addFeedbackData(String feedbackInfo, String reportInfo) {
		// 时间
		String time = formatter.format(new Date());
		// Only the time and feedbackInfo go into the message, and reportInfo is not used. The
		// other add methods follow the same shape.
		dog.i("addFeedbackData["+time+"]["+feedbackInfo+"]");
	}

	@Override
	public void addErrorData(String errorInfo, String reportInfo) {
		// 时间
		String time = formatter.format(new Date());
		dog.i("addErrorData["+time+"]["+errorInfo+"]");
	}

	@Override
	public void addBehaviorData(String behaviorInfo, String reportInfo) {
		// 时间
		String time = formatter.format(new Date());
		dog.i("addBehaviorData["+time+"]["+behaviorInfo+"]");
	}

	@Override
	public void addSystemData(String systemInfo) {
		// 时间
		String time = formatter.format(new Date());
		dog.i("addSystemData["+time+"]["+systemInfo+"]");
	}
}
