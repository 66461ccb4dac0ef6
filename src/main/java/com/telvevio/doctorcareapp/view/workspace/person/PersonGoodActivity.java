/*
 * Edit screen for the user's "good at" text. initData pre-fills the field from the "good" intent
 * extra. The toolbar confirm action calls onToolbarDo, which rejects text shorter than 4
 * characters after trimming. Accepted text closes the keyboard and returns to the caller under
 * "data" with RESULT_OK.
 */
package com.telvevio.doctorcareapp.view.workspace.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.telvevio.atlas.log.Dog;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 功 能: 个人中心擅长设置界面；
 */
@ActivityInject(contentViewId = R.layout.activity_person_good,
        toolbarTitle = R.string.person_good,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarDoTitle = R.string.title_activity_confirm_txt)
public class PersonGoodActivity extends BaseActivity implements BaseActivity.ToolbarListener {

    private static final Dog dog = Dog.getDog("doctorapp", PersonGoodActivity.class);
    private ContainsEmojiEditView mGoodView;
    private InputMethodManager imm;

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        // SDK在统计Activity时，不能直接开启activity的页面统计方法
        MobclickAgent.openActivityDurationTrack(false);

        // Fetched here because onToolbarDo uses it to close the keyboard before finishing.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        mGoodView = (ContainsEmojiEditView) findViewById(R.id.person_good_et_id);
    }

    @Override
    protected void initListener() {
        // Registering this activity routes the toolbar confirm button to onToolbarDo.
        addToolbarListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The field is pre-filled only when the caller passed a "good" extra; otherwise it starts
        // with the layout's content.
        String good = intent.getStringExtra("good");
        if(null != good){
            mGoodView.setText(good);
        }

    }

    private final String mPageName = "/Person/PeopleTypeCheckInfo/Good";

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);  //手动统计页面,在每个页面都要写
        MobclickAgent.onPause(mContext); //统计时长
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);  //手动统计页面，在每个页面都要写
        MobclickAgent.onResume(mContext);  //统计时长
    }

    @Override
    public void onToolbarDo() {
        // The length is counted after trimming, so leading and trailing spaces do not count.
        final int goodViewTextLenth = mGoodView.getText().toString().trim().length();
        // Example: "  ab c " trims to "ab c", which is 4 characters and accepted; "abc" shows an
        // error toast and the screen stays open.
        if(goodViewTextLenth < 4){
            ToastUtil.showShortToast(PersonGoodActivity.this, R.string.person_good_text_err);
            return;
        }
        // 隐藏软键盘
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mGoodView.getWindowToken(), 0);
        }
        Intent intent = new Intent();
        intent.setClass(PersonGoodActivity.this,PersonInfoActivity.class);
        // The caller receives the trimmed text, matching the length that was checked.
        intent.putExtra("data",mGoodView.getText().toString().trim());
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
