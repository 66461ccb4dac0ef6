/*
 * Shows a hypertension follow-up form as a scrolling list of twelve section views and submits it
 * as a new record or as an update to an existing one. initData reads the intent extras and
 * requests the person's default info. On success it builds the sections in a fixed order, fills
 * them from the last visit ("add") or from the existing record ("edit"), and hands them to the
 * list adapter. A radio-button index on the left and the list's first visible item follow each
 * other through the same 0–11 positions as baseAdapterViews. onToolbarDo collects every section
 * into an InHypertensionFormInfo, stops at the first section that fails, then calls the add or
 * update endpoint and offers a signature screen.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutFollowFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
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
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.FollowTableGxyAdapter;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableBasicInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableClassificationInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableDateInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableDoctorInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableEatMedicationInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableLifeWayInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTablePrescriptionInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableReferralInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableSignInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableSupplementaryInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableSymptomInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableUseMedicationInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.voiceinputmanager.VoicerManager;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Layout, toolbar title, back icon and submit label come from the annotation. The activity handles
 * the toolbar submit in onToolbarDo and listens to list scrolling so it can drive the section
 * index.
 */
@ActivityInject
(contentViewId = R.layout.activity_follow_table_gxy,
		toolbarTitle = R.string.follow_table_gxy, toolbarIndicator = R.mipmap.title_bar_back_icon,
		toolbarDoTitle = R.string.title_activity_submit)
public class FollowTableGxyActivity extends BaseActivity implements BaseActivity.ToolbarListener, AbsListView.OnScrollListener
{
	// Logger used for tracing callback results.
	private final Dog dog = Dog.getDog("doctorapp", FollowTableGxyActivity.class);

	private ListView mFollowTableGxyListView;

	// Adapter over baseAdapterViews; it is created only after the default-info request succeeds.
	private FollowTableGxyAdapter mFollowTableCxyAdapter;
	// Loading dialog shown from initView until a detail request finishes or fails; cancelling it
	// closes the activity.
	private CommProgressDialog progressDialog = null;

	// Toolbar submit action. It stays disabled until data loads, and it is disabled again while a
	// submission is in flight.
	private TextView toolbarDoTitle;

	// Values taken from the launching intent in initData and sent back with the submitted form.
	private String peopleId, idCard, activityId;
	private String id;
	private String serviceProjectItemId;
	// teamId is built by string concatenation, so a null team id becomes the text "null".
	private String sex, teamId, healthRecordsId;
	// Height from the default info, passed to the sign section.
	private Double height;
	// type picks the "add" or "edit" branches in loading, back handling and submission.
	private String name, lastServiceTime, type, nextServiceTime;
	// Blocking dialog shown during submission and dismissed in either callback.
	private ProgressDialog submitProgressDialog;
	// After a successful add, writeData sets "resume" to true in this store.
	private SharedPreferences resumeSharePreferences;
	// Source of the stored longitude and latitude that are attached to new records.
	private SharedPreferences myLocationSharePreferences;

	private RadioGroup mIndexRadioGroup;
	private InputMethodManager imm;
	private TextView mNullTv;
	private ScrollView mLeftSv;

	private RelativeLayout errNetworkRl, errPageRl;

	private Handler handler;

	// These sections are kept as fields because hideSoft, stopVoice and getHypertensionFormInfo
	// reach into them; the other sections live only in baseAdapterViews.
	private FollowTableSymptomInfoView symptomInfoView;
	private FollowTableSignInfoView signInfoView;
	private FollowTableBasicInfoView basicInfoView;
	private FollowTablePrescriptionInfoView prescriptionInfoView;
	private FollowTableUseMedicationInfoView useMedicationInfoView;

	// Last first-visible list position seen by onScroll, so the index is updated only when the
	// position changes.
	private int lastItem = 0;
	// Index of the section most recently flagged as incomplete. onToolbarDo restores its normal
	// style at the start of the next submit.
	private int lastNullItem = 0;

	// Section order here equals both the list position and the radio-group child index.
	// onToolbarDo relies on this when it highlights getChildAt(indexOf(view)).
	private List<BaseAdapterView> baseAdapterViews = new ArrayList<>();

	// Record loaded in edit mode. After getHypertensionFormInfo runs, its toString is compared
	// with mOutToStr; a difference means the object no longer matches its loaded state.
	private OutHypertensionFormInfo mOutHypertensionFormInfo;
	// Baseline text of the loaded record with every "null" removed, captured before any section
	// receives it.
	private String mOutToStr;

	// Page name reported to the analytics library in onResumeView and onPause.
	private final String mPageName = "/Home/Health/ServiceRecode/Hypertension";

	// Location of the record being edited. Update requests send it back unchanged, whereas new
	// records take their location from shared preferences.
	private Double[] mLocation = null;

	// Configures analytics, clears focus when the keyboard hides, binds views, keeps submit
	// disabled and shows the loading dialog before initData starts any request.
	@Override
	protected void initView()
	{
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setScenarioType(this.mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

		SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener()
		{
			@Override
			public void keyBoardShow(int height)
			{

			}

			@Override
			public void keyBoardHide(int height)
			{
				// Clearing focus when the keyboard closes keeps the last edited field from holding
				// focus and the cursor.
				if(getCurrentFocus() != null)
				{
					getCurrentFocus().clearFocus();
				}
			}
		});
		errNetworkRl = (RelativeLayout)findViewById(R.id.err_network_rl);
		errPageRl = (RelativeLayout)findViewById(R.id.err_page_rl);
		toolbarDoTitle = (TextView)findViewById(R.id.toolbar_do_title);
		toolbarDoTitle.setEnabled(false);
		mNullTv = (TextView) findViewById(R.id.content_follow_table_gxy_null_tv);
		mLeftSv = (ScrollView) findViewById(R.id.content_follow_table_gxy_sv);
		mFollowTableGxyListView = (ListView)findViewById(R.id.task_record_new_right_listview_id);
		mIndexRadioGroup = (RadioGroup) findViewById(R.id.follow_table_gxy_index_group);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// The dialog is created once and reused. If it is cancelled the form has nothing to show,
		// so the activity finishes.
		if(progressDialog == null)
		{
			progressDialog = new CommProgressDialog(mContext);
		}
		progressDialog.show();
		progressDialog.setOnCancelListener(dialog -> {
            progressDialog.dismiss();
            finish();
        });
		// Created here on the UI thread; later used to post visibility changes of the
		// incomplete-section hint.
		if (handler == null)
		{
			handler = new Handler();
		}
	}

	// Stops prescription voice playback only when the view, its voicer and its animation all exist
	// and audio is playing. It also resets the animation to its first frame.
	private void stopVoice(){
		if(prescriptionInfoView != null && prescriptionInfoView.getVoicer() != null && prescriptionInfoView.getFrameAnimation() != null){
			if(prescriptionInfoView.getVoicer().isPlaying()){
				prescriptionInfoView.getFrameAnimation().selectDrawable(0);
				prescriptionInfoView.getFrameAnimation().stop();
				prescriptionInfoView.getVoicer().stopPlayRecord();
			}
		}
	}

	// Hides the keyboard using the window token of the basic section's edit text; any view in the
	// same window would serve. It does nothing until the default info has built basicInfoView.
	private void hideSoft(){
		if(basicInfoView != null && basicInfoView.getmEditText() != null)
		{
			if(imm.isActive())
			{
				imm.hideSoftInputFromWindow(basicInfoView.getmEditText().getWindowToken(), 0);
			}
		}
	}
	// Each radio child gets a click listener instead of the group getting a checked-change
	// listener. changeRadioGroupCheckId calls check() while scrolling, and check() fires
	// checked-change listeners but not click listeners, so scroll and index cannot trigger each
	// other in a loop.
	@Override
	protected void initListener()
	{
		addToolbarListener(this);

		for(int i = 0, l = mIndexRadioGroup.getChildCount(); i < l;i++)
		{
			mIndexRadioGroup.getChildAt(i).setOnClickListener(radioListener);
		}
		mFollowTableGxyListView.setOnScrollListener(this);
	}

	// Maps a tapped index button to its list position and scrolls the list there. onScroll then
	// checks the same button.
	private final View.OnClickListener radioListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// If a Drawable was stored in the button's tag, it is restored as the background.
			if(v.getTag() != null)
			{
				v.setBackground((Drawable) v.getTag());
			}
			int id = v.getId();
			hideSoft();
			// n stays 0 for the base button or an unlisted id, so the list jumps to the top.
			// Example: tapping the sign button gives n = 2, setSelection(2) brings the sign
			// section to the top, and onScroll then sees position 2.
			int n = 0;
			if(((RadioButton)v).isChecked())
			{
				switch (id)
				{
					case R.id.follow_table_gxy_symptom_btn:
						n = 1;
						break;
					case R.id.follow_table_gxy_sign_btn:
						n = 2;
						break;
					case R.id.follow_table_gxy_life_way_btn:
						n = 3;
						break;
					case R.id.follow_table_gxy_supplementary_examination_btn:
						n = 4;
						break;
					case R.id.follow_table_gxy_eat_medication_btn:
						n = 5;
						break;
					case R.id.follow_table_gxy_classification_btn:
						n  = 6;
						break;
					case R.id.follow_table_gxy_use_medication_btn:
						n = 7;
						break;
					case R.id.follow_table_gxy_prescription_btn:
						n = 8;
						break;
					case R.id.follow_table_gxy_referral_btn:
						n = 9;
						break;
					case R.id.follow_table_gxy_date_btn:
						n = 10;
						break;
					case R.id.follow_table_gxy_doctor_btn:
						n = 11;
						break;
				}
				mFollowTableGxyListView.setSelection(n);
			}
		}
	};

	// Inverse of radioListener: it checks the index button for a list position. Positions outside
	// 0–11 leave id at 0.
	private void changeRadioGroupCheckId(int firstItem)
	{
		int id = 0;
		hideSoft();
		switch (firstItem)
		{
			case 0:
				id = R.id.follow_table_gxy_base_btn;
				break;
			case 1:
				id = R.id.follow_table_gxy_symptom_btn;
				break;
			case 2:
				id = R.id.follow_table_gxy_sign_btn;
				break;
			case 3:
				id = R.id.follow_table_gxy_life_way_btn;
				break;
			case 4:
				id = R.id.follow_table_gxy_supplementary_examination_btn;
				break;
			case 5:
				id = R.id.follow_table_gxy_eat_medication_btn;
				break;
			case 6:
				id = R.id.follow_table_gxy_classification_btn;
				break;
			case 7:
				id = R.id.follow_table_gxy_use_medication_btn;
				break;
			case 8:
				id = R.id.follow_table_gxy_prescription_btn;
				break;
			case 9:
				id = R.id.follow_table_gxy_referral_btn;
				break;
			case 10:
				id = R.id.follow_table_gxy_date_btn;
				break;
			case 11:
				id = R.id.follow_table_gxy_doctor_btn;
				break;
		}
		mIndexRadioGroup.check(id);
	}
	// Closes the keyboard as soon as the user drags or flings the list.
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if(scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL)
		{
			hideSoft();
		}
	}

	// Runs on every scroll frame, so the body is guarded to act only when the first visible
	// position changes.
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		if(firstVisibleItem != lastItem)
		{
			lastItem = firstVisibleItem;
			// The incomplete-section hint set by onToolbarDo is hidden once the user moves to
			// another position.
			if(mNullTv.getVisibility() == View.VISIBLE)
			{
				handler.post(()-> mNullTv.setVisibility(View.GONE));
			}
			changeRadioGroupCheckId(firstVisibleItem);
			// Keeps the checked index button in view. Positions 0–6 scroll the index to its top
			// and 7 onward to its bottom; for example, position 8 (prescription) scrolls it to the
			// bottom.
			if(firstVisibleItem < 7)
			{
				mLeftSv.fullScroll(View.FOCUS_UP);
			}else {
				mLeftSv.fullScroll(View.FOCUS_DOWN);
			}
		}
	}
	// Stops voice playback when the activity is no longer visible.
	@Override
	public void onStop()
	{
		super.onStop();
		stopVoice();
	}

	// Ends the analytics page and session; paired with the start calls in onResumeView.
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onResumeView()
	{
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	// Loads everything the form needs. First the person's defaults are fetched. Their success
	// builds all sections and then starts a second request that depends on type. Failures show
	// either the network or the page error layout.
	@Override
	protected void initData(Bundle savedInstanceState)
	{
		resumeSharePreferences = getSharedPreferences("backResume", Context.MODE_PRIVATE);
		myLocationSharePreferences = getSharedPreferences("location", Context.MODE_PRIVATE);

		ArchivesProxy proxy = ArchivesProxy.getInstance(this);

		peopleId = getIntent().getStringExtra("peopleId");
		type = getIntent().getStringExtra("type");
		idCard = getIntent().getStringExtra("idCard");
		activityId = getIntent().getStringExtra("activityId");
		id = getIntent().getStringExtra("id");
		// Fixed form type. The same value is sent as the follow form type on submit and passed to
		// the signature screen.
		String followType = "fft_01";
		serviceProjectItemId = getIntent().getStringExtra("serviceProjectItemId");
		String serviceProjectId = getIntent().getStringExtra("serviceProjectId");
		String planServiceTime = getIntent().getStringExtra("planServiceTime");

		/*
		 * 用户默认信息
		 */
		proxy.getUserDefaultInfo(peopleId, idCard,serviceProjectId,planServiceTime,
                followType, new ResultBeanCallback<OutPeopleOtherInfo>()
		{
			// Every callback checks the error layouts for null first. onDestroy clears them, so
			// responses arriving after destroy touch no UI.
			@Override
			public void onGetDataSuccess(OutPeopleOtherInfo outInfo)
			{
                dog.i("onUserDefaultInfoSuccess:" + outInfo.getName() + outInfo.getHealthRecordsId() + outInfo.getHeight());
				if(errNetworkRl != null && errPageRl != null)
				{
					// Submit is enabled here, before the second request finishes.
					toolbarDoTitle.setEnabled(true);
					errNetworkRl.setVisibility(View.GONE);
					errPageRl.setVisibility(View.GONE);
					name = outInfo.getName();
					lastServiceTime = outInfo.getLastServiceTime();
					healthRecordsId = outInfo.getHealthRecordsId();
					// See teamId: a null value from getTeamId becomes "null".
					teamId = outInfo.getTeamId()+"";
					sex = outInfo.getSex();
					height = outInfo.getHeight();
					nextServiceTime = outInfo.getNextServiceTime();

					// Sections are created in the same order as the radio-group children, and that
					// order must be kept when adding or removing one.
					basicInfoView = new FollowTableBasicInfoView(mContext, name, lastServiceTime,type,
							healthRecordsId,"");
					baseAdapterViews.add(basicInfoView);
					symptomInfoView = new FollowTableSymptomInfoView(mContext);
					baseAdapterViews.add(symptomInfoView);

					signInfoView = new FollowTableSignInfoView(mContext, sex, height);
					baseAdapterViews.add(signInfoView);

					FollowTableLifeWayInfoView lifeWayInfoView = new FollowTableLifeWayInfoView(mContext);
					baseAdapterViews.add(lifeWayInfoView);

					FollowTableSupplementaryInfoView supplementaryInfoView = new FollowTableSupplementaryInfoView(mContext, name, false);
					baseAdapterViews.add(supplementaryInfoView);

					FollowTableEatMedicationInfoView eatMedicationInfoView = new FollowTableEatMedicationInfoView(mContext);
					baseAdapterViews.add(eatMedicationInfoView);

					FollowTableClassificationInfoView classificationInfoView = new FollowTableClassificationInfoView(mContext);
					baseAdapterViews.add(classificationInfoView);

					useMedicationInfoView = new FollowTableUseMedicationInfoView(mContext);
					baseAdapterViews.add(useMedicationInfoView);

					prescriptionInfoView = new FollowTablePrescriptionInfoView(mContext, type,
							outInfo.getPeopleTypeList());
					baseAdapterViews.add(prescriptionInfoView);

					FollowTableReferralInfoView referralInfoView = new FollowTableReferralInfoView(mContext);
					baseAdapterViews.add(referralInfoView);

					FollowTableDateInfoView followTableDateInfoView = new FollowTableDateInfoView(mContext, type, nextServiceTime);
					baseAdapterViews.add(followTableDateInfoView);

					FollowTableDoctorInfoView doctorInfoView = new FollowTableDoctorInfoView(mContext);
					baseAdapterViews.add(doctorInfoView);

					// For a new record, values are carried over from the person's last
					// hypertension visit.
					if("add".equals(type))
					{
						FollowProxy.getInstance(mContext).getHypertensionFollowLastDetail(peopleId,
								new ResultBeanCallback<OutHypertensionFormInfo>()
								{
									@Override
									public void onGetDataSuccess(OutHypertensionFormInfo outInfo)
									{
										dog.i("onSyncFollowInfoSuccess:" + outInfo);
										if(errNetworkRl != null && errPageRl != null)
										{
											// Only the fields listed below are copied into a fresh
											// object. Others from the last visit, such as its id
											// and follow time, stay unset, so the new form does
											// not inherit them.
											OutHypertensionFormInfo outFormInfo = new OutHypertensionFormInfo();
											outFormInfo.setSymptoms(outInfo.getSymptoms());
											outFormInfo.setOtherSymptoms(outInfo.getOtherSymptoms());
											outFormInfo.setSystolic(outInfo.getSystolic());
											outFormInfo.setDiastolic(outInfo.getDiastolic());
											outFormInfo.setHeight(outInfo.getHeight());
											outFormInfo.setWeight(outInfo.getWeight());
											outFormInfo.setNextWeight(outInfo.getNextWeight());
											outFormInfo.setBmi(outInfo.getBmi());
											outFormInfo.setNextBMI(outInfo.getNextBMI());
											outFormInfo.setBmiAnalysis(outInfo.getBmiAnalysis());
											outFormInfo.setNextBMIAnalysis(outInfo.getNextBMIAnalysis());
											outFormInfo.setHeartRate(outInfo.getHeartRate());
											outFormInfo.setOtherSigns(outInfo.getOtherSigns());
											outFormInfo.setOtherSignsVal(outInfo.getOtherSignsVal());
											outFormInfo.setComplications(outInfo.getComplications());
											outFormInfo.setSmokingDay(outInfo.getSmokingDay());
											outFormInfo.setNextSmokingDay(outInfo.getNextSmokingDay());
											outFormInfo.setDrinkingDay(outInfo.getDrinkingDay());
											outFormInfo.setNextDrinkingDay(outInfo.getNextDrinkingDay());
											outFormInfo.setExerciseWeek(outInfo.getExerciseWeek());
											outFormInfo.setNextExerciseWeek(outInfo.getNextExerciseWeek());
											outFormInfo.setExerciseMinutes(outInfo.getExerciseMinutes());
											outFormInfo.setNextExerciseMinutes(outInfo.getNextExerciseMinutes());
											outFormInfo.setTakenSalt(outInfo.getTakenSalt());
											outFormInfo.setNextTakenSalt(outInfo.getNextTakenSalt());
											outFormInfo.setPsychological(outInfo.getPsychological());
											outFormInfo.setDoctorBehavior(outInfo.getDoctorBehavior());
											outFormInfo.setMedicationAdherence(outInfo.getMedicationAdherence());
											outFormInfo.setAdverseDrugReactions(outInfo.getAdverseDrugReactions());
											outFormInfo.setResponseDescribe(outInfo.getResponseDescribe());
											outFormInfo.setDrugName(outInfo.getDrugName());
											outFormInfo.setDrugDay(outInfo.getDrugDay());
											outFormInfo.setDrugNumber(outInfo.getDrugNumber());
											outFormInfo.setDrugAllDay(outInfo.getDrugAllDay());
											outFormInfo.setDrugUnit(outInfo.getDrugUnit());
											outFormInfo.setDrugNote(outInfo.getDrugNote());
											outFormInfo.setFollowUpType(outInfo.getFollowUpType());
											outFormInfo.setMapValue(outInfo.getMapValue());
											outFormInfo.setNextSystolic(outInfo.getNextSystolic());
											outFormInfo.setNextDiastolic(outInfo.getNextDiastolic());
											outFormInfo.setCheckExplain(outInfo.getCheckExplain());
                                            outFormInfo.setChineseMedicineHealthManage(outInfo.getChineseMedicineHealthManage());
                                            outFormInfo.setChineseMedicineHealthManageOther(outInfo.getChineseMedicineHealthManageOther());
                                            toolbarDoTitle.setEnabled(true);
											progressDialog.dismiss();
											errNetworkRl.setVisibility(View.GONE);
											errPageRl.setVisibility(View.GONE);
											// Every section reads its own fields from the same
											// copied object.
											for(BaseAdapterView view:baseAdapterViews)
											{
												view.setContent(outFormInfo);
											}
										}
									}
									@Override
									public void onFail(int code, String failMsg,String... msg)
									{
										dog.i("onSyncFollowInfoFail:" + code);
										if(errNetworkRl != null && errPageRl != null)
										{
											progressDialog.dismiss();
											// Codes 1 to 4 show the network error layout and
											// disable submit. Other codes only dismiss the dialog,
											// leaving the form empty but submittable.
											if(code == 1 || code == 2 || code == 3 || code == 4)
											{
												// 网络错误
												toolbarDoTitle.setEnabled(false);
												errNetworkRl.setVisibility(View.VISIBLE);
												errPageRl.setVisibility(View.GONE);
											}
										}
									}
								});
					}

					// For an existing record, the full saved record is loaded by id and
					// activityId.
					if("edit".equals(type))
					{
						FollowProxy.getInstance(mContext).getHypertensionFollowDetail(id, activityId,
								peopleId, new ResultBeanCallback<OutHypertensionFormInfo>()
								{
									@Override
									public void onGetDataSuccess(OutHypertensionFormInfo outInfo)
									{
                                        dog.i("onHypertensionFollowsDetailSuccess:" + outInfo.getId() + "----;----" + outInfo.getSystolic()
                                                + "----;----" + outInfo.getDiastolic() + "----;----" + outInfo.getHeartRate()
                                                + "----;----" + outInfo.getDoctorId()+ "----;----" + outInfo.getFollowUpWay()
                                                + "----;----" + outInfo.getFollowUpType()
                                        );
										if(errNetworkRl != null && errPageRl != null)
										{
										    //把为空的字段去掉，获取原始数据,在后续获取实时数据进行对比
											mOutToStr = outInfo.toString().replace("null","");
											// The same object that the sections receive is kept
											// for the change check and for the update result.
											mOutHypertensionFormInfo = outInfo;

                                            toolbarDoTitle.setEnabled(true);
                                            progressDialog.dismiss();
                                            errNetworkRl.setVisibility(View.GONE);
                                            errPageRl.setVisibility(View.GONE);
                                            // Saved so updates resend the original location
                                            // instead of the device's current one.
                                            mLocation = outInfo.getLocation();
                                            for(BaseAdapterView view:baseAdapterViews)
                                            {
                                                view.setContent(outInfo);
                                            }
										}
									}
									@Override
									public void onFail(int code, String failMsg,String... msg)
									{
                                        dog.i("onHypertensionFollowsDetailFail:" + code + failMsg);
										if(errNetworkRl != null && errPageRl != null)
										{
											// Any failure disables submit. Codes 1 to 4 show the
											// network layout and all other codes the page error
											// layout.
											toolbarDoTitle.setEnabled(false);
											progressDialog.dismiss();
											if(code == 1 || code == 2 || code == 3 || code == 4)
											{
												// 网络错误
												errNetworkRl.setVisibility(View.VISIBLE);
												errPageRl.setVisibility(View.GONE);
											}else {
												errNetworkRl.setVisibility(View.GONE);
												errPageRl.setVisibility(View.VISIBLE);
											}
										}
									}
								});

					}
					// The adapter is attached right after the second request starts; sections get
					// their values when setContent runs in its callback.
					mFollowTableCxyAdapter = new FollowTableGxyAdapter(mContext);
					mFollowTableGxyListView.setAdapter(mFollowTableCxyAdapter);
					mFollowTableCxyAdapter.refreshData(baseAdapterViews);
					mFollowTableCxyAdapter.notifyDataSetChanged();
				}
			}
			// Without default info no sections are built. Submit stays disabled and one of the two
			// error layouts is shown.
			@Override
			public void onFail(int code, String failMsg,String... msg)
			{
                dog.i("onUserDefaultInfoFail:" + code);
				if(errNetworkRl != null && errPageRl != null)
				{
					progressDialog.dismiss();
					toolbarDoTitle.setEnabled(false);
					if(code == 1 || code == 2 || code == 3 || code == 4)
					{
						// 网络错误
						errNetworkRl.setVisibility(View.VISIBLE);
						errPageRl.setVisibility(View.GONE);
					}else {
						errNetworkRl.setVisibility(View.GONE);
						errPageRl.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	// In add mode leaving always asks for confirmation. In edit mode it asks only when the record
	// differs from its loaded baseline.
	@Override
	public void onBackPressed()
	{
		hideSoft();
		stopVoice();
		if("edit".equals(type))
		{
            getHypertensionFormInfo();
            // When the edit record never loaded, mOutHypertensionFormInfo is null and back leaves
            // immediately.
            if (mOutHypertensionFormInfo != null
                    && !mOutToStr.equals(mOutHypertensionFormInfo.toString().replace("null", "")))
			{
                abandonDialog();
			}else {
                super.onBackPressed();
            }
		}else {
            abandonDialog();
        }
	}

    // The negative button abandons the form and finishes the activity; the positive button only
    // closes the dialog.
    private void abandonDialog()
    {
        ExitDialog.Builder dialogBuilder = new ExitDialog.Builder(mContext);
        dialogBuilder.setMessage(R.string.common_dialog_abandon_title)
                .setNegativeButton(R.string.common_dialog_abandon, (dialog1, which) ->
                {
                    dialog1.dismiss();
                    finish();
                })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog12, which) ->
                        dialog12.dismiss())
                .create()
                .show();
    }

    // The dialog cannot be dismissed by touch or back, so the user must either skip signing or
    // open FollowTableSignatureActivity with the returned followId. Both choices finish this
    // activity.
    private void signatureDialog(String followId)
    {
        ButtonsDialog dialog = new ButtonsDialog.Builder(this)
                .setNegativeButton(R.string.follow_table_signature_jump, (dialog1, which) ->
                {
                    dialog1.dismiss();
                    finish();
                })
                .setPositiveButton(R.string.follow_table_signature_user, (dialog12, which) ->
                {
                    dialog12.dismiss();
                    Intent signatureIntent = new Intent(FollowTableGxyActivity.this,FollowTableSignatureActivity.class);
                    signatureIntent.putExtra("followId",followId);
                    signatureIntent.putExtra("type","fft_01");
                    FollowTableGxyActivity.this.startActivity(signatureIntent);
                    finish();
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

	@Override
	public void onToolbarDo()
	{
        // The section flagged by the previous attempt gets its normal background and text colours
        // back before validating again.
        mIndexRadioGroup.getChildAt(lastNullItem).setBackgroundResource(R.drawable.selector_follow_index_radio_btn_bg);
        ((RadioButton)mIndexRadioGroup.getChildAt(lastNullItem)).setTextColor(
                ContextCompat.getColorStateList(mContext,R.color.color_follow_menu_radio_button));

		InHypertensionFormInfo mInFormInfo = new InHypertensionFormInfo();
		mInFormInfo.setHealthRecordsId(healthRecordsId);
		// Each section writes into mInFormInfo and returns false when it is incomplete. The first
		// failure marks its index button red, shows the hint, scrolls the list to it and stops the
		// submit. Example: if the sign section (index 2) fails, radio child 2 turns red and the
		// list selects position 2.
		for(BaseAdapterView view:baseAdapterViews)
		{
			if(!view.saveData(mInFormInfo))
			{
                lastNullItem = baseAdapterViews.indexOf(view);
                mIndexRadioGroup.getChildAt(lastNullItem).setBackgroundResource(R.drawable.icon_blue_left_btn_unnor9);
                ((RadioButton)mIndexRadioGroup.getChildAt(lastNullItem)).setTextColor(
                        ContextCompat.getColor(mContext,R.color.gxy_red));
				handler.post(()->mNullTv.setVisibility(View.VISIBLE));
				mFollowTableGxyListView.setSelection(lastNullItem);
				return;
			}
		}
        // A follow time of at most ten characters gets the current time appended with a leading
        // space, for example a date plus " 14:05:09".
        if (mInFormInfo.getFollowTime().length() <= 10)
        {
            SimpleDateFormat sdfs = new SimpleDateFormat(" HH:mm:ss");
            mInFormInfo.setFollowTime(mInFormInfo.getFollowTime() + sdfs.format(new Date()));
        }

		// In edit mode, a record identical to its baseline is not sent; a toast tells the user
		// nothing changed. This check runs after validation, so incomplete sections are reported
		// first.
		if("edit".equals(type))
		{
            //获取当前Activity实时数据
            getHypertensionFormInfo();
            //和第一次初始化数据进行比较
            if (mOutToStr.equals(mOutHypertensionFormInfo.toString().replace("null", "")))
            {
                ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_without_change);
                return;
            }
		}
		// Identity and form-type fields are set on both add and update requests.
		mInFormInfo.setIdCard(idCard);
		mInFormInfo.setPeopleId(peopleId);
		mInFormInfo.setTeamId(teamId);
		mInFormInfo.setFollowFormType("fft_01");
        mInFormInfo.setActivityId(activityId);
		// Disabled so repeated taps cannot send twice; only the failure callbacks enable it again.
		toolbarDoTitle.setEnabled(false);

		{
			submitProgressDialog = ProgressDialog.show(mContext, "提示", "正在提交...");
		}

		FollowProxy proxy = FollowProxy.getInstance(this);
		// New records attach the service item and, when both coordinates are stored, a location of
		// longitude then latitude, each parsed with StaticMethod.parseDouble.
		if("add".equals(type))
		{
            mInFormInfo.setServiceProjectItemId(serviceProjectItemId);

            String longitude = myLocationSharePreferences.getString("longitude","");
            String latitude = myLocationSharePreferences.getString("latitude","");
            if(!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude))
            {
                dog.i("GXY:" + "longitude=" + longitude + "latitude=" + latitude);
                Double[] location = new Double[2];
                location[0] = StaticMethod.parseDouble(longitude);
                location[1] = StaticMethod.parseDouble(latitude);
                mInFormInfo.setLocation(location);
            }
            mInFormInfo.setActivityId(activityId);
            // The prescription voice file path is passed separately from the form object.
            proxy.addHypertensionFollow(mInFormInfo,mInFormInfo.getPrescriptionVoiceLocalPath(), new CSCallback.ResultStringCallback()
			{
				@Override
				public void onResultStringSuccess(@NonNull String followId)
				{
                    dog.i("onAddHypertensionFollowSuccess" + mInFormInfo.getFollowTime() + mInFormInfo.getFollowUpWay());
					// Marks the resume flag, then returns RESULT_OK with "addSuccess" to the
					// caller.
					writeData();
					Intent intent = new Intent();
					intent.setClass(mContext, TaskResidentFileActivity.class);
					intent.putExtra("addSuccess", true);
					setResult(RESULT_OK, intent);
					submitProgressDialog.dismiss();

                    // Any follow-up way other than "follow_02", including null, leads to the
                    // signature dialog; "follow_02" closes the activity directly.
                    if (!"follow_02".equals(mInFormInfo.getFollowUpWay()))
                    {
                        signatureDialog(followId);
                    }else {
                        finish();
                    }
				}
	
				@Override
				public void onFail(int code, String failMsg,String... msg)
				{
                    dog.i("onAddHypertensionFollowFail" + code + failMsg);
					submitProgressDialog.dismiss();
					toolbarDoTitle.setEnabled(true);
                    // Codes 1 to 4 show the connection toast and others the form error toast.
                    // Submit is enabled again so the user can retry.
                    if(code == 1 || code == 2 || code == 3 || code == 4)
                    {
                        ToastUtil.showShortToast(getApplicationContext(), com.telvevio.doctorcareapp.R.string.toast_connect_fail);
                    }else {
                        ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_err);
                    }
				}
			});
		}else if("edit".equals(type))
		{
            // The update keeps the location of the loaded record when it had one.
            if(mLocation != null)
            {
                mInFormInfo.setLocation(mLocation);
            }
            proxy.updateHypertensionFollow(mInFormInfo,mInFormInfo.getPrescriptionVoiceLocalPath(), new CSCallback.ResultStringCallback()
			{
				@Override
				public void onResultStringSuccess(@NonNull String followId)
				{
					// The returned summary takes map value, follow time and follow-up way from the
					// record as loaded, not from the values just submitted.
					OutFollowFormInfo resultOutFollowFormInfo = new OutFollowFormInfo();
					resultOutFollowFormInfo.setMapValue(mOutHypertensionFormInfo.getMapValue());
					resultOutFollowFormInfo.setFollowTime(mOutHypertensionFormInfo.getFollowTime());
					resultOutFollowFormInfo.setFollowUpWay(mOutHypertensionFormInfo.getFollowUpWay());
					dog.i("OutFollowFormInfo1=" + resultOutFollowFormInfo);
					Bundle bundle = new Bundle();
					bundle.putSerializable("out_follow_form_info_key", resultOutFollowFormInfo);
					Intent intent = new Intent();
					intent.setClass(mContext, FollowTableActivity.class);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					submitProgressDialog.dismiss();

					if (!"follow_02".equals(mInFormInfo.getFollowUpWay()))
					{
						signatureDialog(followId);
					}else {
						finish();
					}
				}

				@Override
				public void onFail(int code, String failMsg,String... msg)
				{
					dog.i("onUpdateHypertensionFollowFail" + code);
					submitProgressDialog.dismiss();
					toolbarDoTitle.setEnabled(true);
					// Same failure handling as the add branch: the dialog closes, submit is
					// re-enabled and a toast matches the code.
					if(code == 1 || code == 2 || code == 3 || code == 4)
					{
						ToastUtil.showShortToast(getApplicationContext(), com.telvevio.doctorcareapp.R.string.toast_connect_fail);
					}else {
						ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_err);
					}

				}
			});
		}
	}

	/**
	 * 刷新症状、体征、用药模块的当前数据，用于判断数据是否有改变
	 */
    private void getHypertensionFormInfo()
    {
        // Only these three sections are asked to refresh, and each call is skipped when its view
        // has not been built yet.
        if (symptomInfoView != null)
        {
            symptomInfoView.getHypertensionFormInfo();
        }
        if (signInfoView != null)
        {
            signInfoView.getHypertensionFormInfo();
        }
        if (useMedicationInfoView != null)
        {
            useMedicationInfoView.getHypertensionFormInfo();
        }
    }

	// Raises the "resume" flag in the "backResume" preferences; apply writes it asynchronously.
	private void writeData()
	{
		SharedPreferences.Editor resume = resumeSharePreferences.edit();
		resume.putBoolean("resume", true);
		resume.apply();
	}

	// Releases the voice manager callback and unregisters the receiver held by the date section.
	// It also nulls the error layouts so that network callbacks still pending skip all UI work.
	@Override
	protected void onDestroy()
	{
		VoicerManager.getInstance(mContext).releaseCallback();
		for (BaseAdapterView view:baseAdapterViews)
		{
			if (view instanceof FollowTableDateInfoView)
			{
				((FollowTableDateInfoView) view).unRegisterReceiver();
			}
		}
		errNetworkRl = null;
		errPageRl = null;
		super.onDestroy();
	}


}
