/*
 * Base for report fragments that hold a blood-pressure report and a blood-sugar report and keep
 * them in the fragment's arguments Bundle. Keeping them there lets them outlive both view
 * destruction and recreation. Lifecycle hooks write a Serializable snapshot under one key on save
 * and on view destruction, and read it back in onCreate and onViewStateRestored. Callers push new
 * data through the two update methods, which refresh the snapshot and, once attached, re-enter
 * onResume so the subclass redraws through onResumeView.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.telvevio.dhcontrol.model.OutBloodPressureReport;
import com.telvevio.dhcontrol.model.OutBloodSugarReport;

/**
 * 报告页面的基类, 保存血压bean, 血糖bean, 并在需要时重置数据的显示
 * <p>
 * 以及bundle数据的保存与恢复
 */

public abstract class BaseReportFragment extends Fragment {
    /**
     * These two reports are the only values saveState and restoreState copy; subclasses read them
     * when onResumeView runs.
     */
    protected OutBloodPressureReport pressureReport;
    protected OutBloodSugarReport sugarReport;

    // 在arguments中保存状态所用的key
    private final static String STATE_KEY = "state_key";
    /**
     * Last snapshot written to or read from arguments; it stays set after the view is gone, so
     * onDestroyView can republish it without a view.
     */
    private Bundle savedState;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 以arguments中保存的数据为准
        restoreStateFromArguments();

        // The restore runs before super.onCreate, so a subclass already sees the restored fields
        // after its own call to super.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Read again here because onDestroyView or an update call may have rewritten the arguments
        // while the view was gone.
        restoreStateFromArguments();

        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveStateToArguments();
    }

    /**
     * Takes a fresh snapshot only while a view exists; without one it republishes the previous
     * snapshot, and if none was ever taken the arguments stay untouched. getArguments() is used
     * without a null check, so the fragment needs an arguments Bundle.
     */
    private void saveStateToArguments() {
        if (getView() != null)
            savedState = saveState();
        if (savedState != null) {
            Bundle b = getArguments();
            b.putBundle(STATE_KEY, savedState);
        }
    }
    
    /**
     * Returns true when a snapshot was found and copied into the fields; on false the fields keep
     * their current values.
     */
    private boolean restoreStateFromArguments() {
        Bundle b = getArguments();
        savedState = b.getBundle(STATE_KEY);
        if (savedState != null) {
            restoreState();
            return true;
        }
        return false;
    }

    private void restoreState() {
        if (savedState != null) {
            // The keys must match the ones written in saveState.
            pressureReport = (OutBloodPressureReport) savedState.getSerializable("bloodReport");
            sugarReport = (OutBloodSugarReport) savedState.getSerializable("sugarReport");
        }
    }

    private Bundle saveState() {
        Bundle state = new Bundle();
        state.putSerializable("bloodReport", pressureReport);
        state.putSerializable("sugarReport", sugarReport);
        return state;
    }

    /**
     * Called on every onResume, including the ones the update methods trigger, so subclasses
     * redraw from the current report fields here.
     */
    protected abstract void onResumeView();
    
    // 接收分享广播, 按分享类型转交给handler
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the share_blood_pressure action is handled; share_friend becomes message 0 and
            // share_cycle becomes message 1, and any other share type is dropped.
            String action = intent.getAction();
            String shareType = intent.getStringExtra("shareType");
            if ("share_blood_pressure".equals(action)) {
                if ("share_friend".equals(shareType)) {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else if ("share_cycle".equals(shareType)) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }
    };

    /**
     * Built with no Looper argument, so it runs on the Looper of the thread that constructs the
     * fragment; messages 0 and 1 pass the same number to weChatShare as its flag.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    weChatShare(0);
                    break;
                case 1:
                    weChatShare(1);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void weChatShare(final int flag) {
    }


    /**
     * The snapshot is rewritten only if one exists, so a later onViewStateRestored cannot put the
     * old report back; onResume runs only when a Context is present.
     */
    public void updatePressureReport(OutBloodPressureReport pressureReport){
        this.pressureReport = pressureReport;
        if (savedState != null)
            getArguments().putBundle(STATE_KEY, savedState = saveState());
        //防止在onCreate之前调用了方法，此时resume不被执行
        if (this.getContext() != null)
            onResume();
    }

    /**
     * Same steps as updatePressureReport, applied to the sugar report.
     */
    public void updateSugarReport(OutBloodSugarReport sugarReport){
        this.sugarReport = sugarReport;
        if (savedState != null)
            getArguments().putBundle(STATE_KEY, savedState = saveState());
        //防止在onCreate之前调用了方法，此时resume不被执行
        if (this.getContext() != null)
            onResume();
    }

    /**
     * Subclasses return the bitmap to be shared.
     */
    protected abstract Bitmap getShareBmp();
}
