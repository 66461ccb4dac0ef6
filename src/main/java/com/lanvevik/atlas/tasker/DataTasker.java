/*
 * Fans incoming error, behavior, system and feedback data out to three data processors kept in a
 * map keyed by DataType. startTasker must run first: it starts each processor and sets the flag
 * that lets the add methods accept input; before that, or after stopTasker, input is logged and
 * dropped. Accepted input is wrapped in an ICommand and queued on the CommandCenter. When doWork
 * runs, it passes the data to every processor, attaching a freshly built SystemInfoProvider report
 * except in addSystemData.
 */
package com.lanvevik.atlas.tasker;

import android.content.Context;

import com.lanvevik.atlas.command.CommandCenter;
import com.lanvevik.atlas.command.ICommand;
import com.lanvevik.atlas.log.Dog;
import com.lanvevik.atlas.system.SystemInfoProvider;
import com.lanvevik.atlas.tasker.data.IDataProcesser;
import com.lanvevik.atlas.tasker.data.impl.DefaultDataProcesser;
import com.lanvevik.atlas.tasker.data.impl.SaveDataProcesser;
import com.lanvevik.atlas.tasker.data.impl.UploadDataProcesser;
import com.lanvevik.atlas.util.AtlasUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataTasker implements ITasker {

	private static final Dog dog = Dog.getDog("atlas", DataTasker.class);
	/**
	 * Exactly one processor per DataType key; the visiting order is whatever list
	 * AtlasUtils.mapValueToList builds from this HashMap.
	 */
	private Map<Integer, IDataProcesser> mDataProcessers = new HashMap<Integer, IDataProcesser>();
	/**
	 * Owns the queue that every add method posts to, so doWork runs inside CommandCenter rather
	 * than on the caller.
	 */
	private CommandCenter mCommandCenter = new CommandCenter();
	/**
	 * Set only by startTasker and stopTasker, and read by the add methods before queuing.
	 */
	private boolean isStartProcesser = false;
	private Context context;
	private static DataTasker mInstance;

	/**
	 * Map keys for the three processors.
	 */
	public interface DataType {
		final static int DEFAULT = 0;
		final static int SAVE = 1;
		final static int UPLOAD = 2;
	}

	public static DataTasker getInstance(Context context) {
		// Lazily created; the Context from the first call is kept and later contexts are ignored.
		if (mInstance == null) {
			mInstance = new DataTasker(context);
		}
		return mInstance;
	}

	/**
	 * Creates the processors but does not start them; startTasker does that.
	 */
	public DataTasker(Context context) {
		this.context = context;
		mDataProcessers.put(DataType.DEFAULT, new DefaultDataProcesser(context));
		mDataProcessers.put(DataType.SAVE, new SaveDataProcesser(context));
		mDataProcessers.put(DataType.UPLOAD, new UploadDataProcesser(context));
	}

	/**
	 * Starts every processor before setting the flag, so add methods cannot queue work for
	 * processors that are not yet started.
	 */
	public void startTasker() {
		List<IDataProcesser> dataProcessers = AtlasUtils.mapValueToList(mDataProcessers);
		for (IDataProcesser dataProcesser : dataProcessers) {
			dataProcesser.startProcesser();
		}
		isStartProcesser = true;
	}

	/**
	 * The flag is cleared after stopping, so from then on the add methods drop new input.
	 */
	@Override
	public void stopTasker() {
		List<IDataProcesser> dataProcessers = AtlasUtils.mapValueToList(mDataProcessers);
		for (IDataProcesser dataProcesser : dataProcessers) {
			dataProcesser.stopProcesser();
		}
		isStartProcesser = false;
	}

	public void addErrorData(final String message) {
		// The flag is checked only when the command is queued; doWork does not recheck it, so a
		// command queued before stopTasker is not filtered here.
		if (!isStartProcesser) {
			dog.i("addErrorData fail by startProcesser not running");
			return;
		}
		
		mCommandCenter.execInQueue(new ICommand("addErrorData") {
			@Override
			public void doWork() {
				List<IDataProcesser> dataProcessers = AtlasUtils
						.mapValueToList(mDataProcessers);
				for (IDataProcesser dataProcesser : dataProcessers) {
					// getSystemInfo is called inside the loop, so each processor gets its own
					// freshly built report; with three processors and eight builders, one message
					// causes 24 builder calls.
					dataProcesser.addErrorData(message, SystemInfoProvider
							.getInstance(context).getSystemInfo());
				}
			}

			@Override
			public void doForce() {

			}
		});
	}

	/**
	 * Same queue-and-fan-out path as addErrorData, but each processor receives behavior data
	 * instead.
	 */
	public void addBehaviorData(final String message) {
		if (!isStartProcesser) {
			dog.i("addBehaviorData fail by startProcesser not running");
			return;
		}
		
		mCommandCenter.execInQueue(new ICommand("addBehaviorData") {
			@Override
			public void doWork() {
				List<IDataProcesser> dataProcessers = AtlasUtils
						.mapValueToList(mDataProcessers);
				for (IDataProcesser dataProcesser : dataProcessers) {
					dataProcesser.addBehaviorData(message,
							SystemInfoProvider.getInstance(context)
									.getSystemInfo());
				}
			}

			@Override
			public void doForce() {
			}
		});
	}

	/**
	 * Unlike the other add methods, only the given info is passed on, with no SystemInfoProvider
	 * report.
	 */
	public void addSystemData(final String info) {
		if (!isStartProcesser) {
			dog.i("addSystemData fail by startProcesser not running");
			return;
		}
		
		mCommandCenter.execInQueue(new ICommand("addSystemData") {
			@Override
			public void doWork() {
				List<IDataProcesser> dataProcessers = AtlasUtils
						.mapValueToList(mDataProcessers);
				for (IDataProcesser dataProcesser : dataProcessers) {
					dataProcesser.addSystemData(info);
				}
			}

			@Override
			public void doForce() {

			}
		});
	}
	
	/**
	 * Same path as addErrorData, but routed to addFeedbackData on each processor.
	 */
	public void addFeedback(final String feedbackInfo){
		if (!isStartProcesser) {
			dog.i("addFeedback fail by startProcesser not running");
			return;
		}
		
		mCommandCenter.execInQueue(new ICommand("addFeedback") {
			@Override
			public void doWork() {
				List<IDataProcesser> dataProcessers = AtlasUtils.mapValueToList(mDataProcessers);
				for (IDataProcesser dataProcesser : dataProcessers) {
					dataProcesser.addFeedbackData(feedbackInfo,SystemInfoProvider.getInstance(context).getSystemInfo());
				}
				
			}
			
			@Override
			public void doForce() {
				
			}
		});
	}
}
