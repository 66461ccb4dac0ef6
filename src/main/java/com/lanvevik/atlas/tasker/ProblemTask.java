/*
 * Runs two problem handlers, one for crashes and one for ANRs, each paired with a reporter that
 * forwards problem info to the given Callback. startTasker launches each handler's startHandleTask
 * on its own new thread. stopTasker calls stopHandleTask directly on the caller's thread.
 */
package com.lanvevik.atlas.tasker;

import android.content.Context;

import com.lanvevik.atlas.log.Dog;
import com.lanvevik.atlas.tasker.problem.IProblemHandler;
import com.lanvevik.atlas.tasker.problem.anr.ANRProblemHandler;
import com.lanvevik.atlas.tasker.problem.anr.ANRProblemReporter;
import com.lanvevik.atlas.tasker.problem.crash.CrashProblemHandler;
import com.lanvevik.atlas.tasker.problem.crash.CrashProblemReporter;

import java.util.ArrayList;
import java.util.List;

public class ProblemTask {
	
	private final Dog dog = Dog.getDog("atlas", ProblemTask.class);

	private List<IProblemHandler> taskers;
	
	public interface Callback{
		public void onProblemInfo(String problemInfo);
	}

	/**
	 * The handler order is fixed: crash first, then ANR. Both reporters share the one callback.
	 */
	public ProblemTask(Context context,final Callback callback) {
		taskers = new ArrayList<IProblemHandler>();
		
		taskers.add(new CrashProblemHandler(context, new CrashProblemReporter(context,callback)));
		taskers.add(new ANRProblemHandler(context, new ANRProblemReporter(context,callback)));
	}

	public void startTasker() {

		dog.i("startTasker:" + taskers.size());
		// Each call spawns one new thread per handler, so calling startTasker twice starts each
		// handler twice.
		for (final IProblemHandler tasker : taskers) {
			dog.i("startTasker:" + tasker);
			exec(new Thread() {
				public void run() {
					tasker.startHandleTask();
				}
			});
		}
	}

	/**
	 * Runs synchronously and does not wait for or join the threads started by startTasker.
	 */
	public void stopTasker() {
		for (IProblemHandler tasker : taskers) {
			tasker.stopHandleTask();
		}
	}

	/**
	 * Only starts the given thread.
	 */
	public void exec(Thread thread) {
		thread.start();
	}
}
