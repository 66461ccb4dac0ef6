/*
 * Collects a new guardian's relationship, name, phone, optional ID card and address for a resident
 * whose ID card, people id and phone arrive as intent extras, then submits them. Submitting runs a
 * chain: onClick validates locally and disables the button, checkOnlyGuardian asks the server
 * whether the phone may be used, guardList rejects an ID card already held by an existing
 * guardian, and addGuardian posts the record and finishes on success. The relationship and area
 * pickers both put a code in the view's tag and a label in its right name, and addGuardian reads
 * those back. Pressing back asks for confirmation once any field has content.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InGuardianInfo;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.dhcontrol.utils.CheckIDCard;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CityDialogSelectAbnormal;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskCardIdEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskNameEditView;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加监护人页面
 */
@ActivityInject(contentViewId = R.layout.activity_pguardian_add, toolbarTitle = R.string.pguardian_manage_add, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class TaskResidentPguardianAddActivity extends BaseActivity implements View.OnClickListener,
		PopUpSelectView.OnPopUpItemClickListener {

	private static final Dog dog = Dog.getDog("doctorapp",TaskResidentPguardianAddActivity.class);

	private InputMethodManager imm;
	//没有网络提示框
	private RelativeLayout errNetworkRl;
	//网络错误提示框
	private RelativeLayout errPageRl;
	/**
	 * Fixed relationship labels loaded from R.array.pguardian_array; they feed getPguardianType
	 * and onPopUpItemClick, while the relationship click in onClick builds its popup from
	 * cultrueResults instead.
	 */
	private List<String> listPguardians; // 监护人类型
	private ColumnInfoTaskBaseTextView mPguardianView; // 监护人类型
	private ColumnInfoTaskNameEditView mNameView; // 监护人姓名
	private ColumnInfoTaskIntergerEditView mPhoneView; // 监护人手机号
	private ColumnInfoTaskCardIdEditView mCardNumberView; // 监护人身份证
	private ColumnInfoTaskBaseTextView mAddressView; // 所在省市区街道
	private RelativeLayout mAddressDetailView; // 居委会或小区住址详情
	private EditText mAddressDetailEditView; // 输入居委会或小区住址详情
	private CheckBox mAddressDetailCheckBox; // 居委会或小区住址详情不详
    /**
     * Region data loaded once in initData and handed to CityDialogSelectAbnormal each time the
     * area row is tapped.
     */
    private JSONObject mJsonObj; // 地址信息
	// 提交修改用户信息的控件
	private View mSubmitButtonView;
	private DictionaryProxy mDictionaryProxy;
	/* 居委会或小区住址详情不详 */
	public final static String ADDRESS_UNKNOW = "[地址不详]";
	private String cardId; // 居民身份证号
	private List<OutGuardianInfo> mOutGuardianInfos; // 监护人列表
	/**
	 * Holds the last boolean delivered to checkOnlyGuardian's success callback.
	 */
	private boolean isTure = false;
	/**
	 * Set back to true at the start of every guardList call and set to false when the entered ID
	 * card matches an existing guardian.
	 */
	private boolean isCheckCardTure = true;
	/**
	 * 居民编号
	 */
	private String peopleId;
	/**
	 * 居民手机编号
	 */
	private String peoplePhone;
	/**
	 * Maps each dictionary code (getBianma turned into a string) to its display name; it starts
	 * empty, so the relationship popup has no choices until the dictionary response arrives.
	 */
	private Map<String, String> cultrueResults = new HashMap<String, String>();
	/**
	 * Page name reported to the analytics agent in onResumeView and onPause.
	 */
	private final String mPageName = "/Home/Health/Guardian/Add";
	@Override
	protected void initView() {
		MobclickAgent.setDebugMode(true);
		// Automatic activity timing is switched off, so this page is timed by the manual
		// onPageStart and onPageEnd calls.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
		errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
		mSubmitButtonView = (View) findViewById(R.id.pguardian_manage_submit_btn);
		mPguardianView = (ColumnInfoTaskBaseTextView) findViewById(R.id.pguardian_manage_relationship_tv_id);
		mNameView = (ColumnInfoTaskNameEditView) findViewById(R.id.pguardian_manage_name_tv_id);
		mPhoneView = (ColumnInfoTaskIntergerEditView) findViewById(R.id.pguardian_manage_phone_tv_id);
		mCardNumberView = (ColumnInfoTaskCardIdEditView) findViewById(R.id.pguardian_manage_card_number_tv_id);
		mAddressView = (ColumnInfoTaskBaseTextView) findViewById(R.id.pguardian_manage_address_now_tv_id);
		mAddressDetailView = (RelativeLayout) findViewById(R.id.pguardian_manage_address_detail_tv_id);
		mAddressDetailEditView = (EditText) findViewById(R.id.pguardian_manage_address_detail_et_id);
		mAddressDetailCheckBox = (CheckBox) findViewById(R.id.pguardian_manage_address_detail_cb_id);
	}

	@Override
	protected void initListener() {
		mPguardianView.setOnClickListener(this);
		mAddressView.setOnClickListener(this);
		mSubmitButtonView.setOnClickListener(this);
		// Ticking the box hides the detail field with INVISIBLE, so the layout keeps its space;
		// addGuardian then sends ADDRESS_UNKNOW, and hasEmptyInfo stops requiring the detail text.
		mAddressDetailCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked){
				mAddressDetailEditView.requestFocus();
				mAddressDetailEditView.setVisibility(View.INVISIBLE);
			}else{
				mAddressDetailEditView.requestFocus();
				mAddressDetailEditView.setVisibility(View.VISIBLE);
			}

		});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onResumeView() {
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		mDictionaryProxy = DictionaryProxy.getInstance(mContext);
		// The dictionary request is sent before the extras are read, and its result fills
		// cultrueResults asynchronously.
		guardianDictionary();
		// These extras are used for comparison: submit refuses a guardian ID card equal to cardId
		// or a phone equal to peoplePhone.
		cardId = getIntent().getStringExtra("cardId");
		peopleId = getIntent().getStringExtra("peopleId");
		peoplePhone = getIntent().getStringExtra("peoplePhone");
		String[] selectedPeople = getResources().getStringArray(
				R.array.pguardian_array);
		listPguardians = new ArrayList<String>(Arrays.asList(selectedPeople));
		mJsonObj = StaticMethod.initJsonData(this);
	}

	// 请求关联人字典数据
	private void guardianDictionary() {
		mDictionaryProxy.wordGuardian(new ResultListCallback<OutDictionary>() {

			@Override
			public void onResultListSuccess(List<OutDictionary> list) {
				// A null or empty response leaves the existing map unchanged; a non-empty one
				// replaces it entirely.
				if (list!=null && list.size()>0){
					cultrueResults = new HashMap<>();
					for (OutDictionary info : list){
						cultrueResults.put(info.getBianma()+"", info.getName());
					}
				}
			}

			@Override
			public void onFail(int status, String error, String... var3) {
				// Statuses 1 to 4 show the no-network panel and hide the page-error panel; every
				// other status shows the page-error panel.
				if (status == 1 ||
						status == 2 ||
						status == 3 ||
						status == 4){
					errNetworkRl.setVisibility(View.VISIBLE);
					errPageRl.setVisibility(View.GONE);
				}else{
					errNetworkRl.setVisibility(View.GONE);
					errPageRl.setVisibility(View.VISIBLE);

				}
			}
		});
	}

	// 获取居民已有的监护人，检查身份证号是否重复后再添加
	private void guardList(String peopleId) {
		// Reset before each lookup, so a duplicate found on an earlier submit does not carry over.
		isCheckCardTure = true;
		ResidentProxy.getInstance(this).getGuardians(peopleId, new ResultListCallback<OutGuardianInfo>() {

			@Override
			public void onResultListSuccess(List<OutGuardianInfo> guardianInfos) {
				dog.i("onGuardianInfoSuccess:" + guardianInfos);
				mOutGuardianInfos = guardianInfos;

				// Guardians without an ID card are skipped. An empty entered card never matches,
				// because it is compared only with non-empty stored cards. If the entered card
				// equals a stored one, a toast is shown, Submit is enabled again and the chain
				// stops before addGuardian.
				for (OutGuardianInfo outGuardianInfo : mOutGuardianInfos){
					if (!TextUtils.isEmpty(outGuardianInfo.getGuardianIdCard())
							&& mCardNumberView.getRightName().equals(outGuardianInfo.getGuardianIdCard())){
						ToastUtil.showShortToast(mContext, R.string.workspace_item_pguardian_edit_wrong_re_other);
						isCheckCardTure = false;
						if (mSubmitButtonView == null){
							return;
						}
						mSubmitButtonView.setEnabled(true);
						return;
					}
				}
				if (isCheckCardTure){
					addGuardian();
				}

			}
			@Override
			public void onFail(int status, String error, String... var3) {
				if (mSubmitButtonView == null){
					return;
				}
				// A status of 200 is passed straight on to addGuardian and leaves the button
				// disabled until that call ends. Any other status enables the button again and
				// shows a toast: status 1 or 3 gives the connection message, and the rest give the
				// generic add error.
				if (status != 200) {
					mSubmitButtonView.setEnabled(true);
				}
				if (status == 200) {
					addGuardian();
				} else if (status == 1 || status == 3) {
					ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
				} else {
					ToastUtil.showShortToast(mContext, R.string.pguardian_add_err);
				}
			}
		});
	}

	private void addGuardian(){
		ResidentProxy instance = ResidentProxy.getInstance(this);
		InGuardianInfo info = new InGuardianInfo();

		// The tag holds the area code chosen in the dialog; when it is absent, the displayed text
		// is sent as the area id.
		if (mAddressView.getTag() != null) {
			info.setAreaId(mAddressView.getTag());
		}else {
			info.setAreaId(mAddressView.getRightName());
		}
		if (mAddressDetailCheckBox.isChecked()){
			info.setAddress(ADDRESS_UNKNOW);
		}else{
			info.setAddress(mAddressDetailEditView.getText().toString());
		}
		// The relationship code from the dictionary popup is preferred; when no tag was set, the
		// visible label is sent instead.
		if (mPguardianView.getTag() != null) {
			info.setContact(mPguardianView.getTag());
		}else {
			info.setContact(mPguardianView.getRightName());
		}
		// This may be an empty string, because onClick validates the guardian ID card only when
		// one was entered.
		info.setGuardianIdCard(mCardNumberView.getRightName());
		info.setIdCard(cardId);
		info.setName(mNameView.getRightName());
		info.setPhone(mPhoneView.getRightName());
		info.setPeopleId(peopleId);
		instance.addGuardian(info, new CSCallback.ResultStringCallback() {

			@Override
			public void onResultStringSuccess(@NonNull String res) {
				if (mSubmitButtonView == null){
					return;
				}
				// The button is enabled again before finish(), so it is not left disabled if the
				// activity lingers.
				mSubmitButtonView.setEnabled(true);
				ToastUtil.showShortToast(mContext, R.string.pguardian_add_success);
				finish();
			}

			@Override
			public void onFail(int status, String error, String... var3) {

				if (mSubmitButtonView == null){
					return;
				}
				mSubmitButtonView.setEnabled(true);
				// Status 1 or 3 gives the connection-failure message; any other failure gives the
				// generic add error.
				if (status == 1 || status == 3) {
					ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
				} else {
					ToastUtil.showShortToast(mContext, R.string.pguardian_add_err);
				}
			}
		});
	}

	// 获取监护人关系类型
	private void getPguardianType(int id) {
		// Does nothing when the label list is empty; otherwise it shows the popup at the bottom
		// centre, tagged with the caller's view id.
		if (listPguardians != null && listPguardians.size() > 0) {
			PopUpSelectView pSelectView = new PopUpSelectView(this,
					listPguardians, this, id);
			pSelectView.showAtLocation(mPguardianView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	// 判断用户信息是否为空
	private boolean hasEmptyInfo() {
		// Checks run in a fixed order and stop at the first blank field, so only one toast
		// appears. For example, with a name entered but no relationship, the relationship toast
		// shows and the method returns true. The ID card is never required here.
		if (TextUtils.isEmpty(mNameView.getRightName().trim())) {
			ToastUtil.showShortToast(this,R.string.workspace_item_person_edit_empty_name);
			return true;
		}
		if (TextUtils.isEmpty(mPguardianView.getRightName().trim())) {
			ToastUtil.showShortToast(this,R.string.workspace_item_person_edit_empty_pguardian);
			return true;
		}
		if (TextUtils.isEmpty(mPhoneView.getRightName().trim())) {
			ToastUtil.showShortToast(this,R.string.workspace_item_person_edit_empty_phone);
			return true;
		}
		if (TextUtils.isEmpty(mAddressView.getRightName().trim())) {
			ToastUtil.showShortToast(this,R.string.workspace_item_person_edit_empty_address1);
			return true;
		}
		if (!mAddressDetailCheckBox.isChecked()){
			if (TextUtils.isEmpty(mAddressDetailEditView.getText().toString().trim())) {
				ToastUtil.showShortToast(this,R.string.workspace_item_person_edit_empty_pguardian_address_community);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onPopUpItemClick(int positon, int id) {
		// Only selections from the relationship popup are applied; the label is looked up by
		// position in listPguardians.
		if (id == R.id.pguardian_manage_relationship_tv_id) {
			mPguardianView.setRightName(listPguardians.get(positon));
		}
	}

	@Override
	public void onClick(final View v) {
		// When StaticMethod.enableClick() returns false, the tap is ignored entirely.
		if (StaticMethod.enableClick() == false)
			return;
		switch (v.getId()) {
		// 立即添加监护人信息
		case R.id.pguardian_manage_submit_btn:
			if (!hasEmptyInfo()) {
				String phone = mPhoneView.getRightName();
				if (!StaticMethod.isPhone(phone)) {
					ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_err_call_phone);
					return;
				}
				// A guardian phone identical to the resident's own phone is refused.
				if (phone.equals(peoplePhone)){
					ToastUtil.showShortToast(mContext, R.string.workspace_item_person_add_err_re_people_phone);
					return;
				}
				String idCardNumber = mCardNumberView.getRightName();
				if (!TextUtils.isEmpty(idCardNumber)) {
					// IDCardValidate returning "0" gives the length message; any other result
					// except "ok" gives the general invalid-ID message. Both checks happen before
					// comparing with the resident's own card.
					if ("0".equals(CheckIDCard.IDCardValidate(idCardNumber))) {
						ToastUtil.showShortToast(this, R
								.string.workspace_item_person_edit_wrong_id_length);
						return;
					}

					if (!"ok".equals(CheckIDCard.IDCardValidate(idCardNumber))) {
						ToastUtil.showShortToast(this,R.string.workspace_item_person_edit_wrong_identify);
						return;
					}
					if (idCardNumber.equals(cardId)) {
						ToastUtil.showShortToast(mContext, R.string.workspace_item_pguardian_edit_wrong_re_me);
						return;
					}
				}
				// Disabling here blocks repeat submits while the asynchronous chain runs; each
				// terminal branch of the chain enables the button again.
				mSubmitButtonView.setEnabled(false);
				checkOnlyGuardian();

			}
			break;
		case R.id.pguardian_manage_relationship_tv_id:
			hideSoft();
			// Choices come from cultrueResults. The chosen code goes into the tag that addGuardian
			// sends as the contact, and the name goes into the visible label.
			new PopUpSelectView(mContext, cultrueResults, (positon, key, value) -> {
				mPguardianView.setRightName(value);
				mPguardianView.setTag(key);
			}, v.getId()).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		// 选择所在地区
		case R.id.pguardian_manage_address_now_tv_id:
			hideSoft();
			// The current area tag is passed to the dialog, and the callback stores the picked
			// code in the tag and the label as the right name.
			new CityDialogSelectAbnormal(this, mJsonObj, mAddressView.getTag(), R
					.style.Dialog).display((key, value) -> {
				mAddressView.setRightName(value);
				mAddressView.setTag(key);
			});
			break;
		}
	}

	/**
	 *  检查监护人手机号是否可用
	 */
	private boolean checkOnlyGuardian(){
		ResidentProxy instance = ResidentProxy.getInstance(this);
		dog.i("onCheckOnlyGuardianpeopleId" + peopleId);
		instance.checkOnlyGuardian(peopleId, mPhoneView.getRightName(), new CSCallback.ResultBooleanCallback() {

			@Override
			public void onResultBooleanSuccess(Boolean result) {
				dog.i("onCheckOnlyGuardianSuccess" + result);
				isTure = result;
				// A false result means the phone number cannot be used for this guardian, so the
				// chain stops here with a toast and Submit enabled again.
				if (!result) {
					ToastUtil.showShortToast(mContext, R.string.workspace_item_person_add_err_re_call_phone);
					mSubmitButtonView.setEnabled(true);
				} else {
					guardList(peopleId);
				}
			}

			@Override
			public void onFail(int status, String error, String... var3) {
				dog.i("onCheckOnlyGuardianFail:" + error);
				if (mSubmitButtonView == null){
					return;
				}
				mSubmitButtonView.setEnabled(true);
			}
		});
		return isTure;
	}
	/**
	 * Hides the keyboard for the windows of both picker rows before a popup or dialog opens over
	 * them.
	 */
	private void hideSoft(){
		if (imm.isActive() == true) {
			imm.hideSoftInputFromWindow(
					mPguardianView.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(
					mAddressView.getWindowToken(), 0);
		}
	}

	/*
	* 判断用户信息是否有改动,点击返回键提出是否放弃编辑
	*/
	private boolean hasChangedUserInfo() {
		// Returns true as soon as any text field has content or the "address unknown" box is
		// ticked. For example, an otherwise empty form with only the box ticked still returns true
		// and triggers the abandon dialog.
		return (!(TextUtils.isEmpty(mPguardianView.getRightName())
				&& TextUtils.isEmpty(mNameView.getRightName())
				&& TextUtils.isEmpty(mPhoneView.getRightName())
				&& TextUtils.isEmpty(mCardNumberView.getRightName())
				&& TextUtils.isEmpty(mAddressView.getRightName())
				&& TextUtils.isEmpty(mAddressDetailEditView.getText().toString().trim())
				&& !mAddressDetailCheckBox.isChecked()));
	}

	@Override
	public void onBackPressed() {
		hideSoft();
		if (hasChangedUserInfo()) {
			abandonDialog();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The negative button abandons the form and finishes the activity; the positive button only
	 * closes the dialog and keeps the form.
	 */
	private void abandonDialog() {
		new ExitDialog.Builder(mContext)
				.setMessage(R.string.common_dialog_abandon_title)
				.setNegativeButton(R.string.common_dialog_abandon, (dialog, which) -> {
					dialog.dismiss();
					finish();
				})
				.setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> dialog.dismiss())
				.create()
				.show();
	}



}
