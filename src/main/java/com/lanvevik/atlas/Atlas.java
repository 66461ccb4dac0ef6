/*
 * Acts as the app-wide entry point for collecting data. One shared instance owns a ProblemTask,
 * which reports problems back through onProblemInfo, and the shared DataTasker, which stores
 * error, behavior, feedback and system data. sync starts both taskers and unsync stops them. Each
 * add method hands its text to DataTasker and then echoes it to the registered Callback, if there
 * is one. The static trace and console helpers only work once getInstance has created the
 * instance.
 */
package com.lanvevik.atlas;

import android.content.Context;

import com.lanvevik.atlas.log.Dog;
import com.lanvevik.atlas.system.SystemInfoProvider;
import com.lanvevik.atlas.tasker.DataTasker;
import com.lanvevik.atlas.tasker.ProblemTask;

public class Atlas implements ProblemTask.Callback{
    private static final Dog dog = Dog.getDog("atlas", Atlas.class);

    private Context context;
    private Callback callback;

    private ProblemTask mFeedbackTask;
    private DataTasker mDataProcesserTasker;

    public interface Callback {
        void onTestInfo(String info);
    }


    /**
     * Only getInstance sets this field. Calling the public constructor directly leaves it null, so
     * the static helpers below would just log a failure.
     */
    public static Atlas mInstance;
    public Atlas(Context context){
        this.context = context;
        mFeedbackTask = new ProblemTask(context, this);
        mDataProcesserTasker = DataTasker.getInstance(context);
        SystemInfoProvider.getInstance(context);//init
    }
    public static Atlas getInstance(Context context){
        if (mInstance == null){
            mInstance = new Atlas(context);
        }
        return mInstance;
    }

    //异步同步Atlas信息
    public void sync(){
        dog.i("sync");
        mFeedbackTask.startTasker();
        mDataProcesserTasker.startTasker();
    }

    public void unsync(){
        dog.i("unsync");
        mFeedbackTask.stopTasker();
        mDataProcesserTasker.stopTasker();
    }

    public void addCallback(Callback callback){
        // Holds a single listener, so a later call replaces the earlier one instead of adding to
        // it.
        this.callback = callback;
    }


    //trace for user
    public void trace(String tag, String msg){

    }


    /**
     * Receives problems from ProblemTask, files them as error data and mirrors them to the console
     * callback.
     */
    @Override
    public void onProblemInfo(String problemInfo) {
        mDataProcesserTasker.addErrorData(problemInfo);
        addConsoleInfo(problemInfo);
    }

    public void addBehaviorData(String problemInfo) {
        mDataProcesserTasker.addBehaviorData(problemInfo);
        addConsoleInfo(problemInfo);
    }
    public void addFeedback(String feedbackInfo){
        mDataProcesserTasker.addFeedback(feedbackInfo);
        addConsoleInfo(feedbackInfo);
    }
    public void addSystemInfo(){
        String systemInfo = SystemInfoProvider.getInstance(context).getSystemInfo();
        mDataProcesserTasker.addSystemData(systemInfo);
        addConsoleInfo(systemInfo);
    }

    public void addConsoleInfo(String info){
        if (callback != null){
            callback.onTestInfo(info);
        }
    }





    public static void trace(String info){
        if (mInstance != null) {
            mInstance.addBehaviorData(info);
        }else{
            dog.i("trace[" + info + "] fail");
        }
    }
    public static void console(String info) {
        if (mInstance != null){
            mInstance.addConsoleInfo(info);
        }else{
            dog.i("console[" + info + "] fail");
        }
    }
}
