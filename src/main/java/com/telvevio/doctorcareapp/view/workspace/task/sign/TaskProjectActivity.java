/*
 * Shows three forms in a ViewPager (hypertension, diabetes and elderly, per the constant comments
 * below), with a RadioGroup whose checked button selects page 0, 1 or 2. initView must run before
 * initData, because initData disables and checks the radio buttons that initView looks up.
 * initData builds the three fragments from the person and measurement objects restored from the
 * saved-state bundle and attaches them through TabFragmentAdapter. A private SharedPreferences
 * file holds a "yes" flag per form under GXY, TNB and OLD. onBackPressed combines those flags with
 * each fragment's isChange() to choose between a confirm dialog and exit(), which clears the file
 * and may return to TaskResidentFileActivity.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.common.TabFragmentAdapter;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.uilibrary.slidetab.TabPagerItem;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ActivityInject(contentViewId = R.layout.activity_task_project,
        toolbarTitle = R.string.task_project_title,
        toolbarIndicator = R.mipmap.title_bar_back_icon)
public class TaskProjectActivity extends BaseActivity {

    //标记从新建居民档案页跳转的页面
    public static final String PAGE_FROM_NEW = "newProject";
    private final Dog dog = Dog.getDog("doctorapp", TaskProjectActivity.class);
    private ViewPager mViewPager;
    private final List<TabPagerItem> mTabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private RadioButton mRadioButton1;
    private RadioButton mRadioButton2;
    private RadioButton mRadioButton3;
    //新任务传递的实体对象
    private OutPeopleInfo mOutPeopleInfo = null;
    //新任务传递的生理测量结果返回的对象
    private OutArchivesInfo.OutPhysiologicalIndex mOutPhysiologicalIndex = null;
    //是否显示离开页面
    public static final String BACK_SHOW_DIALOG = "backShowDialog";
    /**
     * Opened in initData from the BACK_SHOW_DIALOG file, so onBackPressed and exit() depend on
     * initData having run first.
     */
    private SharedPreferences mySharePreferences;
    //高血压
    public static final String GXY = "gxy";
    //糖尿病
    public static final String TNB = "tnb";
    //老年+传递标识
    public static final String OLD = "old";
    /**
     * Assigned only when a saved-state bundle carries the person info. exit() compares it with
     * PAGE_FROM_NEW.
     */
    private String from;
    /**
     * The three fragment references are kept so that onBackPressed can ask each one for
     * isChange().
     */
    private TaskProjectGxyFragment taskProjectGxyFragment;
    private TaskProjectTnbFragment taskProjectTnbFragment;
    private TaskProjectOldFragment taskProjectOldFragment;
    public static final String FROM = "from";

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.monitor_viewpager);
        RadioGroup mRadioGroup = findViewById(R.id.task_project_index_group);
        // Maps the checked button to a page index. The indexes must match the order in which
        // initData adds fragments to mTabs: 0 hypertension, 1 diabetes, 2 elderly.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int id = group.getCheckedRadioButtonId();
            switch (id) {
                case R.id.task_project_gxy_btn:
                    mViewPager.setCurrentItem(0);
                    break;
                case R.id.task_project_tnb_btn:
                    mViewPager.setCurrentItem(1);
                    break;
                case R.id.task_project_old_btn:
                    mViewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        });
        mRadioButton1 = findViewById(R.id.task_project_gxy_btn);
        mRadioButton2 = findViewById(R.id.task_project_tnb_btn);
        mRadioButton3 = findViewById(R.id.task_project_old_btn);
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onBackPressed() {
        // Asks before leaving when any enabled tab has no "yes" flag, or when a flagged tab's
        // fragment reports changes. Example: first tab enabled and GXY empty gives the dialog. All
        // enabled tabs "yes" with every isChange() false exits directly.
        if ((mRadioButton1.isEnabled() && !"yes".equals(mySharePreferences.getString(GXY, "")))
                || (mRadioButton2.isEnabled() && !"yes".equals(mySharePreferences.getString(TNB, "")))
                || (mRadioButton3.isEnabled() && !"yes".equals(mySharePreferences.getString(OLD, "")))
                || ("yes".equals(mySharePreferences.getString(GXY, "")) && taskProjectGxyFragment.isChange())
                || ("yes".equals(mySharePreferences.getString(TNB, "")) && taskProjectTnbFragment.isChange())
                || ("yes".equals(mySharePreferences.getString(OLD, "")) && taskProjectOldFragment.isChange())
                ) {
            abandonDialog();
        } else {
            exit();
        }
    }

    private void exit() {
        //清空状态
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Clears every flag in the file, so the next visit starts with no tab flagged. apply()
        // writes asynchronously.
        editor.clear();
        editor.apply();
        // Only the new-record flow goes back to the resident file screen. It passes the person as
        // a serializable extra and its ID card number under "carId".
        if (PAGE_FROM_NEW.equals(from)) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("out_people_info_key", mOutPeopleInfo);
            Intent intent = new Intent(mContext, TaskResidentFileActivity.class);
            intent.putExtra("carId", mOutPeopleInfo.getIdCard());
            intent.putExtras(mBundle);
            startActivity(intent);
        }
        finish();
    }

    //离开页面提示框
    private void abandonDialog() {
        // The negative button discards the edits through exit(). The positive button only
        // dismisses the dialog, so the user stays on this screen.
        new ExitDialog.Builder(mContext)
                .setMessage(R.string.common_dialog_abandon_title)
                .setNegativeButton(R.string.common_dialog_abandon,
                        (dialog, which) -> {
                            dialog.dismiss();
                            exit();
                        })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel,
                        (dialog, which) -> dialog.dismiss()).create()
                .show();
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        mySharePreferences = getSharedPreferences(BACK_SHOW_DIALOG,
                Activity.MODE_PRIVATE);
        //标记是否有填写过高血压、糖尿病
        Integer diabetes = getIntent().getIntExtra("diabetes", 0);
        // Each extra defaults to 0 when absent. A non-zero value keeps that form's tab enabled
        // even when the person lacks the matching type code.
        Integer hypertension = getIntent().getIntExtra("hypertension", 0);
        //标记是否有填写过老年人
        Integer old = getIntent().getIntExtra("old", 0);
        // Person and measurement objects come only from the saved-state bundle. Without one, both
        // stay null and are handed to each fragment as null.
        if (null != savedInstanceState
                && savedInstanceState.containsKey("out_people_info_key")) {
            Serializable serializable = savedInstanceState
                    .getSerializable("out_people_info_key");
            if (serializable != null){
                mOutPeopleInfo = (OutPeopleInfo) serializable;
            }
            if (savedInstanceState.containsKey("physiological_key")) {
                mOutPhysiologicalIndex = (OutArchivesInfo.OutPhysiologicalIndex) savedInstanceState.
                        getSerializable("physiological_key");
            }
            from = getIntent().getStringExtra(FROM);
        }
        dog.i("TaskProjectActivity:outPeopleInfo=" + mOutPeopleInfo + "outPhysiologicalIndex=" + mOutPhysiologicalIndex);
        // Every fragment gets its title, a selected and an unselected color, and the same shared
        // person and measurement objects.
        taskProjectGxyFragment =
                new TaskProjectGxyFragment(mContext.getString(R.string.task_project_hd), Color.parseColor("#3FC3BD"),
                        Color.GRAY, mOutPeopleInfo, mOutPhysiologicalIndex);
        mTabs.add(new TabPagerItem(mContext.getString(R.string.task_project_hd), Color.parseColor("#3FC3BD"), 0,
                taskProjectGxyFragment));
        taskProjectTnbFragment =
                new TaskProjectTnbFragment(mContext.getString(R.string.task_project_dm), Color.parseColor("#3FC3BD"),
                        Color.GRAY, mOutPeopleInfo, mOutPhysiologicalIndex);
        mTabs.add(new TabPagerItem(mContext.getString(R.string.task_project_dm), Color.parseColor("#3FC3BD"), 0,
                taskProjectTnbFragment));
        taskProjectOldFragment =
                new TaskProjectOldFragment(mContext.getString(R.string.task_project_old), Color.parseColor("#3FC3BD"),
                        Color.GRAY, mOutPeopleInfo, mOutPhysiologicalIndex);
        mTabs.add(new TabPagerItem(mContext.getString(R.string.task_project_old), Color.parseColor("#3FC3BD"), 0,
                taskProjectOldFragment));

        // fragments mirrors the order of mTabs, and that order fixes the page indexes used by the
        // radio listener.
        for (TabPagerItem item : mTabs) {
            fragments.add(item.getFragment());
        }
        // With three pages and a limit of 3, all fragments stay alive while the user switches
        // tabs. Their entered state, and therefore isChange(), survives the switch.
        mViewPager.setOffscreenPageLimit(3);
        initSlideTab();
        //根据传递的people_type标记判断
        if (!StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_01")
                && hypertension == 0) {
            // A tab is disabled only when checkBoxStatus is false for its type code and its intent
            // extra is 0. Example: no "people_01" and hypertension 0 disables the first tab.
            mRadioButton1.setEnabled(false);
        }
        if (!StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_02")
                && diabetes == 0) {
            mRadioButton2.setEnabled(false);
        }
        if (!StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_04")
                && old == 0) {
            mRadioButton3.setEnabled(false);
        }
        if (!StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_01")
                && StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_02")) {
            // setChecked fires the RadioGroup listener, which moves the pager. Diabetes is picked
            // when checkBoxStatus is false for people_01 and true for people_02.
            mRadioButton2.setChecked(true);
        }
        if (!StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_01")
                && !StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_02")
                && hypertension == 0
                && diabetes != 0) {
            // Neither of the first two types holds, but the diabetes extra is non-zero. A later
            // block can still override this choice, because the last setChecked wins.
            mRadioButton2.setChecked(true);
        }
        // Elderly wins over the diabetes choice made just above. Example: only people_04 with
        // diabetes=1 checks diabetes first, then elderly, and elderly stays selected.
        if (!StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_01")
                && !StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_02")
                && StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_04")) {
            mRadioButton3.setChecked(true);
        }
        // Fallback when none of the three types holds: elderly is chosen only if the old extra
        // alone is non-zero.
        if (!StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_01")
                && !StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_02")
                && !StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_04")
                && hypertension == 0
                && diabetes == 0
                && old != 0) {
            mRadioButton3.setChecked(true);
        }
    }

    private void initSlideTab() {
        // The adapter serves the fragments list through the support fragment manager, page by page
        // in list order.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
    }

    //友盟统计处理
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResumeView so the analytics agent records when the session starts and
        // stops.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResumeView() {
        MobclickAgent.onResume(this);
    }
}
