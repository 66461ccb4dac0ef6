/*
 * Runs the follow-up form screen with fields filled in "fft_03" for one person. initData reads the
 * launch extras, then initListViewData fetches the person's default info and builds five section
 * views into baseAdapterViews. In edit mode it also loads the saved form into those views. A
 * ListView shows the sections, and the radio buttons in mIndexRadioGroup mirror them by index in
 * both directions. onToolbarDo validates each section in order, submits an add or an update, and
 * can then offer a signature screen.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.InGeriatricsFormInfo;
import com.telvevio.dhcontrol.model.OutFollowFormInfo;
import com.telvevio.dhcontrol.model.OutGeriatricsFormInfo;
import com.telvevio.dhcontrol.model.OutPeopleOtherInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.FollowProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ButtonsDialog;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.common.SoftKeyBoardListener;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.FollowTableTnbAdapter;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableBasicInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableDoctorInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTablePrescriptionInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.OldRecordInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.OldScoreInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.voiceinputmanager.VoicerManager;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The annotation supplies the layout, title, back icon and submit text; the submit text view is
 * disabled in initView and only enabled once the data for the current mode has loaded.
 */
@ActivityInject(
		contentViewId = R.layout.activity_follow_table_old,
		toolbarTitle = R.string.follow_result_type_3,
		toolbarIndicator = R.mipmap.title_bar_back_icon,
		toolbarDoTitle = R.string.title_activity_submit)
public class FollowTableOldActivity extends BaseActivity implements
		BaseActivity.ToolbarListener, AbsListView.OnScrollListener {

	private final Dog dog = Dog.getDog("doctorapp", FollowTableOldActivity.class);
	/**
	 * Page name passed to the analytics page start and end calls in onResumeView and onPause.
	 */
	private final String mPageName = "/Home/Health/ServiceRecode/Old";
	/**恢复数据根据backResume的文件夹值*/
	private SharedPreferences resumeSharePreferences;
	/**我的位置SharePreferences*/
	private SharedPreferences myLocationSharePreferences;

	/**
	 * Created only while a submit is in flight; both submit callbacks dismiss it.
	 */
	private ProgressDialog submitProgressDialog;
	private TextView toolbarDoTitle;
	private CommProgressDialog progressDialog = null;
	private Handler handler;
	private InputMethodManager imm;
	private RadioGroup mIndexRadioGroup;
	private ListView mFollowTableTnbListView;
	private FollowTableTnbAdapter mFollowTableTnbAdapter;
	private View mNullTv;
	private RelativeLayout errNetworkRl;
	private RelativeLayout errPageRl;

	/**
	 * Index of the section that last failed validation; onToolbarDo restores its radio button
	 * style before validating again.
	 */
	private int lastNullItem = 0;
	/**
	 * Order is load-bearing: index 0 is basic info, 1 score, 2 record, 3 prescription, 4 doctor
	 * opinion, matching the list positions and the radio switch cases.
	 */
	private final List<BaseAdapterView> baseAdapterViews = new ArrayList<>();

	private FollowTableBasicInfoView basicInfoView;//基本信息
	private FollowTablePrescriptionInfoView prescriptionInfoView;//处方
	private FollowTableDoctorInfoView doctorInfoView;//处理意见

	/**
	 * Form id, used only to fetch the saved form in edit mode.
	 */
	private String id; // id
	/**
	 * 表单类型：add新增表单，edit编辑表单
	 */
	private String type;
	private String name;
	private String teamId;// 团队id
	private String peopleId;// 人员id
	private String idCard;
	private String healthRecordsId;//  健康档案id
	private String activityId;
	private String activityType;// 活动类型 活动/非活动
	private String serviceProjectItemId;// 服务项目明细id
	private String serviceProjectId;// 服务项目id
	private String planServiceTime;// 计划服务时间
	private OutGeriatricsFormInfo mOutGeriatricsFormInfo;
	/**
	 * String of the loaded form with every "null" removed, taken once on load; onBackPressed and
	 * onToolbarDo compare it to detect edits.
	 */
	private String mOutToStr;
	//下拉位置监听相关数据
	private int lastItem = 0;

	/**
	 * Location from the loaded form, sent back unchanged on update.
	 */
	private Double[] mLocation = null;

	/**
	 * Automatic activity duration tracking is turned off, so page tracking relies on the manual
	 * start and end calls in onResumeView and onPause.
	 */
	@Override
	protected void initView() {
		// 开启调试模式
		MobclickAgent.setDebugMode(true);
		// SDK在统计Fragment时，需要关闭Activity自带的页面统计，
		// 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

		SoftKeyBoardListener.setListener(FollowTableOldActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

			@Override
			public void keyBoardShow(int height) {

			}

			@Override
			public void keyBoardHide(int height) {
				// Clearing focus when the keyboard hides stops a field from keeping the caret
				// after input ends.
				if(getCurrentFocus() != null){
					getCurrentFocus().clearFocus(); //键盘收起清除焦点
				}
			}
		});

		errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
		errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
		toolbarDoTitle = (TextView) findViewById(R.id.toolbar_do_title);
		// Submit stays disabled until the load callbacks succeed, so an empty form cannot be sent.
		toolbarDoTitle.setEnabled(false);

		mIndexRadioGroup = (RadioGroup) findViewById(R.id.follow_table_old_index_group);
		mFollowTableTnbListView = (ListView) findViewById(R.id.follow_table_old_listview_id);
		mNullTv = findViewById(R.id.content_follow_table_old_null_tv);

		// 获得输入法系统管理器
		imm = (InputMethodManager) FollowTableOldActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The handler is created once and used to post visibility changes of the
		// incomplete-section hint.
		if (handler == null) {
			handler = new Handler();
		}
	}

	/**
	 * Hides the keyboard through the basic info view's edit text window token, and only when that
	 * view exists and the input method is active.
	 */
	private void hideSoft(){
		// 输入法开启状态：
		if (basicInfoView != null && basicInfoView.getmEditText() != null && imm.isActive())
		{
			imm.hideSoftInputFromWindow(basicInfoView.getmEditText()
					.getWindowToken(), 0);
		}
	}

	private void stopVoice(){
		// Playback is stopped only while the prescription voice is playing; the animation is reset
		// to frame 0 first so it does not freeze mid-frame.
		if(prescriptionInfoView != null  && prescriptionInfoView.getVoicer() != null && prescriptionInfoView.getFrameAnimation() != null){
			if (prescriptionInfoView.getVoicer().isPlaying()) {
				prescriptionInfoView.getFrameAnimation().selectDrawable(0);
				prescriptionInfoView.getFrameAnimation().stop();
				prescriptionInfoView.getVoicer().stopPlayRecord();
			}
		}
	}

	/**
	 * An add form always asks before leaving. An edit form asks only when the refreshed form
	 * string differs from the load snapshot; it leaves at once if no form was loaded.
	 */
	public void onBackPressed() {
		hideSoft();
		stopVoice();
		// 编辑表单时内容有修改才提示放弃，新增表单始终提示
		if ("edit".equals(type)) {
			// Asks each editable section view to refresh the form before the comparison below.
			getGeriatricsFormInfo();
			if (mOutGeriatricsFormInfo == null || mOutToStr.equals(mOutGeriatricsFormInfo.toString().replace("null", ""))) {
				super.onBackPressed();
			} else {
				abandonDialog();
			}
		} else {
			abandonDialog();
		}
	}

	/**
	 * The abandon button closes the activity; the cancel button only closes the dialog.
	 */
	private void abandonDialog() {
		new ExitDialog.Builder(mContext)
				.setMessage(R.string.common_dialog_abandon_title)
				.setNegativeButton(R.string.common_dialog_abandon,
						(dialog, which) -> {
							dialog.dismiss();
							finish();
						}).setPositiveButton(R.string.workspace_item_person_setting_version_cancel,
				(dialog, which) -> dialog.dismiss()).create().show();
	}

	/**
	 * Click listeners are used instead of a checked-change listener, so mIndexRadioGroup.check
	 * calls made while scrolling do not feed back into setSelection.
	 */
	@Override
	protected void initListener() {
		mFollowTableTnbListView.setOnScrollListener(this);
		this.addToolbarListener(this);
		int childCount = mIndexRadioGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			mIndexRadioGroup.getChildAt(i).setOnClickListener(radioListener);
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// "backResume" holds the resume flag that writeData sets after a successful add;
		// "location" supplies the coordinates for new forms.
		resumeSharePreferences = this.getSharedPreferences("backResume",
				Context.MODE_PRIVATE);
		myLocationSharePreferences = getSharedPreferences("location",
				Context.MODE_PRIVATE);
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		type = intent.getStringExtra("type");
		name = intent.getStringExtra("name");
		idCard = intent.getStringExtra("idCard");
		activityId = intent.getStringExtra("activityId");
		peopleId = intent.getStringExtra("peopleId");
		activityType = intent.getStringExtra("activityType");
		serviceProjectItemId = intent.getStringExtra("serviceProjectItemId");
		serviceProjectId = intent.getStringExtra("serviceProjectId");
		planServiceTime = intent.getStringExtra("planServiceTime");
		if (progressDialog == null) {
			progressDialog = new CommProgressDialog(mContext);
		}
		progressDialog.show();
		// Cancelling the loading dialog abandons the screen, since nothing can be shown without
		// the person's data.
		progressDialog.setOnCancelListener(dialog -> {
			progressDialog.dismiss();
			finish();
		});
		initListViewData();
	}

	private void initListViewData() {
		// Uses the same form type code, "fft_03", that onToolbarDo sends on submit.
		ArchivesProxy.getInstance(FollowTableOldActivity.this).getUserDefaultInfo(peopleId, idCard, serviceProjectId, planServiceTime, "fft_03", new ResultBeanCallback<OutPeopleOtherInfo>() {
			@Override
			public void onGetDataSuccess(OutPeopleOtherInfo outPeopleOtherInfo) {
				dog.i("onUserDefaultInfoSuccess:" + outPeopleOtherInfo.getName() + outPeopleOtherInfo.getHealthRecordsId() + outPeopleOtherInfo.getHeight());
				progressDialog.dismiss();
				// onDestroy nulls these layouts, so a callback that arrives after the activity is
				// gone returns here without touching views.
				if (null == errNetworkRl || null == errPageRl) {
					return;
				}
				// String concatenation turns whatever getTeamId returns into the String form sent
				// on submit.
				teamId = "" + outPeopleOtherInfo.getTeamId();
				healthRecordsId = outPeopleOtherInfo.getHealthRecordsId();

				basicInfoView = new FollowTableBasicInfoView(mContext, name, outPeopleOtherInfo.getLastServiceTime(), type,
						healthRecordsId, activityType);
				// Insert calls on a growing list: basic goes to 0, score and record append to 1
				// and 2, add(3) appends the prescription at 3, and the doctor view lands at 4.
				baseAdapterViews.add(0, basicInfoView);
				baseAdapterViews.add(new OldScoreInfoView(mContext));
				baseAdapterViews.add(new OldRecordInfoView(mContext));
				prescriptionInfoView = new FollowTablePrescriptionInfoView(mContext, type, outPeopleOtherInfo.getPeopleTypeList());
				baseAdapterViews.add(3, prescriptionInfoView);
				doctorInfoView = new FollowTableDoctorInfoView(mContext);
				baseAdapterViews.add(doctorInfoView);

				// A new form starts from an empty model pushed into every section, and submit is
				// enabled at once.
				if ("add".equals(type)) {
					toolbarDoTitle.setEnabled(true);
					OutGeriatricsFormInfo outGeriatricsFormInfo = new OutGeriatricsFormInfo();
					for (BaseAdapterView adapterView : baseAdapterViews) {
						adapterView.setContent(outGeriatricsFormInfo);
					}
				}

				// 编辑表单
				if ("edit".equals(type)) {
					// Edit mode needs a second request; its views are already in the adapter set
					// below, so setContent fills them when the detail arrives.
					FollowProxy.getInstance(mContext).getGeriatricsFollowDetail(id, activityId, peopleId, new ResultBeanCallback<OutGeriatricsFormInfo>() {
						@Override
						public void onGetDataSuccess(OutGeriatricsFormInfo outGeriatricsFormInfo) {
							dog.i("onHypertensionFollowsDetailSuccess:" + outGeriatricsFormInfo);
							if (null == errNetworkRl || null == errPageRl) {
								return;
							}
							// The snapshot is taken before any view edits the form, with "null"
							// removed the same way as in later comparisons.
							mOutToStr = outGeriatricsFormInfo.toString().replace("null", "");
							mOutGeriatricsFormInfo = outGeriatricsFormInfo;
							toolbarDoTitle.setEnabled(true);
							progressDialog.dismiss();
							errNetworkRl.setVisibility(View.GONE);
							errPageRl.setVisibility(View.GONE);

							mLocation = outGeriatricsFormInfo.getLocation();

							for (BaseAdapterView adapterView : baseAdapterViews) {
								adapterView.setContent(outGeriatricsFormInfo);
							}
						}

						@Override
						public void onFail(int i, String s, String... msg) {
							dog.i("onHypertensionFollowsDetailFail:" + i + s);
							if (null == errNetworkRl || null == errPageRl) {
								return;
							}
							toolbarDoTitle.setEnabled(false);
							progressDialog.dismiss();
							// Codes 1 to 4 show the network error layout; any other code shows the
							// page error layout.
							if (i == 1 || i == 2 || i == 3 || i == 4) {
								errNetworkRl.setVisibility(View.VISIBLE);
								errPageRl.setVisibility(View.GONE);
							} else {
								errNetworkRl.setVisibility(View.GONE);
								errPageRl.setVisibility(View.VISIBLE);
							}
						}
					});
				}
				// The adapter is attached in both modes right after the sections are built.
				mFollowTableTnbAdapter = new FollowTableTnbAdapter(mContext);
				mFollowTableTnbListView.setAdapter(mFollowTableTnbAdapter);
				mFollowTableTnbAdapter.refreshData(baseAdapterViews);
				mFollowTableTnbAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFail(int i, String s, String... msg) {
				dog.i("onUserDefaultInfoFail:" + i);
				if (null == errNetworkRl || null == errPageRl) {
					return;
				}
				// A failed first load leaves submit disabled and shows one of the two error
				// layouts.
				progressDialog.dismiss();
				toolbarDoTitle.setEnabled(false);

				if (i == 1 || i == 2 || i == 3 || i == 4) {
					errNetworkRl.setVisibility(View.VISIBLE);
					errPageRl.setVisibility(View.GONE);
				} else {
					errNetworkRl.setVisibility(View.GONE);
					errPageRl.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onResumeView() {
		// 友盟统计
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Voice playback must not continue after the screen leaves the foreground.
		stopVoice();
	}

	@Override
	protected void onDestroy()
	{
		// Releases the voice manager callback and unregisters the record views' receivers so they
		// do not outlive the activity.
		VoicerManager.getInstance(mContext).releaseCallback();
		for(BaseAdapterView adapterView : baseAdapterViews){
			if (adapterView instanceof OldRecordInfoView){
				((OldRecordInfoView)adapterView).unRegisterReceiver();
			}
		}
		// Nulling these fields is the signal the load callbacks check before touching the UI.
		errNetworkRl = null;
		errPageRl = null;
		super.onDestroy();
	}

	@Override
	public void onToolbarDo() {
		// Restores the default style of the section flagged on the previous attempt before
		// validating again.
		mIndexRadioGroup.getChildAt(lastNullItem).setBackgroundResource(R.drawable.selector_follow_index_radio_btn_bg);
		((RadioButton) mIndexRadioGroup.getChildAt(lastNullItem)).setTextColor(ContextCompat.getColorStateList(mContext,R.color.color_follow_menu_radio_button));
		InGeriatricsFormInfo inGeriatricsFormInfo = new InGeriatricsFormInfo();
		// The health records id comes from the default-info load, so submit only works after that
		// load succeeded.
		inGeriatricsFormInfo.setHealthRecordsId(healthRecordsId);
		for (BaseAdapterView adapterView : baseAdapterViews){
				// Sections are validated in list order and the first failing one stops the submit.
				// It is marked red, the hint is shown, and the list scrolls to it; onScroll hides
				// the hint again once the first visible item changes.
				if (!adapterView.saveData(inGeriatricsFormInfo)){
					lastNullItem = baseAdapterViews.indexOf(adapterView);
					//标记未填写完整的项
					mIndexRadioGroup.getChildAt(lastNullItem).setBackgroundResource(R.drawable.icon_blue_left_btn_unnor9);
					((RadioButton) mIndexRadioGroup.getChildAt(lastNullItem)).setTextColor(ContextCompat.getColor(mContext, R.color.gxy_red));
					handler.post(() -> mNullTv.setVisibility(View.VISIBLE));
					mFollowTableTnbListView.setSelection(lastNullItem);
					return;
				}
		}


		// A follow time of ten characters or fewer gets the current time appended as " HH:mm:ss"
		// with a leading space, so a ten-character value becomes nineteen characters.
		if (inGeriatricsFormInfo.getFollowTime().length() <= 10) {
			SimpleDateFormat formatter = new SimpleDateFormat(" HH:mm:ss");
			Date date = new Date();
			String time = formatter.format(date);
			inGeriatricsFormInfo.setFollowTime(inGeriatricsFormInfo.getFollowTime() + time);
		}

		// 编辑表单时内容无修改则提示并不提交
		if ("edit".equals(type)) {
			getGeriatricsFormInfo();
			if (mOutToStr.equals(mOutGeriatricsFormInfo.toString().replace("null", ""))) {
				ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_without_change);
				return;
			}
		}

		inGeriatricsFormInfo.setIdCard(idCard);
		inGeriatricsFormInfo.setPeopleId(peopleId);
		inGeriatricsFormInfo.setTeamId(teamId);
		inGeriatricsFormInfo.setFollowFormType("fft_03");
		inGeriatricsFormInfo.setActivityId(activityId);
		// Submit is disabled for the request's lifetime; only the failure callbacks enable it
		// again.
		toolbarDoTitle.setEnabled(false);
		submitProgressDialog = ProgressDialog.show(mContext, "提示", "正在提交...");
		FollowProxy followProxy = FollowProxy.getInstance(FollowTableOldActivity.this);
		if ("add".equals(type)) {
			inGeriatricsFormInfo.setServiceProjectItemId(serviceProjectItemId);
			// Coordinates are attached to a new form only when both stored strings are non-empty,
			// in longitude then latitude order.
			String longitude = myLocationSharePreferences.getString("longitude", "");
			String latitude = myLocationSharePreferences.getString("latitude", "");
			if(!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)){
				inGeriatricsFormInfo.setLocation(new Double[]{StaticMethod.parseDouble(longitude), StaticMethod.parseDouble(latitude)});
			}
			inGeriatricsFormInfo.setActivityId(activityId);

			// The local prescription voice path is passed next to the form so the proxy can send
			// the recording with it.
			followProxy.addGeriatricsFollow(inGeriatricsFormInfo, inGeriatricsFormInfo.getPrescriptionVoiceLocalPath(), new CSCallback.ResultStringCallback() {
				@Override
				public void onResultStringSuccess(@NonNull String datas) {
					dog.i("onAddHypertensionFollowSuccess"+ inGeriatricsFormInfo.getServiceProjectId() + inGeriatricsFormInfo.getFollowTime() + inGeriatricsFormInfo.getFollowUpWay());
					ToastUtil.showShortToast(mContext,
							R.string.follow_table_old_success);
					// Sets the "resume" flag in the backResume preferences.
					writeData();

					Intent intent = new Intent();
					intent.setClass(mContext, TaskResidentFileActivity.class);
					intent.putExtra("addSuccess",true);
					setResult(RESULT_OK, intent);
					submitProgressDialog.dismiss();
					// 签字
					if (!"follow_02".equals(inGeriatricsFormInfo.getFollowUpWay())) {
						signatureDialog(datas);
					} else {
						finish();
					}
				}

				@Override
				public void onFail(int i, String s, String... msg) {
					dog.i("onAddHypertensionFollowFail" + i + s);
					submitProgressDialog.dismiss();
					toolbarDoTitle.setEnabled(true);
					// The same code split as loading: 1 to 4 gets a connection toast, anything
					// else the form error toast.
					if (i == 1
							|| i == 2
							|| i == 3
							|| i == 4) {
						ToastUtil.showShortToast(
								getApplicationContext(),
								R.string.toast_connect_fail);
					} else {
						ToastUtil.showShortToast(mContext,
								R.string.follow_table_old_err);
					}
				}
			});
		} else if ("edit".equals(type)) {
			// An edit keeps the location stored with the loaded form instead of reading the
			// current one.
			if (mLocation != null) {
				inGeriatricsFormInfo.setLocation(mLocation);
			}
			followProxy.updateGeriatricsFollow(inGeriatricsFormInfo, inGeriatricsFormInfo.getPrescriptionVoiceLocalPath(), new CSCallback.ResultStringCallback() {
				@Override
				public void onResultStringSuccess(@NonNull String datas) {
					ToastUtil.showShortToast(mContext, R.string.follow_table_old_success);
					// 返回给服务记录的数据只包含mapValue、随访时间、随访方式
					OutFollowFormInfo outFollowFormInfo = new OutFollowFormInfo();
					outFollowFormInfo.setMapValue(mOutGeriatricsFormInfo
							.getMapValue());
					outFollowFormInfo.setFollowTime(mOutGeriatricsFormInfo
							.getFollowTime());
					outFollowFormInfo.setFollowUpWay(mOutGeriatricsFormInfo
							.getFollowUpWay());
					dog.i("OutFollowFormInfo3=" + outFollowFormInfo);
					Bundle bundle = new Bundle();
					bundle.putSerializable(
							"out_follow_form_info_key",
							outFollowFormInfo);
					Intent intent = new Intent();
					intent.setClass(mContext, FollowTableActivity.class);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					submitProgressDialog.dismiss();
					// 签字
					if (!"follow_02".equals(inGeriatricsFormInfo.getFollowUpWay())) {
						signatureDialog(datas);
					} else {
						finish();
					}
				}


				@Override
				public void onFail(int i, String s, String... msg) {
					dog.i("onUpdateHypertensionFollowFail" + i + s);
					submitProgressDialog.dismiss();
					toolbarDoTitle.setEnabled(true);
					if (i == 1
							|| i == 2
							|| i == 3
							|| i == 4) {
						ToastUtil.showShortToast(
								getApplicationContext(),
								R.string.toast_connect_fail);
					} else {
						ToastUtil.showShortToast(mContext,
								R.string.follow_table_old_err);
					}
				}
			});
		}
	}

	/**
	 * Maps a list position to its radio button id; positions 0 to 4 follow the section order in
	 * baseAdapterViews.
	 */
	private void changeRadioGroupCheckId(int position) {
		hideSoft();
		int viewId = 0;
		switch (position) {
			case 0:
				viewId = R.id.follow_table_tnb_base_btn;
				break;
			case 1:
				viewId = R.id.follow_table_tnb_symptom_btn;
				break;
			case 2:
				viewId = R.id.follow_table_tnb_sign_btn;
				break;
			case 3:
				viewId = R.id.follow_table_tnb_prescription_btn;
				break;
			case 4:
				viewId = R.id.follow_table_tnb_doctor_btn;
				break;
			default:
				break;
		}
		mIndexRadioGroup.check(viewId);
	}

	/**
	 * RadioButton监听器
	 */
	private final View.OnClickListener radioListener = v -> {
		// Maps a tapped radio button to its list position, the reverse of changeRadioGroupCheckId;
		// the basic info button falls to the default of 0. The list only scrolls when the tapped
		// button ends up checked.
		hideSoft();
		int resId = v.getId();
		RadioButton radioButton = (RadioButton) v;
		if (radioButton.isChecked()) {
			int position = 0;
			switch (resId) {
				case R.id.follow_table_tnb_symptom_btn:
					position = 1;
					break;
				case R.id.follow_table_tnb_sign_btn:
					position = 2;
					break;
				case R.id.follow_table_tnb_prescription_btn:
					position = 3;
					break;
				case R.id.follow_table_tnb_doctor_btn:
					position = 4;
					break;
				default:
					break;
			}
			mFollowTableTnbListView.setSelection(position);
		}
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑动时隐藏软键盘
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			hideSoft();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Runs only when the first visible item changes. It hides the incomplete-section hint and
		// checks the radio button for the section now at the top.
		if (firstVisibleItem != lastItem) {
			if (mNullTv.getVisibility() == View.VISIBLE) {
				handler.post(() -> mNullTv.setVisibility(View.GONE));
			}
			lastItem = firstVisibleItem;
			changeRadioGroupCheckId(firstVisibleItem);
		}
	}

	/**
	 * Only the basic, doctor and prescription sections are asked to refresh; the score and record
	 * views are not called here.
	 */
	private void getGeriatricsFormInfo() {
		if(basicInfoView != null){
			basicInfoView.getGeriatricsFormInfo();
		}
		if(doctorInfoView != null){
			doctorInfoView.getGeriatricsFormInfo();
		}
		if(prescriptionInfoView != null){
			prescriptionInfoView.getGeriatricsFormInfo();
		}
	}

	private void writeData() {
		SharedPreferences.Editor writeMySharePreferences = resumeSharePreferences.edit();
		writeMySharePreferences.putBoolean("resume", true);
		// apply writes in the background, so the following result and finish calls do not wait on
		// disk.
		writeMySharePreferences.apply();
	}


	/**
	 * 签字对话框
	 */
	private void signatureDialog(final String followId) {

		// The dialog cannot be dismissed by back or outside touch, so one of the two buttons must
		// be chosen. Skip closes the form; sign opens the signature screen with the follow id and
		// the "fft_03" type, then closes this form.
		ButtonsDialog.Builder builder = new ButtonsDialog.Builder(FollowTableOldActivity.this)
				.setNegativeButton(R.string.follow_table_signature_jump, (dialog, which) -> {
					dialog.dismiss();
					finish();
				}).setPositiveButton(R.string.follow_table_signature_user, (dialog, which) -> {
					dialog.dismiss();
					Intent intent = new Intent(FollowTableOldActivity.this, FollowTableSignatureActivity.class);
					intent.putExtra("followId", followId);
					intent.putExtra("type", "fft_03");
					FollowTableOldActivity.this.startActivity(intent);
					finish();
				});
		builder.create();
		ButtonsDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

}
