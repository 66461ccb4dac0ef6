/*
 * Fills a ListView with one row per follow-up record held in a list, showing an icon chosen from
 * getFollowUpWay, the formatted follow time, two map values and two buttons. getView reuses rows
 * through a holder stored as the view tag. Each bind hands that holder the record, the adapter's
 * current click listener and the row position. A tap on either button calls the listener with the
 * tapped view and that position, so the receiver tells text from voice by the view. Data is only
 * appended by refreshData or emptied by clearData.
 */
package com.telvevio.doctorcareapp.view.workspace.task.personhealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutFollowFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

public class HealthPrescriptionAdapter extends BaseAdapter{
	
	private List<OutFollowFormInfo> viewInfos = new ArrayList<OutFollowFormInfo>();
    private LayoutInflater inflater = null;
    /**
     * Read when each row is bound, so a listener set later reaches only rows bound afterwards.
     */
    private MyItemClickListener mItemClickListener;
    public HealthPrescriptionAdapter(Context context) {
    	inflater = LayoutInflater.from(context);
    }
    
    public static class HealthPrescriptionView implements View.OnClickListener {
    	public TextView typeView;
    	public TextView imageTxtView;
    	public TextView imageVoiceView;
    	public TextView nameView;
    	public TextView dateView;
    	public ImageView imageTypeView;
		/**
		 * Refreshed on every bind because the holder is reused for different positions.
		 */
		private int position;
		private MyItemClickListener mListener;
		private OutFollowFormInfo followFormInfo;

		public HealthPrescriptionView(View contentView) {
			typeView = (TextView) contentView.findViewById(R.id.content_health_prescription_list_item_type);
			imageTxtView = (TextView) contentView.findViewById(R.id.content_health_prescription_list_item_img_txt);
			imageVoiceView = (TextView) contentView.findViewById(R.id.content_health_prescription_list_item_img_voice);
			nameView = (TextView) contentView.findViewById(R.id.content_health_prescription_list_item_doctor);
			dateView = (TextView) contentView.findViewById(R.id.content_health_prescription_list_item_date);
			imageTypeView = (ImageView) contentView.findViewById(R.id.content_health_prescription_list_item_img_type);
			imageTxtView.setOnClickListener(this);
			imageVoiceView.setOnClickListener(this);
		}

		public void setContent(OutFollowFormInfo followFormInfo, MyItemClickListener listener, int position) {
			this.followFormInfo = followFormInfo;
			// Four codes each pick their own icon; other codes make no setImageResource call.
			if ("follow_03".equals(this.followFormInfo.getFollowUpWay())) {
				imageTypeView.setImageResource(R.mipmap.task_health_service_type_home);
			}else if ("follow_04".equals(this.followFormInfo.getFollowUpWay())) {
				imageTypeView.setImageResource(R.mipmap.task_health_service_type_group);
			}else if ("follow_01".equals(this.followFormInfo.getFollowUpWay())) {
				imageTypeView.setImageResource(R.mipmap.task_health_service_type_door);
			}else if ("follow_02".equals(this.followFormInfo.getFollowUpWay())) {
				imageTypeView.setImageResource(R.mipmap.task_health_service_type_tel);
			}
			// getFollowTime is parsed by getDateByStr and printed again with outNormalDateFormat.
			String dateStr = StaticMethod.outNormalDateFormat.format(StaticMethod.getDateByStr(followFormInfo.getFollowTime()));
			this.typeView.setText(followFormInfo.getMapValue().get("followFormType") + "");
			this.dateView.setText(dateStr);
			this.nameView.setText(followFormInfo.getMapValue().get("doctorId") + "");
			// A button is enabled only when its prescription field is non-empty; disabled views do
			// not fire onClick, so the listener never sees a tap for a missing prescription.
			this.imageTxtView.setEnabled(!TextUtils.isEmpty(followFormInfo.getPrescriptionText()));
			this.imageVoiceView.setEnabled(!TextUtils.isEmpty(followFormInfo.getPrescriptionVoice()));
			imageTxtView.setOnClickListener(this);
			imageVoiceView.setOnClickListener(this);
			this.position = position;
			mListener = listener;
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, position);
			}
		}
    }

    public void clearData() {
    	this.viewInfos.clear();
    }

    public void refreshData(List<OutFollowFormInfo> infos) {
    	this.viewInfos.addAll(infos);
	}
    
	@Override
	public int getCount() {
		return viewInfos.size();
	}

	@Override
	public OutFollowFormInfo getItem(int arg0) {
		return viewInfos.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		HealthPrescriptionView itemView;
        // convertView is null the first time a row slot is made; later the holder is taken back
        // from the tag instead of searching the layout again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.content_health_prescription_list_item, arg2, false);
            itemView = new HealthPrescriptionView(convertView);
			convertView.setTag(itemView);
        } else {
            itemView = (HealthPrescriptionView) convertView.getTag();
        }
        OutFollowFormInfo followFormInfo = viewInfos.get(position);
        // A null entry in the list skips setContent.
        if (followFormInfo != null) {
        	itemView.setContent(followFormInfo, mItemClickListener, position);
        }
		return convertView;
	}
	
	public void setOnItemClickListener(MyItemClickListener listener) {
		mItemClickListener = listener;
	}

	public interface MyItemClickListener {
		void onItemClick(View view, int position);
	}
}
