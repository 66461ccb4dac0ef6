/*
 * Displays the total of the elderly self-care assessment and a colored level label for it. The
 * total comes either from the form model passed to setContent or, live, from a broadcast with
 * action "record_info_score_total" and an int extra "score", which OldScoreInfoView sends whenever
 * all five items are chosen. The constructor registers that receiver, so unRegisterReceiver has to
 * be called when the view is discarded. setupView must bind the two TextViews before either path
 * can show anything, because both paths skip updates while the fields are null.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.OutGeriatricsFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

/**
 * Describe:老年人自理能力评分结果
 */

public class OldRecordInfoView extends BaseAdapterView{


    @BindView(R.id.follow_table_old_record)
    TextView followTableOldRecord;
    @BindView(R.id.follow_table_old_record_level)
    TextView followTableOldRecordLevel;
    private Dog dog = Dog.getDog("doctorapp", OldRecordInfoView.class);
    private OutGeriatricsFormInfo mGeriatricsFormInfo;
    /**
     * Must stay equal to the action OldScoreInfoView broadcasts, or live totals never arrive here.
     */
    private final String ACTION_NAME = "record_info_score_total";
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Last broadcast total; -1 means none has been received, and it is also the default read when
     * the extra is absent.
     */
    private int mScore;
    public OldRecordInfoView(Context context) {
        super(context);
        mGeriatricsFormInfo = new OutGeriatricsFormInfo();
        mScore = -1;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NAME);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {

                String action = intent.getAction();
                mScore = intent.getIntExtra("score", -1);
                if (action.equals(ACTION_NAME)) {
                   // Skips updates before binding or after unbinding, and ignores a broadcast with
                   // no score extra.
                   if(followTableOldRecord != null && mScore != -1){
                       followTableOldRecord.setText(""+mScore);
                       setLevel(mScore);
                   }
                }
            }
        };
        // The registration lasts until unRegisterReceiver is called.
        context.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public View getView(LayoutInflater context) {
        View convertView = context.inflate(R.layout.follow_table_old_record,null);
        return convertView;
    }

    @Override
    public void setContent(Object content) {
        if(content instanceof OutGeriatricsFormInfo){
            mGeriatricsFormInfo = (OutGeriatricsFormInfo) content;
        }
        // Content of any other type keeps the current model, so the view redraws whatever it last
        // had.
        setViewInfo(mGeriatricsFormInfo);

    }

    /**
     * 创建时填充数据
     */
    private void setViewInfo(OutGeriatricsFormInfo outGeriatricsFormInfo) {
        if(followTableOldRecord != null) {
            // A null or -1 score means the form has no complete total yet, so the fields keep
            // their current text.
            if (outGeriatricsFormInfo.getScore() != null && outGeriatricsFormInfo.getScore() != -1) {
                followTableOldRecord.setText(outGeriatricsFormInfo.getScore()+"");
                setLevel(outGeriatricsFormInfo.getScore());
            }
        }
    }


    @Override
    public void setupView(View view) {
        ButterKnife.bind(this, view);

    }

    @Override
    public void initListener() {

    }

    @Override
    public Object getContent() {
        return mGeriatricsFormInfo;
    }

    @Override
    public boolean saveData(Object content) {
        return true;
    }

    /**
     * 取消广播接收者
     */
    public void unRegisterReceiver() {
        if (mBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * Maps a total to a band: 0-3, 4-8, 9-18, and 19 or more each give the number its own color
     * and the label its own level text. For example, 7 falls in the second band, 4-8.
     */
    private void setLevel(int score){
        if(score >= 0 && score < 4){
            followTableOldRecord.setTextColor(ContextCompat.getColor(mContext, R.color.old_record_level_1));
            followTableOldRecordLevel.setText(Html.fromHtml("自理能力程度为 【<font color=#71d371>可自理</font>】"));
        }else if(score >= 4 && score < 9){
            followTableOldRecord.setTextColor(ContextCompat.getColor(mContext, R.color.old_record_level_2));
            followTableOldRecordLevel.setText(Html.fromHtml("自理能力程度为 【<font color=#62cecf>轻度依赖</font>】"));
        }else if(score >= 9 && score < 19){
            followTableOldRecord.setTextColor(ContextCompat.getColor(mContext, R.color.old_record_level_3));
            followTableOldRecordLevel.setText(Html.fromHtml("自理能力程度为 【<font color=#ffc13b>中度依赖</font>】"));
        }else if(score >= 19){
            followTableOldRecord.setTextColor(ContextCompat.getColor(mContext, R.color.old_record_level_4));
            followTableOldRecordLevel.setText(Html.fromHtml("自理能力程度为 【<font color=#ff4949>不能自理</font>】"));
        }else{
            // Only negative totals reach here; the level text is cleared but the number keeps its
            // previous color.
            followTableOldRecordLevel.setText("");
        }
    }

}
