/*
 * Lists health-service activities as rows in an AdapterView, showing each activity's time,
 * address, type badge, participant counts and status text. Callers fill it with refreshData, which
 * appends, and clearData. getView recycles row views through a ViewHolder whose setContent writes
 * every field on each bind. setClickPos changes one row's people count in place.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutServiceActivity;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

public class HealthServiceAdapter extends BaseAdapter {

	/**
	 * Backing list for the rows; position in this list is also the item id.
	 */
	private ArrayList<OutServiceActivity> mViewInfos = new ArrayList<OutServiceActivity>() ;
	private LayoutInflater inflater = null ;
	
	public HealthServiceAdapter(Context mContext) {
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * An out-of-range position is silently ignored; the adapter is not notified, so the caller
	 * must refresh the list to show the new count.
	 */
	public void setClickPos(int pos, int peplvalue) {
		if(pos >= 0 && pos < mViewInfos.size()) {
			OutServiceActivity info = mViewInfos.get(pos);
			info.setPeopleNum(peplvalue);
		}
	}

	@Override
	public int getCount() {
		return mViewInfos.size();
	}

	@Override
	public OutServiceActivity getItem(int pos) {
		return mViewInfos.get(pos) ;
	}

	@Override
	public long getItemId(int pos) {
		// The id is the position itself, so ids are not stable when rows are added or removed.
		return pos ;
	}

	@Override
	public View getView(int pos, View converView, ViewGroup group) {
		ViewHolder holder = null ;
		// Inflation and lookups happen only for a new row; recycled rows reuse the holder stored
		// in the tag.
		if(null == converView) {
			converView = inflater.inflate(R.layout.task_main_health_service_list_item, group, false) ;
			holder = new ViewHolder() ;
			holder.time = (TextView)converView.findViewById(R.id.task_main_health_service_list_item_time) ;
			holder.type = (TextView)converView.findViewById(R.id.task_main_health_service_list_item_type) ;
			holder.peopleNumber = (TextView)converView.findViewById(R.id.task_main_health_service_list_item_people_number) ;
			holder.address = (TextView)converView.findViewById(R.id.task_main_health_service_list_item_address) ;
			holder.status = (TextView)converView.findViewById(R.id.task_main_health_service_list_item_state) ;
			// The root is cast to LinearLayout, so the row layout's root must be a LinearLayout or
			// this throws ClassCastException.
			holder.view = (LinearLayout) converView;
			holder.alreadyPeople = (TextView)converView.findViewById(R.id.task_main_health_service_list_item_people_number_already);
			converView.setTag(holder) ;
		} else {
			holder = (ViewHolder)converView.getTag() ;
		}
		// The bounds and null checks let a stale position or a null entry return the recycled view
		// unchanged.
		if(pos < mViewInfos.size()) {
			OutServiceActivity activityInfo = mViewInfos.get(pos) ;
			if(null != activityInfo) {
				holder.setContent(activityInfo) ;
			}
		}
		return converView ;
	}

	public void clearData() {
		mViewInfos.clear();
	}

	/**
	 * Appends rather than replaces, so a full reload needs clearData first; neither method calls
	 * notifyDataSetChanged.
	 */
	public void refreshData(List<OutServiceActivity> listVo) {
		mViewInfos.addAll(listVo);
	}

	static class ViewHolder {
		TextView time ;
		TextView type ;
		TextView peopleNumber ;
		TextView address ;
		TextView status ;
		LinearLayout view;
		TextView alreadyPeople;
		
		/**
		 * Every branch below sets its view's state, because a recycled row would otherwise keep
		 * colours, visibility or text from the activity it showed before.
		 */
		public void setContent(OutServiceActivity activityInfo) {
			if(null == activityInfo) {
				return ;
			}
			time.setText(StaticMethod.outDetailDateFormat.format(activityInfo.getActivityTime()) );
			address.setText(activityInfo.getActivityAddr()) ;
			String stype = activityInfo.getServiceType();
			// The codes st_01 to st_05 pick one of five badges; any other code, null included,
			// falls back to the st_05 badge.
			if("st_01".equals(stype)) {
				type.setBackgroundResource(R.mipmap.task_health_service_type1);
			} else if("st_02".equals(stype)) {
				type.setBackgroundResource(R.mipmap.task_health_service_type2);
			} else if("st_03".equals(stype)) {
				type.setBackgroundResource(R.mipmap.task_health_service_type3);
			} else if("st_04".equals(stype)) {
				type.setBackgroundResource(R.mipmap.task_health_service_type4);
			} else if("st_05".equals(stype)) {
				type.setBackgroundResource(R.mipmap.task_health_service_type5);
			} else {
				type.setBackgroundResource(R.mipmap.task_health_service_type5);
			}
			// as_01 gets the dark green background with light text and a teal status colour; every
			// other status, null included, uses the grey scheme. A null people count is shown as
			// 0.
			if("as_01".equals(activityInfo.getActivityStatus())) {
				peopleNumber.setText(String.format("参与居民%d人", activityInfo.getPeopleNum()==null?0:activityInfo.getPeopleNum()));
				view.setBackgroundResource(R.drawable.bg_dark_green_health_item);

				status.setTextColor(0xff3fc3bd) ;
				time.setTextColor(0xfff4f4f4) ;
				peopleNumber.setTextColor(0xfff4f4f4) ;
				address.setTextColor(0xfff4f4f4) ;
			} else {
				peopleNumber.setText(String.format("参与居民%d人", activityInfo.getPeopleNum()==null?0:activityInfo.getPeopleNum()));
				view.setBackgroundResource(R.drawable.bg_grey_health_item);

				status.setTextColor(0xff999999) ;
				time.setTextColor(0xff666666) ;
				peopleNumber.setTextColor(0xff666666) ;
				address.setTextColor(0xff666666) ;
			}
			// Only as_02 shows the served count, with a null value shown as 0; the view is hidden
			// otherwise, so a recycled row does not keep it.
			if("as_02".equals(activityInfo.getActivityStatus())) {
				alreadyPeople.setVisibility(View.VISIBLE);
				alreadyPeople.setText(String.format("  已服务%d人", activityInfo.getActualPeopleNum()==null?0:activityInfo.getActualPeopleNum()));
			} else {
				alreadyPeople.setVisibility(View.GONE);
			}
			// The status label comes from the activity's value map under activityStatus; with no
			// entry it is cleared to an empty string.
			if(null != activityInfo.getMapValue().get("activityStatus")){
				status.setText(String.valueOf(activityInfo.getMapValue().get("activityStatus")));
			} else {
				status.setText("");
			}

		}
	}
}
