/*
 * Lets the user pick the follow-up doctor for hypertension, diabetes or geriatrics forms, keeping
 * the id and display name in mHypertensionFormInfo whichever form type was given. setContent
 * copies the doctor id and display map from a diabetes or geriatrics form into that holder and
 * shows the name stored under the "doctorId" key. A tap opens a selection popup built from a
 * cached id-to-name map. The first tap fills that map from the logged-in team held by LoginProxy,
 * or fetches the team through PersonProxy when there is none, keeping only users of type dt_01.
 * saveData requires a doctor id and copies it into the matching incoming form. getDiabetesFormInfo
 * and getGeriatricsFormInfo push the selection back into those form objects.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.InGeriatricsFormInfo;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutGeriatricsFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutServiceTeam;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowTableDoctorInfoView extends BaseAdapterView implements View.OnClickListener {


	private final Dog dog = Dog.getDog("doctorapp", FollowTableDoctorInfoView.class);
	
	private ColumnInfoNewTaskBaseTextView mFollowTableDoctorTv;// 随访医生
	
	/**
	 * Holds the selection for all three form types; the other two holders only receive it on
	 * request.
	 */
	private OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();
	private OutDiabetesFormInfo mDiabetesFormInfo = new OutDiabetesFormInfo();
	private OutGeriatricsFormInfo mGeriatricsFormInfo = new OutGeriatricsFormInfo();
	/**
	 * Doctor id as a string mapped to name. It is empty until the first tap fills it.
	 */
	private Map<String, String> doctorResults = new HashMap<>();
	private PersonProxy mPersonProxy;
	
	public FollowTableDoctorInfoView(Context context) {
		super(context);
		mPersonProxy = PersonProxy.getInstance(context);
	}

	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.follow_table_gxy_doctor, null);
	}

	@Override
	public void setContent(Object object) {
		if (object instanceof OutHypertensionFormInfo) {
			mHypertensionFormInfo = (OutHypertensionFormInfo) object;
		}
		if (object instanceof OutDiabetesFormInfo) {
			mDiabetesFormInfo = (OutDiabetesFormInfo) object;
			// Id and display map are moved into the hypertension holder so setViewInfo and
			// saveData read a single place.
			mHypertensionFormInfo.setDoctorId(mDiabetesFormInfo.getDoctorId());
			mHypertensionFormInfo.setMapValue(mDiabetesFormInfo.getMapValue());
		}
		if (object instanceof OutGeriatricsFormInfo) {
			mGeriatricsFormInfo = (OutGeriatricsFormInfo) object;
			mHypertensionFormInfo.setDoctorId(mGeriatricsFormInfo.getDoctorId());
			mHypertensionFormInfo.setMapValue(mGeriatricsFormInfo.getMapValue());
		}
		setViewInfo(mHypertensionFormInfo);
	}

	private void setViewInfo(OutHypertensionFormInfo hypertensionFormInfo) {
		// Nothing is shown before setupView, or while no doctor id is set.
		if (mFollowTableDoctorTv != null && hypertensionFormInfo.getDoctorId() != null) {
			// The "doctorId" map entry holds the display name, not the id. A missing entry shows
			// as an empty string.
			mFollowTableDoctorTv.setRightName(hypertensionFormInfo.getMapValue().get("doctorId") == null ? "" : hypertensionFormInfo.getMapValue().get("doctorId").toString());
		}
	}

	@Override
	public void setupView(View v) {
		mFollowTableDoctorTv = (ColumnInfoNewTaskBaseTextView) v.findViewById(R.id.follow_table_gxy_doctor_tv);
	}

	@Override
	public void initListener() {
		mFollowTableDoctorTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (!StaticMethod.enableClick()) {
            return;
        }
		int id = v.getId();
		
		StaticMethod.hideSoft(mContext, v);
		switch (id) {
		case R.id.follow_table_gxy_doctor_tv:
			// A filled map is reused, so the team is loaded only while the map is empty.
			if (doctorResults != null && doctorResults.size() > 0) {
				showDoctorChoose();
			} else {
				OutServiceTeam loginTeam = LoginProxy.getInstance(mContext).getLoginTeam();
				if (loginTeam != null) {
					initServiceTeam(loginTeam);
				} else {
					// Disabled to block further taps until the request answers; both callbacks
					// enable it again.
					mFollowTableDoctorTv.setEnabled(false);
					mPersonProxy.getDoctorTeamInfo(null, new ResultBeanCallback<OutServiceTeam>() {

						@Override
						public void onGetDataSuccess(OutServiceTeam data) {
							// The callback can run after the view is gone, so a null text view
							// ends it early.
							if (mFollowTableDoctorTv == null) {
								return;
							}
							mFollowTableDoctorTv.setEnabled(true);
							initServiceTeam(data);
						}

						@Override
						public void onFail(int code, String msg, String... result) {
							if (mFollowTableDoctorTv == null) {
								return;
							}
							mFollowTableDoctorTv.setEnabled(true);
							// Codes 1 and 3 get the connect-fail message; every other code gets
							// the network-fail message.
							if (code == 1 || code == 3) {
								ToastUtil.showShortToast(mContext, R.string.toast_connect_fail);
								return;
							}
							ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
						}
					});
				}
			}
			break;
			default:
				break;
		}
	}
	
	private void initServiceTeam(OutServiceTeam data) {
		List<OutDoctorUser> doctorUsers = data.getDoctorUsers();
		if (doctorUsers != null && doctorUsers.size() > 0) {
			// Cleared only when the team has users. An empty team keeps the old map and shows a
			// toast.
			doctorResults.clear();
			for (OutDoctorUser doctorUser : doctorUsers) {
				// Only users of type dt_01 are listed, keyed by their id as a string. If none
				// match, the popup opens with an empty map.
				if ("dt_01".equals(doctorUser.getDoctorType())) {
					doctorResults.put(""+doctorUser.getId(), doctorUser.getName());
				}
			}
			showDoctorChoose();
		} else {
			ToastUtil.showShortToast(mContext,R.string.doctor_choose_list_null);
		}
	}
	
	/**
	 * 医生选择弹窗
	 */
	private void showDoctorChoose() {
		PopUpSelectView mPopUpSelectView;
		// The selection stores the id on the holder and as the view tag, and stores the name in
		// the map under "doctorId" so setViewInfo can show it again.
		mPopUpSelectView = new PopUpSelectView(mContext, doctorResults, (index, id, name) -> {
			mFollowTableDoctorTv.setRightName(name);
			mFollowTableDoctorTv.setTag(id);
			mHypertensionFormInfo.setDoctorId(id);
			mHypertensionFormInfo.getMapValue().put("doctorId", name);
			dog.i("setContentHypertension:mTeamId-----in------"+id+doctorResults.get(id));
		}, mFollowTableDoctorTv.getId());
		mPopUpSelectView.showAtLocation(mFollowTableDoctorTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public Object getContent() {
		return mHypertensionFormInfo;
	}

	@Override
	public boolean saveData(Object object) {
		if (object instanceof InHypertensionFormInfo) {
			InHypertensionFormInfo hypertensionForm = (InHypertensionFormInfo) object;
			// Each branch checks the same holder id, so one missing choice blocks the save for
			// every form type.
			if (mHypertensionFormInfo.getDoctorId() == null) {
				ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_doctor_choose_null);
				return false;
			} 
			hypertensionForm.setDoctorId(mHypertensionFormInfo.getDoctorId());
		} 
		if (object instanceof InDiabetesFormInfo) {
			InDiabetesFormInfo diabetesFormInfo = (InDiabetesFormInfo) object;
			if (mHypertensionFormInfo.getDoctorId() == null) {
				ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_doctor_choose_null);
				return false;
			} 
			diabetesFormInfo.setDoctorId(mHypertensionFormInfo.getDoctorId());
		} 
		if (object instanceof InGeriatricsFormInfo) {
			InGeriatricsFormInfo geriatricsFormInfo = (InGeriatricsFormInfo) object;
			if (mHypertensionFormInfo.getDoctorId() == null) {
				ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_doctor_choose_null);
				return false;
			} 
			geriatricsFormInfo.setDoctorId(mHypertensionFormInfo.getDoctorId());
		} 
		// Also returns true for unrelated object types, which are left untouched.
		return true;
	}
	
	public OutDiabetesFormInfo getDiabetesFormInfo() {
		mDiabetesFormInfo.setDoctorId(mHypertensionFormInfo.getDoctorId());
		if (mFollowTableDoctorTv != null) {
			// The name is read from the text view here rather than from the holder's map.
			mDiabetesFormInfo.getMapValue().put("doctorId", mFollowTableDoctorTv.getRightName());
		}
		return mDiabetesFormInfo;
	}
	
	
	public OutGeriatricsFormInfo getGeriatricsFormInfo() {
		mGeriatricsFormInfo.setDoctorId(mHypertensionFormInfo.getDoctorId());
		if (mFollowTableDoctorTv != null) {
			mGeriatricsFormInfo.getMapValue().put("doctorId", mFollowTableDoctorTv.getRightName());
		}
		return mGeriatricsFormInfo;
	}
}
