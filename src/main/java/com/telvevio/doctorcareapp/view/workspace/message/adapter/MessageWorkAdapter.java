/*
 * Shows work messages (OutMessageInfo) in a list. The adapter owns a list that starts empty:
 * callers append with refreshData, empty it with clearData and mark every item read with
 * readAllData. getView binds the title, the content, a formatted creation time and an unread
 * marker to a recycled or newly inflated row.
 */
package com.telvevio.doctorcareapp.view.workspace.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutMessageInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作Adapter
 *
 */
public class MessageWorkAdapter extends BaseAdapter {

    class ViewHolder {
        private TextView title = null;
        private TextView content = null;
        private TextView time = null;
        private ImageView iv = null;
    }

    private LayoutInflater integrationExchangeItemLayout = null;
    private List<OutMessageInfo> mData = null;

    public MessageWorkAdapter(Context context) {
        integrationExchangeItemLayout = LayoutInflater.from(context);
        mData = new ArrayList<OutMessageInfo>();
    }

    public void clearData() {
        mData.clear();
    }

    /**
     * Appends rather than replaces, so call clearData first to show a fresh set. A null list
     * throws from addAll.
     */
    public void refreshData(List<OutMessageInfo> data) {
        this.mData.addAll(data);
    }

    /**
     * Changes only the model flags; rows show the change the next time getView binds them.
     */
    public void readAllData() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setRead(true);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public OutMessageInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = integrationExchangeItemLayout.inflate(R.layout.message_work_list_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.message_work_list_item_title_tv_id);
            holder.content = (TextView) convertView.findViewById(R.id.message_work_list_item_content_tv_id);
            holder.time = (TextView) convertView.findViewById(R.id.message_work_list_item_time_tv_id);
            holder.iv = (ImageView) convertView.findViewById(R.id.message_work_list_item_iv_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(mData.get(position).getTitle());
        // createTime is parsed into a Date with StaticMethod.getDateByStr, then formatted with
        // outDetailDateFormat for display.
        holder.time.setText(StaticMethod.outDetailDateFormat.format(StaticMethod.getDateByStr(mData.get(position).getCreateTime())));
        holder.content.setText(mData.get(position).getContent());
        // A read flag of 0 shows the unread icon and 1 hides it; any other value leaves the
        // visibility as the recycled row had it.
        if (mData.get(position).getRead() == 0) {
            holder.iv.setVisibility(View.VISIBLE);
        } else if (mData.get(position).getRead() == 1) {
            holder.iv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
