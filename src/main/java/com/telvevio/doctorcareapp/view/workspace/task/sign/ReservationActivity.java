/*
 * Appointment sign-up screen declared only through @ActivityInject, which sets its layout,
 * back-arrow icon, title and a toolbarDoTitle resource. All four BaseActivity hooks are empty, so
 * the screen loads nothing and handles no input.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.os.Bundle;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;

/**
 * 预约签约界面
 */
@ActivityInject(contentViewId = R.layout.activity_task_resident_reservation,
        toolbarDoTitle = R.string.title_activity_null,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.resident_file_appointment)
public class ReservationActivity extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle args) {

    }

    @Override
    protected void onResumeView() {

    }
}
