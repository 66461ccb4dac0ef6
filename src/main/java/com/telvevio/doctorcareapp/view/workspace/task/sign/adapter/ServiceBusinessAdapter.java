/*
 * Lists service project items, and each row shows a project name, an optional planned date and a
 * visit count. The adapter holds its own list: refreshData appends to it, clearData empties it and
 * deleteData removes one index. None of these notify the list view. getView reuses the holder
 * stored in a row's tag, and setContent rewrites the row's text views for the current item.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutServiceProjectItem;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目的业务 Adapter
 */
public class ServiceBusinessAdapter extends BaseAdapter {
    
    private List<OutServiceProjectItem> mData = new ArrayList<>();
    
    private Context mContext;
    
    private LayoutInflater layoutInflater;

	public ServiceBusinessAdapter(Context pContext) {
		this.layoutInflater = LayoutInflater.from(pContext);
		mContext = pContext;
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public OutServiceProjectItem getItem(int position) {
		return mData.get(position);
	}
	
	public void clearData() {
		this.mData.clear();
	}
	
	public void refreshData(List<OutServiceProjectItem> pData) {
		this.mData.addAll(pData);
	}
	
	/**
	 * remove(int) drops the element at that index and throws IndexOutOfBoundsException for any
	 * index outside 0 to size-1.
	 */
	public void deleteData(int position) {
	    this.mData.remove(position);
    }

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.service_business_list_item, parent, false);
			mViewHolder.title = (TextView) convertView.findViewById(R.id.service_business_list_item_title_tv_id);
			mViewHolder.time = (TextView) convertView.findViewById(R.id.service_business_list_item_time_tv_id);
			mViewHolder.count = (TextView) convertView.findViewById(R.id.service_business_list_item_count_tv_id);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		OutServiceProjectItem pItem = mData.get(position);
		if(pItem != null){
			mViewHolder.setContent(pItem);
		}
		return convertView;
	}
	
    /**
     * Not static, so setContent can read the adapter's mContext to resolve colours.
     */
    class ViewHolder {
        
        private TextView title = null;
        
        private TextView time = null;
        
        private TextView count = null;

        /**
         * 设置资源显示内容
         * @param serviceProjectItem 服务项目
         */
        public void setContent(OutServiceProjectItem serviceProjectItem) {

            // String.valueOf turns a missing "project" entry into the text "null".
            title.setText(String.valueOf(serviceProjectItem.getMapValue().get("project")));
            if (!TextUtils.isEmpty(serviceProjectItem.getPlanServiceTime())) {
                // Visibility is set in both branches because rows are recycled, and an earlier
                // item may have hidden this view.
                time.setVisibility(View.VISIBLE);
                time.setText(serviceProjectItem.getPlanServiceTime());
                // 已过期的显示红色
                if (StaticMethod.differentDaysByMillisecond(serviceProjectItem.getPlanServiceTime()) < 0) {
                    // Chosen when the day comparison returns a negative number; any other result
                    // uses the title colour below.
                    time.setTextColor(ContextCompat.getColor(mContext, R.color.three_err_hint_txt));
                } else {
                    time.setTextColor(ContextCompat.getColor(mContext, R.color.new_title_txt));
                }
            } else {
                time.setVisibility(View.GONE);
            }
            // 第几次/总次数
            if (serviceProjectItem.getNum() != null && serviceProjectItem.getNum() < 0) {
                // Reached only for a negative num; this form shows just the total, as in 加 /5 次.
                count.setText(Html.fromHtml("加 <font color='#666666'><B>/" + serviceProjectItem.getSumNum() + "</B></font>  次"));
            } else {
                // For num 2 and sumNum 5 this renders 第 2/5 次 with "2/5" in bold grey. A null num
                // also lands here and prints as "null".
                count.setText(Html.fromHtml("第 <font color='#666666'><B>" + serviceProjectItem.getNum() + "/" +
                        serviceProjectItem.getSumNum() + "</B></font>  次"));
            }

        }
    }
}
