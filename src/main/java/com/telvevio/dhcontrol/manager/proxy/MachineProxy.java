package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.manager.callback.MachineCallback;
import com.telvevio.dhcontrol.manager.core.processer.MachineProcesser;

/**
 * 设备相关数据接口代理类。<br>
 */
public class MachineProxy {
    private MachineProcesser mMachineProcesser;
    /**
     * 接口的调用实例
     */
    public static MachineProxy mInstance;

    /**
     * MachineProxy构造函数，初始化MachineProcesser变量。<br>
     * 
     * @param context
     */
    public MachineProxy(Context context) {
        // Keeps the application context so the shared instance does not retain the caller. A null
        // context throws here.
        mMachineProcesser = new MachineProcesser(context.getApplicationContext());
    }

    /**
     * 返回接口的调用实例。<br>
     * 
     * @param context
     * @return 返回接口的调用实例
     */
    public static MachineProxy getInstance(Context context) {
        // Only the first call builds the instance. The context passed on later calls is ignored.
        if (mInstance == null) {
            mInstance = new MachineProxy(context);
        }

        return mInstance;
    }

    /**
     * 根据时间，展示血糖检测数据表。<br>
     * 
     * @param archivesId
     *            档案id
     * @param startTime
     *            起始时间
     * @param endTime
     *            截止时间
     * @param callback
     */
    public void getSugarData(Long archivesId, String startTime, String endTime,
            final MachineCallback.SugarDataCallback callback) {
        // startTime and endTime are passed on as text, with no format or ordering check here.
        // Swapping them still compiles.
        mMachineProcesser.getSugarData(archivesId, startTime, endTime, callback);
    }

    /**
     * 最近一次血糖检测数据。<br>
     * 
     * @param archivesId
     * @param callback
     */
    public void getRecentSugarRecord(Long archivesId, final MachineCallback.RecentSugarRecordCallback callback) {
        mMachineProcesser.getRecentSugarRecord(archivesId, callback);
    }

    /**
     * 血压检测数据展示-图表。<br>
     * 
     * @param archivesId
     *            档案id
     * @param startTime
     *            起始时间
     * @param endTime
     *            截止时间
     * @param callback
     */
    public void getBloodPressureData(Long archivesId, String startTime, String endTime,
            final MachineCallback.BloodPressureCallback callback) {
        mMachineProcesser.getBloodPressureData(archivesId, startTime, endTime, callback);
    }

    /**
     * 最近一次血压检测数据。<br>
     * 
     * @param archivesId
     * @param callback
     */
    public void getRecentBloodPressRecord(Long archivesId, final MachineCallback.RecentBloodRecordCallback callback) {
        // The reading is delivered only through the callback. Nothing is kept in this class.
        mMachineProcesser.getRecentBloodPressRecord(archivesId, callback);
    }

    /**
     * 最高的血压检测数据。<br>
     * 
     * @param archivesId
     * @param callback
     */
    public void getMaxBloodPressRecord(Long archivesId, final MachineCallback.MaxBloodRecordCallback callback) {
        // Recent and highest readings use different callback types, so one callback cannot serve
        // both.
        mMachineProcesser.getMaxBloodPressRecord(archivesId, callback);
    }
}
