/*
 * Provides a filter panel that slides in from the right for abnormal-resident lists: the user
 * picks a handling status, one date range spread across two radio groups, and any number of people
 * types in a grid. The choices are written straight into the PeopleInfoSelectData handed to the
 * constructor, and that same object goes to the callback on confirm. The constructor fills the
 * grid adapter from group types already cached in that object, or else fetches them once from the
 * dictionary service and stores them there. onCreate then binds the views, restores the radio
 * checks from the object and only afterwards attaches listeners. display() must be used to open
 * it, since it stores the callback and sizes the window.
 */
package com.telvevio.doctorcareapp.view.workspace.task.abnormal.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.info.PeopleInfoSelectData;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.slidedialog.SlideItemInfo;
import com.telvevio.doctorcareapp.view.workspace.common.MenuMultiSelectBtnAdapter;
import com.telvevio.doctorcareapp.view.workspace.common.ScrolledGridView;

import java.util.ArrayList;
import java.util.List;

public class SlideDialogSelectAbnormal extends AlertDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private View mBackView;
    private View mConfirmView;
    private View mReselectView;
    private RadioGroup mCheckStatusRadioGroup;
    private RadioGroup mCheckDateRadioGroup1;
    private RadioGroup mCheckDateRadioGroup2;
    private ScrolledGridView mPeopleTypeGridView;
    private MenuMultiSelectBtnAdapter multiSelectBtnAdapter;
    private Context mContext;
    private ChooseAbnormalResidentCallback callback;
    private PeopleInfoSelectData selectData;
    /**
     * Guard for onCheckedChanged: clearing the other date group fires the listener again, and this
     * flag stops that nested call from clearing back the group the user just checked.
     */
    private Boolean changeGroup = false;
    private DictionaryProxy mDictionaryProxy;

    /**
     * Sets neither the context nor the selection data, and does not run initData.
     */
    public SlideDialogSelectAbnormal(Context context) {
        super(context);
    }

    /**
     * selectData is kept by reference and edited as radio buttons change, so the caller's object
     * reflects those edits even when the dialog is closed without confirming.
     */
    public SlideDialogSelectAbnormal(Context context, int theme, PeopleInfoSelectData selectData) {
        super(context, theme);
        this.mContext = context;
        this.selectData = selectData;
        initData();
    }


    /**
     * The adapter is built here with an empty list so that it already exists when initListener
     * attaches it to the grid after onCreate.
     */
    private void initData() {
        if (multiSelectBtnAdapter == null) {
            List<SlideItemInfo> lists = new ArrayList<>();
            multiSelectBtnAdapter = new MenuMultiSelectBtnAdapter(mContext, lists);
        }

        getSelectData(mDictionaryProxy);
    }

    /**
     * Cached group types are reused when selectData already holds a non-empty list, so the
     * dictionary is queried only while none are stored.
     */
    private void getSelectData(DictionaryProxy mDictionaryProxy) {

        if (selectData.getGroupTypes() != null && selectData.getGroupTypes().size() != 0) {
            multiSelectBtnAdapter.reFreshData(selectData.getGroupTypes());
            multiSelectBtnAdapter.notifyDataSetChanged();
        } else {
            if (mDictionaryProxy == null) {
                mDictionaryProxy = DictionaryProxy.getInstance(mContext);
            }
            // The request answers asynchronously and failures are ignored, leaving the grid empty.
            mDictionaryProxy.wordPeopleSort(new ResultListCallback<OutDictionary>() {
                @Override
                public void onResultListSuccess(List<OutDictionary> results) {
                    if (selectData.getGroupTypes() == null) {
                        selectData.setGroupTypes(new ArrayList<SlideItemInfo>());
                    }
                    // Each dictionary entry becomes an unselected item whose id is its code and
                    // whose title is its name; items are appended to the list kept in selectData.
                    for (int i = 0; i < results.size(); i++) {
                        SlideItemInfo groupTypeResult = new SlideItemInfo();
                        groupTypeResult.setId(results.get(i).getBianma());
                        groupTypeResult.setTitle(results.get(i).getName());
                        groupTypeResult.setIsSelected(false);
                        selectData.getGroupTypes().add(groupTypeResult);
                    }

                    multiSelectBtnAdapter.reFreshData(selectData.getGroupTypes());
                    multiSelectBtnAdapter.notifyDataSetChanged();
                }


                @Override
                public void onFail(int status, String errorMessage, String... params) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abnormal_select_menu);
        // initView restores the checks before initListener registers the listeners, so restoring
        // does not fire onCheckedChanged or rewrite selectData.
        initView();
        initListener();
    }

    /**
     * Stores the callback used by the confirm button, then sizes the window after show(), fills
     * the screen height and pins the panel to the right edge with Gravity.END.
     */
    public void display(ChooseAbnormalResidentCallback callback) {
        this.callback = callback;
        show();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int i = 0;
        int screenWidth = 0;
        int screenHeight = 0;
        if (windowManager != null) {
            screenWidth = windowManager.getDefaultDisplay().getWidth();
        }
        if (windowManager != null) {
            screenHeight = windowManager.getDefaultDisplay().getHeight();
        }
        // On a 1600 px wide screen half is 800 > 640, so the panel is 800 px wide; on 1080 px half
        // is 540, so it takes 9/10, that is 972 px.
        if ((screenWidth / 2) > 640) {
            i = screenWidth / 2;
        } else {
            i = screenWidth * 9 / 10;
        }
        this.getWindow().setLayout(i, screenHeight);

        this.getWindow().setGravity(Gravity.END);
    }

    private void initView() {
        mBackView = findViewById(R.id.chose_business_dialog_back_id);
        mConfirmView = findViewById(R.id.chose_business_dialog_confirm_id);
        mReselectView = findViewById(R.id.choose_business_dialog_reselect_id);
        mCheckStatusRadioGroup = (RadioGroup) findViewById(R.id.abnormal_select_menu_status_radio_group);
        mCheckDateRadioGroup1 = (RadioGroup) findViewById(R.id.abnormal_select_menu_date_radio_group1);
        mCheckDateRadioGroup2 = (RadioGroup) findViewById(R.id.abnormal_select_menu_date_radio_group2);
        mPeopleTypeGridView = (ScrolledGridView) findViewById(R.id.abnormal_select_menu_people_type_list);
        initRadioGroup(selectData);
    }


    /**
     * Date ids for all, 7 and 3 days live in the first group and 15 and 30 in the second, so
     * exactly one group is checked and the other cleared; any other id leaves both as they are.
     */
    private void initRadioGroup(PeopleInfoSelectData selectData) {
        if (selectData.getAbnormalDateId() > 0) {
            switch (selectData.getAbnormalDateId()) {
                case R.id.abnormal_select_menu_date_all:
                case R.id.abnormal_select_menu_date_7:
                case R.id.abnormal_select_menu_date_3:
                    mCheckDateRadioGroup1.check(selectData.getAbnormalDateId());
                    mCheckDateRadioGroup2.clearCheck();
                    break;
                case R.id.abnormal_select_menu_date_15:
                case R.id.abnormal_select_menu_date_30:
                    mCheckDateRadioGroup2.check(selectData.getAbnormalDateId());
                    mCheckDateRadioGroup1.clearCheck();
                    break;
                default:
                    break;
            }
        }

        // State 1 checks the to-do button, 2 the done button, and null or any other value leaves
        // no status checked.
        if (selectData.getAbnormalState() != null) {
            if (selectData.getAbnormalState().equals(1L)) {
                mCheckStatusRadioGroup.check(R.id.abnormal_select_menu_status_to_do);
            } else if (selectData.getAbnormalState().equals(2L)) {
                mCheckStatusRadioGroup.check(R.id.abnormal_select_menu_status_done);
            } else {
                mCheckStatusRadioGroup.clearCheck();
            }
        } else {
            mCheckStatusRadioGroup.clearCheck();
        }
    }

    private void initListener() {
        mBackView.setOnClickListener(this);
        mConfirmView.setOnClickListener(this);
        mReselectView.setOnClickListener(this);

        mCheckStatusRadioGroup.setOnCheckedChangeListener(this);
        mCheckDateRadioGroup1.setOnCheckedChangeListener(this);
        mCheckDateRadioGroup2.setOnCheckedChangeListener(this);

        mPeopleTypeGridView.setAdapter(multiSelectBtnAdapter);

    }

    @Override
    public void onClick(View v) {
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.choose_business_dialog_reselect_id:
                reSelectData();
                break;
            case R.id.chose_business_dialog_back_id:
                dismiss();
                break;
            case R.id.chose_business_dialog_confirm_id:
                // Disabling the button makes further taps on it do nothing while the dialog
                // closes.
                mConfirmView.setEnabled(false);
                callback.onResidentSelect(selectData);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The check() calls run through onCheckedChanged, so selectData ends with the all-dates id and
     * state 1, and checking the first date group clears the second.
     */
    private void reSelectData() {
        multiSelectBtnAdapter.clearSelect();
        multiSelectBtnAdapter.notifyDataSetChanged();
        mCheckDateRadioGroup1.check(R.id.abnormal_select_menu_date_all);
        mCheckStatusRadioGroup.check(R.id.abnormal_select_menu_status_to_do);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // The two date groups act as one: checking in one clears the other
        if (!changeGroup) {
            changeGroup = true;
            if (radioGroup == mCheckDateRadioGroup1) {
                mCheckDateRadioGroup2.clearCheck();
            } else if (radioGroup == mCheckDateRadioGroup2) {
                mCheckDateRadioGroup1.clearCheck();
            }
            changeGroup = false;
        }
        // After the clearing above, at most one date group holds a check, so selectData gets that
        // id; if neither is checked the stored date id is kept.
        if (radioGroup == mCheckDateRadioGroup1 || radioGroup == mCheckDateRadioGroup2) {
            if (mCheckDateRadioGroup1.getCheckedRadioButtonId() != View.NO_ID) {
                selectData.setAbnormalDateId(mCheckDateRadioGroup1.getCheckedRadioButtonId());
            } else if (mCheckDateRadioGroup2.getCheckedRadioButtonId() != View.NO_ID) {
                selectData.setAbnormalDateId(mCheckDateRadioGroup2.getCheckedRadioButtonId());
            }
        } else if (radioGroup == mCheckStatusRadioGroup) {
            // Maps the checked button back to the state codes that initRadioGroup reads: done is
            // 2, to do is 1, and no check stores null.
            if (radioGroup.getCheckedRadioButtonId() == R.id.abnormal_select_menu_status_done) {
                selectData.setAbnormalState(2L);
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.abnormal_select_menu_status_to_do) {
                selectData.setAbnormalState(1L);
            } else {
                selectData.setAbnormalState(null);
            }
        }
    }

    public interface ChooseAbnormalResidentCallback {
        void onResidentSelect(PeopleInfoSelectData selectData);
    }
}
