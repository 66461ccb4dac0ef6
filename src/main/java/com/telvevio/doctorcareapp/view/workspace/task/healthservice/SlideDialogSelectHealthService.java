/*
 * Shows a right-side filter dialog where the user picks health-service types, statuses and a
 * start/end date range, then hands the edited HealthServiceSelectData back through
 * ChooseHealthServiceCallback. Construction runs initData, which creates the two multi-select
 * adapters and then either reuses the type and status lists already in the select data or fetches
 * them from DictionaryProxy and fills the adapters when each reply arrives. onCreate, which runs
 * on the first show, inflates the layout, binds the date texts and attaches listeners and
 * adapters. display must be called to register the callback and size the window. Every edit
 * mutates the same selectData object that the caller passed in.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.info.HealthServiceSelectData;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.slidedialog.SlideItemInfo;
import com.telvevio.doctorcareapp.view.workspace.common.MenuMultiSelectBtnAdapter;
import com.telvevio.doctorcareapp.view.workspace.common.ScrolledGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SlideDialogSelectHealthService extends AlertDialog implements View.OnClickListener {
    private Context mContext;
    private View mBackView;
    private View mConfirmView;
    private View mReselectView;

    /**
     * The filter state the dialog edits in place; the constructor stores the caller's object, so
     * confirm returns that same instance.
     */
    private HealthServiceSelectData selectData;
    private ScrolledGridView mServiceTypeGridView ;
    private ScrolledGridView mServiceStatusGridView ;
    private TextView mStartDateView;
    private TextView mEndDateView;
    private MenuMultiSelectBtnAdapter multiSelectBtnServiceTypeAdapter;
    private MenuMultiSelectBtnAdapter multiSelectBtnServiceStatusAdapter;

    /**
     * Set only by display; the confirm button calls it, so the dialog must be opened through
     * display rather than a bare show.
     */
    private ChooseHealthServiceCallback callback;
    public interface ChooseHealthServiceCallback {
        void onHealthServiceSelect(HealthServiceSelectData selectData);

    }
    private DictionaryProxy mDictionaryProxy;


    /**
     * initData runs here, before onCreate, so the adapters exist and the dictionary requests are
     * under way before any view is bound.
     */
    public SlideDialogSelectHealthService(Context context, int themeResId, HealthServiceSelectData vo) {
        super(context,themeResId);
        this.mContext = context;
        this.selectData = vo;

        initData();
    }

    /**
     * The adapters must exist before getSelectData runs, because its else branches and async
     * callbacks refresh them directly.
     */
    private void initData() {
        if (null == multiSelectBtnServiceTypeAdapter) {
            ArrayList<SlideItemInfo> list = new ArrayList<SlideItemInfo>();
            multiSelectBtnServiceTypeAdapter = new MenuMultiSelectBtnAdapter(mContext, list);
        }
        if (null == multiSelectBtnServiceStatusAdapter) {
            ArrayList<SlideItemInfo> list = new ArrayList<SlideItemInfo>();
            multiSelectBtnServiceStatusAdapter = new MenuMultiSelectBtnAdapter(mContext, list);
        }
        // mDictionaryProxy is passed as it stands; getSelectData falls back to
        // DictionaryProxy.getInstance whenever it receives null.
        getSelectData(mDictionaryProxy);
    }

    public void setData(HealthServiceSelectData vo) {
        this.selectData = vo;

    }

    public SlideDialogSelectHealthService(Context context) {
        super(context);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_health_service_select_menu);
        initView();
        initListener();
    }

    /**
     * show comes first so that onCreate has run and the window exists before it is resized; on a
     * 1080 by 1920 screen the dialog becomes 972 wide and full height, pinned to the end edge.
     */
    public void display(ChooseHealthServiceCallback callback) {
        this.callback = callback;
        show();

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        Window window = getWindow();
        window.setLayout(width*9/10, height);
        window.setGravity(Gravity.END);
    }

    private void initView() {
        mBackView = this.findViewById(R.id.chose_business_dialog_back_id);
        mConfirmView = this.findViewById(R.id.chose_business_dialog_confirm_id);
        mReselectView = this.findViewById(R.id.choose_business_dialog_reselect_id);
        mServiceTypeGridView = (ScrolledGridView)this.findViewById(R.id.health_service_select_menu_type_list);
        mServiceStatusGridView = (ScrolledGridView)this.findViewById(R.id.health_service_select_menu_status_list);
        mStartDateView = (TextView)this.findViewById(R.id.health_service_select_menu_start);
        mEndDateView = (TextView)this.findViewById(R.id.health_service_select_menu_end);
        // Stored dates are parsed with getDateByStr and redisplayed in the output format; a null
        // date leaves the text view empty.
        if(selectData.getStartDate() != null) {
            Date date = StaticMethod.getDateByStr(selectData.getStartDate());
            mStartDateView.setText(StaticMethod.outNormalDateFormat.format(date));
        }
        if(selectData.getEndDate() != null) {
            Date date = StaticMethod.getDateByStr(selectData.getEndDate());
            mEndDateView.setText(StaticMethod.outNormalDateFormat.format(date));
        }
    }

    private void initListener() {
        mBackView.setOnClickListener(this);
        mConfirmView.setOnClickListener(this);
        mReselectView.setOnClickListener(this);
        mStartDateView.setOnClickListener(this);
        mEndDateView.setOnClickListener(this);
        // The adapters were filled, or are awaiting dictionary data, since construction; attaching
        // them here lets the grids show whatever they hold now.
        mServiceTypeGridView.setAdapter(multiSelectBtnServiceTypeAdapter);
        mServiceStatusGridView.setAdapter(multiSelectBtnServiceStatusAdapter);
    }

    @Override
    public void onClick(View view) {
        // Any tap is ignored when StaticMethod.enableClick() returns false.
        if (!StaticMethod.enableClick()) {
            return ;
        }
        switch (view.getId()) {
            case R.id.choose_business_dialog_reselect_id:
                reSelectData();
                break;
            case R.id.chose_business_dialog_back_id:
                dismiss();
                break;
            case R.id.chose_business_dialog_confirm_id:
                // Disabling confirm before the callback and dismiss keeps a second tap from
                // delivering the selection twice.
                mConfirmView.setEnabled(false);
                callback.onHealthServiceSelect(selectData);
                dismiss();
                break;
            case R.id.health_service_select_menu_end:
                getDate(view, false);
                break;
            case R.id.health_service_select_menu_start:
                getDate(view, true);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a date picker for the start field when isStart is true and for the end field
     * otherwise. The picker is seeded from the stored date, and the listener checks the chosen
     * date against the other bound before it stores anything.
     */
    private void getDate(final View view, final boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        // A null or unparsable stored date throws inside parse and is caught, so the picker then
        // opens on today.
        try {
            if(isStart) {
                calendar.setTime(StaticMethod.inNormalDateFormat.parse(selectData.getStartDate()));
            } else {
                calendar.setTime(StaticMethod.inNormalDateFormat.parse(selectData.getEndDate()));
            }
        } catch (Exception e) {
            calendar.setTime(new Date());
        }
        DatePickerDialog.OnDateSetListener listener = (datePicker, year, month, day) -> {
            // The same calendar that seeded the picker is reused, so only year, month and day
            // change and the other time fields keep their earlier values.
            calendar.set(year, month, day);
            //设置显示
            String str = StaticMethod.outNormalDateFormat.format(calendar.getTime());

            // Two formats are kept: the output format for the text view and the input format for
            // the value stored in selectData and compared here.
            String dateStr = StaticMethod.inNormalDateFormat.format(calendar.getTime());
            if(isStart) {
                // Dates are compared as formatted strings; a start that sorts after the stored end
                // shows a toast and returns, leaving both the stored value and the displayed text
                // unchanged.
                if(null != selectData.getEndDate() && dateStr.compareTo(selectData.getEndDate()) >= 1) {
                    ToastUtil.showShortToast(mContext, "开始日期不能大于截止日期");
                    return ;
                } else {
                    selectData.setStartDate(dateStr);
                }
            } else {
                // The mirror check for the end date: a value that sorts before the stored start is
                // refused in the same way, and a null start skips the check.
                if(null != selectData.getStartDate() && dateStr.compareTo(selectData.getStartDate()) <= -1) {
                    ToastUtil.showShortToast(mContext, "截止日期不能小于开始日期");
                    return ;
                } else {
                    selectData.setEndDate(dateStr);
                }
            }
            ((TextView) view).setText(str);
        } ;
        new DatePickerDialog(getContext(), listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Each of the two lists is fetched only when it is null or empty; a non-empty list is handed
     * to its adapter as is, so selections made in an earlier session survive.
     */
    private void getSelectData(DictionaryProxy dp) {
        if(null == selectData) {
            selectData = new HealthServiceSelectData();
        }

        if(null == selectData.getServiceType() || selectData.getServiceType().size() == 0) {
            if(null == dp) {
                dp = DictionaryProxy.getInstance(mContext);
            }
            // The reply arrives asynchronously; each dictionary entry becomes an unselected
            // SlideItemInfo appended to selectData's list, and the adapter is then refreshed with
            // that list.
            dp.wordServiceType(new ResultListCallback<OutDictionary>() {
                @Override
                public void onResultListSuccess(List<OutDictionary> outList) {
                    if(null == selectData || null == multiSelectBtnServiceTypeAdapter) {
                        return ;
                    }

                    if(null == selectData.getServiceType()) {
                        selectData.setServiceType(new ArrayList<SlideItemInfo>());
                    }
                    for(int i=0; i<outList.size(); i++) {
                        SlideItemInfo info = new SlideItemInfo();
                        info.setId(outList.get(i).getBianma());
                        info.setTitle(outList.get(i).getName());
                        info.setIsSelected(false);
                        selectData.getServiceType().add(info);
                    }
                    multiSelectBtnServiceTypeAdapter.reFreshData(selectData.getServiceType());
                    multiSelectBtnServiceTypeAdapter.notifyDataSetChanged();
                }
                // A failed request leaves the list empty, so the next dialog built on this
                // selectData asks again.
                @Override
                public void onFail(int errorCode, String errorMessage, String... failData) {
                }
            });
        } else {
            // The existing list is reused without reloading, keeping each item's selected flag.
            multiSelectBtnServiceTypeAdapter.reFreshData(selectData.getServiceType());
            multiSelectBtnServiceTypeAdapter.notifyDataSetChanged();
        }

        if(null == selectData.getServiceStatus() || selectData.getServiceStatus().size() == 0) {
            if(null == dp) {
                dp = DictionaryProxy.getInstance(mContext);
            }
            // The status list follows the same load-or-reuse path as the type list above, using
            // the job-status dictionary.
            dp.wordJobStatus(new ResultListCallback<OutDictionary>() {
                @Override
                public void onResultListSuccess(List<OutDictionary> outList) {
                    if(null == selectData || null == multiSelectBtnServiceStatusAdapter) {
                        return ;
                    }
                    if(null == selectData.getServiceStatus()) {
                        selectData.setServiceStatus(new ArrayList<SlideItemInfo>());
                    }
                    for(int i=0; i<outList.size(); i++) {
                        SlideItemInfo info = new SlideItemInfo();
                        info.setId(outList.get(i).getBianma());
                        info.setTitle(outList.get(i).getName());
                        info.setIsSelected(false);
                        selectData.getServiceStatus().add(info);
                    }
                    multiSelectBtnServiceStatusAdapter.reFreshData(selectData.getServiceStatus());
                    multiSelectBtnServiceStatusAdapter.notifyDataSetChanged();
                }
                @Override
                public void onFail(int errorCode, String errorMessage, String... failData) {
                }
            });
        } else {
            multiSelectBtnServiceStatusAdapter.reFreshData(selectData.getServiceStatus());
            multiSelectBtnServiceStatusAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Reset clears only the selection flags and both dates; the loaded type and status lists stay,
     * so the user can choose again without a reload.
     */
    private void reSelectData() {
        multiSelectBtnServiceTypeAdapter.clearSelect();
        multiSelectBtnServiceTypeAdapter.notifyDataSetChanged();
        multiSelectBtnServiceStatusAdapter.clearSelect();
        multiSelectBtnServiceStatusAdapter.notifyDataSetChanged();
        selectData.setStartDate(null);
        mStartDateView.setText(null);
        selectData.setEndDate(null);
        mEndDateView.setText(null);
    }


}
