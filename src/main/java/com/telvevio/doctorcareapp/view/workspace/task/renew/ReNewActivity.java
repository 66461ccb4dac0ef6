/*
 * Renewal screen that shows only a static layout. The annotation supplies its layout, back-arrow
 * icon and title, and every BaseActivity hook is overridden with an empty body. Its layout is the
 * one the reservation service screen also uses.
 */
package com.telvevio.doctorcareapp.view.workspace.task.renew;

import android.os.Bundle;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;

/**
 * 续约
 */
@ActivityInject(contentViewId = R.layout.activity_reservation_service,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.task_main_center_sign_need_to_renew)
public class ReNewActivity extends BaseActivity {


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
