/*
 * Reservation service screen built from annotation settings alone. @ActivityInject supplies its
 * layout, back-arrow icon and title, and the view, listener, data and resume hooks are all left
 * empty, so it loads no data and handles no input.
 */
package com.telvevio.doctorcareapp.view.workspace.task.reservationService;

import android.os.Bundle;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;

/**
 * 预约服务界面
 */
@ActivityInject(contentViewId = R.layout.activity_reservation_service,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.resident_file_appointment)
public class ReservationServiceActivity extends BaseActivity {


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
