/*
 * Base for data managers that do their work off the calling thread. The constructor starts a
 * HandlerThread named by the subclass and binds mBaseHandler to its looper. Messages that
 * subclasses send to mBaseHandler then reach handleBaseMessage on that thread one at a time, in
 * send order. The abstract methods set the data operations each manager must offer.
 */
package com.telvevio.dhcontrol.message;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * 数据处理基类
 *
 *
 */
public abstract class DataManager<T> {
    private static final String TAG = "DataManager";
    
    protected Handler mBaseHandler = null;
    
    protected interface What {
        /**
         * 数据保存 1
         */
        int DATA_SAVE = 1;
    }
    
    /**
     * 子类调用
     * 
     * @param threadName
     */
    public DataManager(String threadName) {
        // Runs before any subclass code, so mBaseHandler is set by the time a subclass constructor
        // body runs.
        initBaseHandler(threadName);
    }
    
    private void initBaseHandler(String threadName) {
        // Each instance starts its own thread, which keeps running after the constructor returns.
        HandlerThread hThread = new HandlerThread(threadName);
        hThread.start();
        mBaseHandler = new BaseHandler(hThread.getLooper());
    }
    
    private class BaseHandler extends Handler {
        public BaseHandler(Looper looper) {
            super(looper);
        }
        
        @Override
        public void handleMessage(Message msg) {
            // Runs on the HandlerThread, not on the thread that sent the message.
            handleBaseMessage(msg);
        }
    }
    
    protected abstract void handleBaseMessage(Message msg);
    
    public abstract boolean addData(T t);
    
    public abstract void updateData(T t);

    /**
     * 
     * @param id
     */
    public abstract T selectData(String id);
    /**
     * 读某个类型的所有医嘱
     * @param type
     * @param userId
     */
    public abstract void readAllMessage(String type, String userId);

    public abstract void saveAllRadioInfo();

    public abstract void clearAllData();
    
    public abstract void getAllDataNum();

    public abstract List<T> getAllType();
}
