/*
 * Builds a task home screen inside a workspace fragment: a team banner image, six shortcut buttons
 * (four of which show counts), a search box, a short list of up to three service people, and entry
 * points to other screens. resumeView drives loading: on the first run it shows a looping loading
 * animation, on later runs it redraws from cached fields, and then it always calls initData, whose
 * network callbacks fill both the views and those fields. The fields go into the saved-instance
 * Bundle and resetViewState reads them back, so a recreated fragment can redraw before the server
 * answers. Clicks, list item clicks and popup choices all come back to this class, which starts
 * other activities or camera intents.
 */
package com.telvevio.doctorcareapp.view.workspace.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.telvevio.atlas.log.Dog;
import com.telvevio.cardtool.CardScanActivity;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutHospitalInfo;
import com.telvevio.dhcontrol.model.OutInfoNumber;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutServiceTeam;
import com.telvevio.dhcontrol.model.TaskOverviewViewInfo;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.dhcontrol.proxy.TaskProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.BigButtonWithImg;
import com.telvevio.doctorcareapp.view.workspace.common.ScrolledListView;
import com.telvevio.doctorcareapp.view.workspace.task.abnormal.AbnormalActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.HospitalActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.ServicePersonalWaitActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter.IndividuationServiceAdapter;
import com.telvevio.doctorcareapp.view.workspace.task.importantcrowd.ImportantCrowdActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordCardActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskSignActivity;
import com.telvevio.doctorcareapp.view.workspace.task.tofile.ToFileResidentActivity;
import com.telvevio.uilibrary.launcher.workspace.IWorkspace;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.umeng.analytics.MobclickAgent;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 管家任务界面
 */
public class TaskWorkspace extends IWorkspace implements View.OnClickListener, AdapterView.OnItemClickListener, PopUpSelectView.OnPopUpItemClickListener {
    private final Dog dog = Dog.getDog("doctorapp", TaskWorkspace.class);
    private TaskProxy mTaskProxy;
    private InputMethodManager imm;
    /**
     * The same page name goes to MobclickAgent.onPageStart in resumeView and to onPageEnd in
     * onPause, so the two calls pair up.
     */
    private final String mPageName = "/Home";

    private ImageView mZxingView;//二维码扫描
    private ImageView mMainTeamView;
    private ScrolledListView mIndividuationServiceListView;
    private View mIndividuationServiceTitleView;
    private IndividuationServiceAdapter mIndividuationServiceAdapter;
    private List<String> listCreateMenu;
    /**
     * Last counts shown on the buttons, kept so resumeView and the saved state can redraw them
     * without a new request.
     */
    private OutInfoNumber mInfoNumber;
    private LinearLayout loading;
    private ImageView loadingIv;

    private ClearEditTextView mSearchTextView;
    private ImageView mSearchImageView;

    private View mTaskResidentView;//我的居民
    private View mTaskImportantView;//重点关注人群
    private View mTaskExceptionView;//异常指标提醒
    private View mTaskDocView;//待建档
    private View mTaskRenewView;
    private View mTaskMoreView;

    /**
     * Up to three people from the latest service list, held as separate fields so each can be
     * saved in the Bundle under its own key.
     */
    private OutPeopleInfo mOutPeopleInfoIndividuation1;
    private OutPeopleInfo mOutPeopleInfoIndividuation2;
    private OutPeopleInfo mOutPeopleInfoIndividuation3;

    /**
     * Stays true until the task overview first loads. It decides between showing the loading
     * animation and redrawing cached data, and it limits error toasts to the first load.
     */
    private boolean isFirst = true;
    /**
     * Banner image value from the last team response that had one, reused on later resumes.
     */
    private String headImage;

    /**
     * The title and the task_main layout id travel in the arguments Bundle, so a recreated
     * fragment still has them.
     */
    public static TaskWorkspace newInstance(String title) {
        TaskWorkspace workspace = new TaskWorkspace();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("layout", R.layout.task_main);
        workspace.setArguments(args);
        return workspace;
    }

    @Override
    public void defaultView(View root) {
        // Views must be found before listeners are attached, because initListener uses the fields
        // that initView sets.
        initView(root);
        initListener();
    }

    @Override
    public void resumeView() {
        MobclickAgent.onPageStart(mPageName);
        // On the first run the animation is made visible and its start is posted to loadingIv, so
        // it runs from the view's message queue instead of at once.
        if (isFirst) {
            frameAnimation.setVisible(true, true);
            loadingIv.post(new Starter());
            loading.setVisibility(View.VISIBLE);

        }else{
            // Later runs hide the loading views and redraw from whatever the fields hold, whether
            // earlier callbacks set them or resetViewState restored them.
            frameAnimation.setVisible(false, false);
            loadingIv.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(headImage)){
                setTeamHeadImg(headImage);
            }

            if(mInfoNumber != null){
                initViewWithData(mInfoNumber);
            }
            // The three single fields are rebuilt into a list with nulls skipped; passing false
            // keeps initIndividuationService from overwriting those fields again.
            List<OutPeopleInfo> list = new ArrayList<>();
            if(mOutPeopleInfoIndividuation1 != null){
                list.add(mOutPeopleInfoIndividuation1);
            }
            if(mOutPeopleInfoIndividuation2 != null){
                list.add(mOutPeopleInfoIndividuation2);
            }
            if(mOutPeopleInfoIndividuation3 != null){
                list.add(mOutPeopleInfoIndividuation3);
            }
            initIndividuationService(list, false);
            dog.i("infoNumber:" + mInfoNumber);
        }
        // Both branches still refresh from the server, so the cached values are replaced once the
        // responses arrive.
        initData();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }


    @Override
    public void resetViewState(Bundle saveInstanceState) {
        // With a null Bundle the defaults stay, so isFirst remains true and the loading animation
        // shows.
        if(saveInstanceState != null){
            isFirst = saveInstanceState.getBoolean("isFirst");
            headImage = saveInstanceState.getString("headImage");
            mInfoNumber = (OutInfoNumber) saveInstanceState.getSerializable("infoNumber");
            mOutPeopleInfoIndividuation1 = (OutPeopleInfo) saveInstanceState.getSerializable("mOutPeopleInfoIndividuation1");
            mOutPeopleInfoIndividuation2 = (OutPeopleInfo) saveInstanceState.getSerializable("mOutPeopleInfoIndividuation2");
            mOutPeopleInfoIndividuation3 = (OutPeopleInfo) saveInstanceState.getSerializable("mOutPeopleInfoIndividuation3");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match the ones read back in resetViewState.
        outState.putBoolean("isFirst", isFirst);
        outState.putString("headImage", headImage);
        outState.putSerializable("infoNumber", mInfoNumber);
        outState.putSerializable("mOutPeopleInfoIndividuation1", mOutPeopleInfoIndividuation1);
        outState.putSerializable("mOutPeopleInfoIndividuation2", mOutPeopleInfoIndividuation2);
        outState.putSerializable("mOutPeopleInfoIndividuation3", mOutPeopleInfoIndividuation3);
        super.onSaveInstanceState(outState);
    }

    //工作台页面的动画
    private AnimationDrawable frameAnimation;

    private void initData() {
        // The proxy is obtained here rather than in initView, so getServicePeoples and the
        // overview request below depend on this line running first.
        mTaskProxy = TaskProxy.getInstance(context);
        PersonProxy.getInstance(context).getDoctorTeamInfo(null, new ResultBeanCallback<OutServiceTeam>() {

            @Override
            public void onGetDataSuccess(OutServiceTeam outServiceTeam) {
                // The banner changes only when a non-empty image value arrives; a failure or an
                // empty value keeps the current image.
                if(outServiceTeam != null){
                    if (mMainTeamView != null && !TextUtils.isEmpty(outServiceTeam.getHeadImg())) {
                        headImage = outServiceTeam.getHeadImg();
                        setTeamHeadImg(headImage);
                    }
                }
            }
            @Override
            public void onFail(int errorCode, String errorMsg, String... result) {

            }
        });

        // Entries for the create popup; their order must match positions 0, 1 and 2 as handled in
        // onPopUpItemClick.
        listCreateMenu = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.task_recode_new_menu)));

        getServicePeoples();

        //首页
        mTaskProxy.getTaskOverview(new ResultBeanCallback<TaskOverviewViewInfo>() {
            @Override
            public void onGetDataSuccess(TaskOverviewViewInfo taskOverviewViewInfo) {
                // A success ends the first-load state, so later failures show no toast.
                isFirst = false;
                frameAnimation.stop();
                loading.setVisibility(View.GONE);

                OutInfoNumber infoNumber = taskOverviewViewInfo.getOutInfoNumber();
                // The service list inside the overview is only logged; the list on screen comes
                // from getServicePeoples instead.
                List listService = taskOverviewViewInfo.getListService();
                dog.i("onTaskOverviewSuccess:"+infoNumber+";"+listService);
                initViewWithData(infoNumber);
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... result) {
                dog.i("onTaskOverviewFail:"+errorCode+errorMsg);
                frameAnimation.stop();
                loading.setVisibility(View.GONE);
                // Toasts appear only while isFirst is true. Codes 1 and 3 show the connect-fail
                // message, any other code except 200 shows the network-fail message, and 200 shows
                // nothing. Example: a 500 on the first load shows the network-fail toast, while
                // the same error after one success shows nothing.
                if(isFirst){
                    if (errorCode == 1 || errorCode == 3) {
                        ToastUtil.showShortToast(context, R.string.toast_connect_fail);
                    } else if (errorCode != 200) {
                        ToastUtil.showShortToast(context, R.string.toast_connect_net_fail);
                    }
                }
            }
        });

        //获取登录账号的机构信息
        if (LoginProxy.getInstance(context).getLoginHospital() == null) {
            // Sent only when LoginProxy holds no hospital; both callbacks here ignore the outcome.
            PersonProxy.getInstance(context).getHospitalDetail(new ResultBeanCallback<OutHospitalInfo>() {
                @Override
                public void onGetDataSuccess(OutHospitalInfo outHospitalInfo) {

                }

                @Override
                public void onFail(int errorCode, @Nullable String errorMsg, @Nullable String... result) {

                }
            });
        }
    }

    private void getServicePeoples() {
        // Asks for page 1 with these fixed arguments. A null or empty result leaves the shown list
        // and its saved fields unchanged; otherwise true makes initIndividuationService store up
        // to three people.
        mTaskProxy.getServicePeoples(1, "pt_02", "", new ResultPageListCallback<OutPeopleInfo>(){
            @Override
            public void onResultPageListSuccess(int currentPage, int pageSize, int totalPage, int totalCount, List<OutPeopleInfo> list) {
                if(list != null && list.size() > 0){
                    initIndividuationService(list, true);
                }
            }

            @Override
            public void onFail(int errorCode, @Nullable String errorMsg, String... result) {

            }
        });
    }

    private void setTeamHeadImg(String url) {
       // EaseUserUtils turns the stored value into the avatar URL that Glide loads.
       String headImgUrl = EaseUserUtils.getAvatarUrl(url);
        // Skipped when the fragment has no activity, since this runs from network callbacks that
        // can return after the fragment is detached.
        if(getActivity() != null) {
            Glide.with(this).load(headImgUrl).dontAnimate().into(mMainTeamView);
        }
    }

    private void initView(View rootView) {
        TextView titleText = (TextView) rootView.findViewById(R.id.toolbar_title);
        titleText.setText("汇大夫健康管家");

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, used only to size the banner.
        int width = wm.getDefaultDisplay().getWidth();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);


        mMainTeamView = (ImageView) rootView.findViewById(R.id.main_team_iv);
        RelativeLayout.LayoutParams layoutParams2 =
                (RelativeLayout.LayoutParams) mMainTeamView.getLayoutParams();
        // Keeps the banner at a 1080:279 width-to-height ratio. For example, a 720-pixel-wide
        // screen gives 720 * 279 / 1080 = 186 pixels high, and integer division rounds any
        // fraction down.
        layoutParams2.height = width * 279 / 1080;
        mMainTeamView.setLayoutParams(layoutParams2);

        mZxingView = (ImageView) rootView.findViewById(R.id.task_workspace_zxing_id);
        mTaskResidentView = rootView.findViewById(R.id.task_main_center_btn_resident_id);
        mTaskImportantView = rootView.findViewById(R.id.task_main_center_btn_important_id);
        mTaskExceptionView = rootView.findViewById(R.id.task_main_center_btn_sign_exception_id);
        mTaskDocView = rootView.findViewById(R.id.task_main_center_btn_need_to_doc_id);
        mTaskRenewView = rootView.findViewById(R.id.task_main_center_btn_need_to_renew_id);
        mTaskMoreView = rootView.findViewById(R.id.task_main_center_btn_record_new_id);
        mIndividuationServiceListView = (ScrolledListView) rootView.findViewById(R.id.task_main_bottom_individuation_service_list);
        mIndividuationServiceTitleView = rootView.findViewById(R.id.task_main_bottom_individuation_service_title_id);
        loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        loadingIv = (ImageView) rootView.findViewById(R.id.iv_loading_anim);

        mSearchTextView = (ClearEditTextView) rootView.findViewById(R.id.task_workspace_search_txt_id);
        mSearchImageView = (ImageView) rootView.findViewById(R.id.task_workspace_search_btn);
        // The loading image's background must be an AnimationDrawable or this cast fails;
        // resumeView starts it and the overview callbacks stop it.
        frameAnimation = (AnimationDrawable) loadingIv.getBackground();

        mSearchTextView.addClearCallBack(new ClearEditTextView.ClearCallback() {
            @Override
            public void closeSoftKeyboard() {
                // Hides the keyboard when the clear control is used, but only while the input
                // method is active.
                if(imm.isActive()){
                    imm.hideSoftInputFromWindow(mSearchTextView.getWindowToken(), 0);
                }
            }
        });

        mSearchTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or a hardware Enter key. Returning true
                // consumes the event even when the text is empty, so the key is never passed on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (null != event &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        // HIDE_NOT_ALWAYS hides the keyboard this field opened before the screen
                        // is left.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        // The typed text goes to ImportantCrowdActivity as condition_key; the box
                        // is then cleared and unfocused, so it is empty on return.
                        Intent intent = new Intent(context, ImportantCrowdActivity.class);
                        intent.putExtra("condition_key", v.getText().toString());
                        startActivity(intent);

                        mSearchTextView.setText("");
                        mSearchTextView.clearFocus();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initViewWithData(OutInfoNumber infoNumber){
        // Caches the counts first, so resumeView and onSaveInstanceState can reuse them. Only four
        // of the six buttons show a count, and each of those views is cast to BigButtonWithImg.
        mInfoNumber = infoNumber;
        ((BigButtonWithImg) mTaskResidentView).setCount(infoNumber.getMyPeopleNum().toString());
        ((BigButtonWithImg) mTaskImportantView).setCount(infoNumber.getKeyPopulationNum().toString());
        ((BigButtonWithImg) mTaskExceptionView).setCount(infoNumber.getAbnormalDetectionNum().toString());
        ((BigButtonWithImg) mTaskDocView).setCount(infoNumber.getToFileNum().toString());
    }

    /**
     * needProcessSize true means the list came fresh from the server. Up to three people are kept
     * in the fields for saving, and the shown list is cut to three. For example, 5 people show 3.
     * With 2 people, the third field is cleared to null. False means the list was
     * already built from those fields. A new adapter is set on every call.
     */
    private void initIndividuationService(List<OutPeopleInfo> list, boolean needProcessSize) {
        if (list != null) {
            List<OutPeopleInfo> listServicePeople = list;
            if(needProcessSize){
                mOutPeopleInfoIndividuation1 = listServicePeople.size() >= 1 ? listServicePeople.get(0) : null;
                mOutPeopleInfoIndividuation2 = listServicePeople.size() >= 2 ? listServicePeople.get(1) : null;
                mOutPeopleInfoIndividuation3 = listServicePeople.size() >= 3 ? listServicePeople.get(2) : null;
                listServicePeople = listServicePeople.size() > 3 ? listServicePeople.subList(0, 3) : listServicePeople;
            }
            // Because the adapter is replaced here, onItemClick always reads positions from the
            // list currently shown.
            mIndividuationServiceAdapter = new IndividuationServiceAdapter(context);
            mIndividuationServiceListView.setAdapter(mIndividuationServiceAdapter);
            mIndividuationServiceAdapter.refreshData(listServicePeople);
            mIndividuationServiceAdapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        // This fragment handles every click: onClick tells the views apart by id, and the service
        // list goes to onItemClick instead.
        mZxingView.setOnClickListener(this);
        mSearchImageView.setOnClickListener(this);
        mTaskResidentView.setOnClickListener(this);
        mTaskImportantView.setOnClickListener(this);
        mTaskExceptionView.setOnClickListener(this);
        mTaskDocView.setOnClickListener(this);
        mTaskRenewView.setOnClickListener(this);
        mTaskMoreView.setOnClickListener(this);
        mIndividuationServiceTitleView.setOnClickListener(this);
        mIndividuationServiceListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All clicks are ignored whenever StaticMethod.enableClick returns false.
        if (StaticMethod.enableClick()) {
            switch (v.getId()) {
                case R.id.task_workspace_zxing_id://二维码扫描
                    // If the permission check returns true, the scanner starts at once. If it
                    // returns false, the lambda decides the outcome, except below API 23, which
                    // has no runtime permission requests, so the settings dialog shows directly.
                    if(StaticMethod.checkCameraPermission(context, granted -> {
                        if (granted) {
                            Intent openCameraIntent = new Intent(context,
                                    CaptureActivity.class);
                            // Started from the activity with request code 9, so the scan result
                            // goes to the activity's onActivityResult and not to this fragment's.
                            requireActivity().startActivityForResult(openCameraIntent, 9);
                        } else {
                            showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
                        }
                    })){
                        Intent openCameraIntent = new Intent(context,
                                CaptureActivity.class);
                        requireActivity().startActivityForResult(openCameraIntent, 9);
                    }else{
                        if(Build.VERSION.SDK_INT < 23){
                            showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
                        }
                    }
                    break;
                case R.id.task_main_center_btn_resident_id:
                    startActivity(new Intent(context, TaskSignActivity.class));
                    break;
                case R.id.task_main_center_btn_important_id:
                    startActivity(new Intent(context, ImportantCrowdActivity.class));
                    break;
                case R.id.task_main_center_btn_sign_exception_id:
                    startActivity(new Intent(context, AbnormalActivity.class));
                    break;
                case R.id.task_main_center_btn_need_to_doc_id:
                    startActivity(new Intent(context, ToFileResidentActivity.class));
                    break;
                case R.id.task_main_center_btn_need_to_renew_id:
                    startActivity(new Intent(context, HospitalActivity.class));
                    break;
                case R.id.task_main_center_btn_record_new_id:
                    // Opens the create popup instead of a screen; the chosen entry comes back
                    // through onPopUpItemClick with this same view id.
                    getCreateType(R.id.task_main_center_btn_record_new_id);
                    break;
                case R.id.task_main_bottom_individuation_service_title_id:
                    startActivity(new Intent(context, ServicePersonalWaitActivity.class));
                    break;
                case R.id.task_workspace_search_btn:
                    // Same search flow as the keyboard action, except the keyboard is not hidden;
                    // empty text does nothing.
                    if(!TextUtils.isEmpty(mSearchTextView.getText().toString())){
                        Intent intent = new Intent(context, ImportantCrowdActivity.class);
                        intent.putExtra("condition_key", mSearchTextView.getText().toString());
                        startActivity(intent);

                        mSearchTextView.setText("");
                        mSearchTextView.clearFocus();
                    }
                    break;
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(StaticMethod.enableClick()){
            // Only the service list is registered for item clicks, so no other id reaches a case.
            switch (parent.getId()) {
                case R.id.task_main_bottom_individuation_service_list:
                    // Reads from the current adapter, which holds at most three people, so the
                    // position maps to the person shown in that row.
                    OutPeopleInfo outServicePeople = mIndividuationServiceAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("out_people_info_key", outServicePeople);
                    Intent intent = new Intent(context, TaskResidentFileActivity.class);
                    intent.putExtras(bundle);
                    // The whole person goes into the Bundle, and the id card and person id are
                    // also passed as separate extras.
                    intent.putExtra("carId", outServicePeople.getIdCard());
                    intent.putExtra("peopleId", outServicePeople.getId());
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onPopUpItemClick(int position, int viewId) {
        // Positions follow the order of listCreateMenu: 0 scans a card with request code 0, 1
        // opens manual entry, and 2 takes a photo. Any other position does nothing.
        if (viewId == R.id.task_main_center_btn_record_new_id) {
            if (position == 0) {
                Intent cardIntent = new Intent(context, CardScanActivity.class);
                requireActivity().startActivityForResult(cardIntent, 0);
            } else if (position == 1) {
                loadTaskRecordNew();
            } else if (position == 2) {
                loadByPhoto();
            }
        }
    }

    private void getCreateType(int viewId) {
        // Nothing shows if initData has not yet loaded the menu or the menu is empty.
        if (listCreateMenu != null) {
            if (listCreateMenu.size() > 0) {
                PopUpSelectView popView = new PopUpSelectView(context, listCreateMenu, this, viewId);
                // Shown at the bottom center of the window, with the resident button supplying the
                // view it is attached through.
                popView.showAtLocation(mTaskResidentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * 跳转到录入界面
     */
    private void loadTaskRecordNew() {
        startActivity(new Intent(context, TaskRecordCardActivity.class));
    }

    private void showPermissionDialog(String warn) {
        // Not cancelable, so it closes only through its single button, which has no action of its
        // own.
        new AlertDialog.Builder(context)
                .setTitle("权限设置")
                .setMessage(warn)
                .setNegativeButton("确定", null)
                .setCancelable(false)
                .show();
    }

    /**
     * 打开相机拍照
     */
    private void loadByPhoto() {
        // Same permission flow as the scanner button in onClick, except that success opens the
        // system camera.
        if(StaticMethod.checkCameraPermission(context, granted -> {
            if (granted) {
                openCamera();
            } else {
                showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
            }
        })){
            openCamera();
        }else{
            if(Build.VERSION.SDK_INT < 23){
                showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
            }
        }
    }

    private void openCamera() {
        // A null URI means no temporary file location was available, so the user gets a long toast
        // instead of the camera.
        Uri imageUri = StaticMethod.getUriFromTempPath("telvevio",
                "card.jpg");

        if (imageUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            // EXTRA_OUTPUT makes the camera app write the full-size photo to that URI; the result
            // reaches the activity with request code 2.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            requireActivity().startActivityForResult(intent, 2);
        } else {
            ToastUtil.showLongToast(context.getApplicationContext(), "没有找到储存目录");
        }
    }

    /**
     * resumeView posts this to loadingIv, so the frame animation starts from the view's message
     * queue.
     */
    private class Starter implements Runnable{
        @Override
        public void run() {
            frameAnimation.start();
        }
    }
}
