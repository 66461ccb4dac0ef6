/*
 * Filter panel anchored to the screen's end edge for choosing resident criteria: a multi-select
 * grid of crowd types, a grid of package levels and two date radio groups. Every choice is written
 * straight into the PeopleInfoSelectData it was given. Construction fills the grids, and crowd
 * types are fetched from the dictionary service only when the data holds none. onCreate inflates
 * the layout and restores earlier radio choices. display() stores the callback, shows the dialog
 * and sizes it, and confirm hands the same mutated object back. The source page string hides the
 * date sections for "my" and drops one crowd type for "importantCrowd".
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.info.PeopleInfoSelectData;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.slidedialog.SlideItemInfo;
import com.telvevio.doctorcareapp.view.workspace.common.MenuMultiSelectBtnAdapter;
import com.telvevio.doctorcareapp.view.workspace.common.ScrolledGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择签约居民信息（包含签约居民  套餐情况）
 */
public class SlideDialogSelectSignResident extends AlertDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View mConfirmView;
    // 对话框结果接口
    private ChooseResidentCallback callback;
    private View mBackView;
    private View mReselectView;

    private ScrolledGridView mPeoPleTypeGridView;
    private ScrolledGridView mPackageGridView;
    private MenuMultiSelectBtnAdapter multiSelectBtnPeopleTypeAdapter;
    private MenuMultiSelectBtnAdapter multiSelectBtnPackageAdapter;
    private Context mContext;
    /**
     * Shared with the caller and edited in place. The radio ids stored here are view ids, or -1
     * after a group is cleared.
     */
    private PeopleInfoSelectData selectData;
    /**
     * Never assigned in this class, so getSelectData receives null and falls back to
     * DictionaryProxy.getInstance.
     */
    private DictionaryProxy mDictionaryProxy;
    private ResidentProxy mResidentProxy;
    private RadioGroup mDocDateGroup;
    private RadioGroup mServiceDateGroup;
    private PersonProxy mPersonProxy;
    private LinearLayout docGroupLl;
    private LinearLayout timeLl;
    /**
     * Must not be null, because it is compared with equals in initView and in the dictionary
     * callback. The empty default turns off both special cases.
     */
    private String mfrom = "";

    /**
     * Sets no fields and loads no data, unlike the two constructors below.
     */
    public SlideDialogSelectSignResident(Context context) {
        super(context);
    }

    // 结果接口，用户处理对话框结果
    public interface ChooseResidentCallback {
        void onResidentSelect(PeopleInfoSelectData mResidentSelect);
    }

    /**
     * 构造函数
     *
     * @param context                   上下文
     * @param theme                     主题id
     * @param peopleInfoSelectNativeRef 原先选择数据对象(内部改变，其它对象值不改变)
     */
    public SlideDialogSelectSignResident(Context context, int theme, PeopleInfoSelectData peopleInfoSelectNativeRef) {
        super(context, theme);
        this.mContext = context;
        this.selectData = peopleInfoSelectNativeRef;
        // Grid data is requested before onCreate, so the dictionary reply may arrive before or
        // after the grids exist. The adapters created in initData hold the data either way.
        initData();
    }
    /**
     * 构造函数
     *
     * @param context                   上下文
     * @param theme                     主题id
     * @param peopleInfoSelectNativeRef 原先选择数据对象(内部改变，其它对象值不改变)
     * @param from                      来源页面，如 my、importantCrowd
     */
    public SlideDialogSelectSignResident(Context context, int theme,
                                         PeopleInfoSelectData peopleInfoSelectNativeRef, String from) {
        super(context, theme);
        this.mContext = context;
        this.selectData = peopleInfoSelectNativeRef;
        // Set before initData so the dictionary callback sees the source page.
        this.mfrom=from;
        initData();
    }

    private void initData() {
        // The adapters start with empty lists so data can be loaded into them before onCreate
        // creates the grid views.
        if (null == multiSelectBtnPackageAdapter) {
            List<SlideItemInfo> tmp = new ArrayList<>();
            multiSelectBtnPackageAdapter = new MenuMultiSelectBtnAdapter(mContext, tmp);
        }
        if (null == multiSelectBtnPeopleTypeAdapter) {
            List<SlideItemInfo> tmp = new ArrayList<>();
            multiSelectBtnPeopleTypeAdapter = new MenuMultiSelectBtnAdapter(mContext, tmp);
        }
        getSelectData(mDictionaryProxy, mResidentProxy);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_sign_resident_select_menu);
        initView();
        initListener();
    }

    /**
     * Must be used instead of plain show(), because confirm calls the callback set here.
     */
    public void display(ChooseResidentCallback cb) {
        this.callback = cb;
        // Showing the dialog first runs onCreate, so the window is sized after its content exists.
        this.show();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        // Width is half the screen if that exceeds 640 px, otherwise nine tenths of it. A 1080 px
        // screen gives 540, which is too narrow, so 972; a 1920 px screen keeps 960. Height is the
        // full screen.
        int dialogWidth = screenWidth / 2;
        if (dialogWidth <= 640) {
            dialogWidth = screenWidth * 9 / 10;
        }
        this.getWindow().setLayout(dialogWidth, screenHeight);
        this.getWindow().setGravity(Gravity.END);
    }

    private void initView() {
        mBackView = (View) findViewById(R.id.chose_business_dialog_back_id);
        mConfirmView = (View) findViewById(R.id.chose_business_dialog_confirm_id);
        mReselectView = (View) findViewById(R.id.choose_business_dialog_reselect_id);
        mPeoPleTypeGridView = (ScrolledGridView) findViewById(R.id.sign_resident_select_menu_people_type_list);
        mPackageGridView = (ScrolledGridView) findViewById(R.id.sign_resident_select_menu_package_list);
        mDocDateGroup = (RadioGroup) findViewById(R.id.sign_resident_select_menu_date_doc_group);
        mServiceDateGroup = (RadioGroup) findViewById(R.id.sign_resident_select_menu_date_service_group);
        docGroupLl = (LinearLayout) findViewById(R.id.sign_resident_select_menu_date_doc_group_ll);
        timeLl = (LinearLayout) findViewById(R.id.sign_resident_select_menu_date_service_group_ll);
        // The "my" source page hides both date sections.
        if(mfrom.equals("my")){
            docGroupLl.setVisibility(View.GONE);
            timeLl.setVisibility(View.GONE);
        }
        // Restores radio choices saved during an earlier opening; ids of 0 or below, including -1
        // after clearing, are skipped.
        if (selectData.getDocDateId() > 0) {
            mDocDateGroup.check(selectData.getDocDateId());
        }
        if (selectData.getServiceDateId() > 0) {
            mServiceDateGroup.check(selectData.getServiceDateId());
        }
    }

    /**
     * 设置监听器
     */
    private void initListener() {
        mBackView.setOnClickListener(this);
        mConfirmView.setOnClickListener(this);
        mReselectView.setOnClickListener(this);
        mPeoPleTypeGridView.setAdapter(multiSelectBtnPeopleTypeAdapter);
        mPackageGridView.setAdapter(multiSelectBtnPackageAdapter);
        mDocDateGroup.setOnCheckedChangeListener(this);
        mServiceDateGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 设置监听事件
     */
    @Override
    public void onClick(View v) {
        if(StaticMethod.enableClick()==false){
            return;
        }
        switch (v.getId()) {
            case R.id.chose_business_dialog_back_id:
                this.dismiss();
                break;
            case R.id.choose_business_dialog_reselect_id:
                reSelectData();
                break;
            case R.id.chose_business_dialog_confirm_id:
                // Disabled before the callback so that a second tap cannot confirm twice.
                mConfirmView.setEnabled(false);
                // Hands back the same object the caller supplied, which now carries all the
                // choices.
                callback.onResidentSelect(selectData);
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == mDocDateGroup) {
            // Stores the checked button's view id, which is -1 after clearCheck.
            selectData.setDocDateId(group.getCheckedRadioButtonId());
        } else if (group == mServiceDateGroup) {
            selectData.setServiceDateId(group.getCheckedRadioButtonId());
        }
    }

    private void getSelectData(DictionaryProxy dictionaryProxy, ResidentProxy residentProxy) {
        // 人群类型
        if (null == selectData.getGroupTypes() || selectData.getGroupTypes().size() == 0) {
            // Reached only when the data has no crowd types. A non-empty list from an earlier
            // opening goes to the else branch and keeps its selections.
            if (null == dictionaryProxy) {
                dictionaryProxy = DictionaryProxy.getInstance(mContext);
            }
            dictionaryProxy.wordPeopleSort(new ResultListCallback<OutDictionary>() {
                @Override
                public void onResultListSuccess(List<OutDictionary> list) {
                    // Guards against a reply that arrives when the data or the adapter is missing.
                    if (selectData == null || null == multiSelectBtnPeopleTypeAdapter) {
                        return;
                    }
                    if (selectData.getGroupTypes() == null) {
                        selectData.setGroupTypes(new ArrayList<>());
                    }
                    // Each entry becomes an unselected item keyed by its dictionary code and is
                    // appended to the shared list.
                    for (int i = 0; i < list.size(); i++) {
                        SlideItemInfo slideItemInfo = new SlideItemInfo();
                        slideItemInfo.setId(list.get(i).getBianma());
                        slideItemInfo.setTitle((list.get(i).getName()));
                        slideItemInfo.setIsSelected(false);
                        // For the importantCrowd source, the entry with this fixed name is left
                        // out.
                        if(mfrom.equals("importantCrowd")&&"健康居民".equals(list.get(i).getName())){

                        }else{
                            selectData.getGroupTypes().add(slideItemInfo);
                        }

                    }
                    multiSelectBtnPeopleTypeAdapter.reFreshData(selectData.getGroupTypes());
                    multiSelectBtnPeopleTypeAdapter.notifyDataSetChanged();
                }

                // Failure is ignored. The grid stays empty and the crowd-type list in selectData
                // is not set, so the next construction fetches again.
                @Override
                public void onFail(int errorCode, String message, String... args) {

                }
            });
        } else {
            multiSelectBtnPeopleTypeAdapter.reFreshData(selectData.getGroupTypes());
            multiSelectBtnPeopleTypeAdapter.notifyDataSetChanged();
        }
        // Package levels are two fixed entries, created unselected only when none exist. Otherwise
        // the earlier list and its selections are reused.
        if (null == selectData.getPackageLevels() || selectData.getPackageLevels().isEmpty()) {
            if (selectData.getPackageLevels() == null) {
                selectData.setPackageLevels(new ArrayList<>());
            }
            SlideItemInfo slideItemInfo = new SlideItemInfo();
            slideItemInfo.setId("pt_01");
            slideItemInfo.setTitle("基础套餐");
            slideItemInfo.setIsSelected(false);
            selectData.getPackageLevels().add(slideItemInfo);
            SlideItemInfo slideItemInfo1 = new SlideItemInfo();
            slideItemInfo1.setId("pt_02");
            slideItemInfo1.setTitle("个性化套餐");
            slideItemInfo1.setIsSelected(false);
            selectData.getPackageLevels().add(slideItemInfo1);
            multiSelectBtnPackageAdapter.reFreshData(selectData.getPackageLevels());
            multiSelectBtnPackageAdapter.notifyDataSetChanged();
        } else {
            multiSelectBtnPackageAdapter.reFreshData(selectData.getPackageLevels());
            multiSelectBtnPackageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置数据
     */
    private void reSelectData() {
        // Clears the grid selections but keeps their items. The doc date group moves to its "all"
        // button and the service date group to none, and each change passes through
        // onCheckedChanged into selectData.
        multiSelectBtnPeopleTypeAdapter.clearSelect();
        multiSelectBtnPeopleTypeAdapter.notifyDataSetChanged();
        multiSelectBtnPackageAdapter.clearSelect();
        multiSelectBtnPackageAdapter.notifyDataSetChanged();
        mDocDateGroup.check(R.id.sign_resident_select_menu_doc_all);
        mServiceDateGroup.clearCheck();
    }

}
