package com.telvevio.doctorcareapp.view.workspace.message.adapter;

import android.content.Context;
import android.text.Html;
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
 * 活动Adapter
 *
 */
public class MessageActivityAdapter extends BaseAdapter {

    class ViewHolder {
        private TextView title = null;
        private TextView content = null;
        private TextView content2 = null;
        private TextView time = null;
        private ImageView iv = null;
    }

    private LayoutInflater integrationExchangeItemLayout = null;
    private List<OutMessageInfo> mData = null;

    public MessageActivityAdapter(Context context) {
        integrationExchangeItemLayout = LayoutInflater.from(context);
        mData = new ArrayList<OutMessageInfo>();
    }

    public void clearData() {
        mData.clear();
    }

    /**
     * Appends to the current list rather than replacing it, so call clearData first to avoid
     * duplicate rows.
     */
    public void refreshData(List<OutMessageInfo> data) {
        this.mData.addAll(data);
    }

    /**
     * Marks every loaded item read in memory only; rows show the change the next time getView
     * runs.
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

        // Rows are recycled, so every field set below must be set on every call or an earlier
        // row's value stays on the view.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = integrationExchangeItemLayout.inflate(R.layout.message_activity_list_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.message_activity_list_item_title_tv_id);
            holder.content = (TextView) convertView.findViewById(R.id.message_activity_list_item_content_tv_id);
            holder.time = (TextView) convertView.findViewById(R.id.message_activity_list_item_time_tv_id);
            holder.iv = (ImageView) convertView.findViewById(R.id.message_activity_list_item_iv_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(mData.get(position).getTitle());
        holder.time.setText(StaticMethod.outDetailDateFormat.format(StaticMethod.getDateByStr(mData.get(position).getCreateTime())));
        // A read value of 0 shows the unread marker and 1 hides it.
        if (mData.get(position).getRead() == 0) {
            holder.iv.setVisibility(View.VISIBLE);
        } else if (mData.get(position).getRead() == 1) {
            holder.iv.setVisibility(View.INVISIBLE);
        }
        String content = mData.get(position).getContent();
        // Content such as "Hi[activity:42]" splits on the escaped bracket into "Hi" and "42]". It
        // shows "Hi" plus the link hint, and the tag keeps "42" with the last character dropped.
        if (checkBoxStatus(content, "[activity:")) {
            String[] hasNavHtmlConent = content.split("\\[activity:");
            if (hasNavHtmlConent.length > 0) {
                holder.content.setText(Html.fromHtml(hasNavHtmlConent[0] + "   <font color=#5c73d9>点击查看详细</font>"));
            }
            if (hasNavHtmlConent.length > 1) {
                // Only the first marker is read; any later "[activity:" pieces are ignored.
                holder.content.setTag(hasNavHtmlConent[1].substring(0,hasNavHtmlConent[1].length()-1));
            }
        } else {
            holder.content.setText(content);
            // Cleared so a recycled view doesn't keep the previous row's activity tag.
            holder.content.setTag("");
        }
        return convertView;
    }

    /**
     * 检测字符串中是否有相同字符
     *
     * @param content
     * @param pname
     * @return
     */
    private boolean checkBoxStatus(String content, String pname) {
        // True only when content is non-null and contains pname literally.
        if (content == null) {
            return false;
        }
        if (content.contains(pname)) {
            return true;
        }
        return false;
    }
}
