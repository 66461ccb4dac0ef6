/*
 * Feeds a ListView with message-center rows built from a list of MessageInfo. getView inflates a
 * row or reuses a recycled one, keeps its views in a ViewHolder stored as the row tag, and passes
 * the item to ViewHolder.setContent. setContent fills the title, the content, the unread badge and
 * the icon. Content that carries an "[activity:" marker is cut at the marker, and its name
 * placeholder is filled with the doctor name given to the constructor. The row count is cached and
 * changes only in the constructor and refreshData.
 */
package com.telvevio.doctorcareapp.view.workspace.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.info.MessageInfo;

import java.util.List;

/**
 * 消息中心消息列表显示
 *
 */
public class MessageAdapter extends BaseAdapter {

	/**
	 * 容器
	 */
	class ViewHolder {
		/**
		 * Row views are looked up once when the row is inflated; setContent writes into them for
		 * each item bound to this row.
		 */
		private TextView title = null;
		private TextView content = null;
		private TextView count = null;

		private RelativeLayout iv = null;

		public void setContent(MessageInfo messageInfo) {
			this.title.setText(messageInfo.getMessageTitle());

			String messageContent = messageInfo.getMessageContent();
			// For "Hi 【[name]】, join[activity:42]" the split puts "Hi 【[name]】, join" first, and
			// the placeholder becomes the doctor name. The length check matters when the content
			// is exactly the marker: split then drops the trailing empty string and returns an
			// empty array, and no content text is set.
			if (MessageAdapter.this.checkBoxStatus(messageContent, "[activity:")) {
				String[] hasNavHtmlConent = messageContent.split("\\[activity:");
				if (hasNavHtmlConent.length > 0) {
					this.content.setText(hasNavHtmlConent[0].replace("【[name]】", doctorName));
				}
			} else {
				this.content.setText(messageInfo.getMessageContent());
			}

			// An empty or "0" count hides the badge with INVISIBLE, which keeps its layout space;
			// "5" shows 5 and "120" shows an ellipsis.
			if (TextUtils.isEmpty(messageInfo.getMessageCount()) || "0".equals(messageInfo.getMessageCount())) {
				this.count.setVisibility(View.INVISIBLE);
			} else {
				this.count.setVisibility(View.VISIBLE);
				// 三位及以上的数量显示省略号
				if (messageInfo.getMessageCount().length() >= 3) {
					this.count.setText("\u2026");
				} else {
					this.count.setText(messageInfo.getMessageCount());
				}
			}

			if ("msg_activity".equals(messageInfo.getMessageStatus())) {
				this.iv.setBackgroundResource(R.mipmap.icon_message_2);
			} else if ("msg_work".equals(messageInfo.getMessageStatus())) {
				this.iv.setBackgroundResource(R.mipmap.icon_message_3);
			}
		}
	}

	/**
	 * 往容器中装载数据
	 */
	private LayoutInflater integrationExchangeItemLayout = null;

	/**
	 * list对象
	 */
	private List<MessageInfo> mData = null;

	/**
	 * Size captured in the constructor or refreshData. getCount returns this value, not the live
	 * list size, so list changes must be passed in through refreshData.
	 */
	private int count;

	/**
	 * 医生姓名
	 */
	private String doctorName;

	public MessageAdapter(Context context, List<MessageInfo> data, String doctorName) {
		integrationExchangeItemLayout = LayoutInflater.from(context);
		this.mData = data;
		// data must not be null, because its size is read right here.
		count = this.mData.size();
		this.doctorName = doctorName;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public MessageInfo getItem(int position) {
		return mData.get(position);
	}

	public void refreshData(List<MessageInfo> mData) {
		this.mData = mData;
		count = this.mData.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = integrationExchangeItemLayout.inflate(R.layout.message_new_list_item, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.message_new_list_item_title_tv_id);
			holder.content = (TextView) convertView.findViewById(R.id.message_new_list_item_content_tv_id);
			holder.count = (TextView) convertView.findViewById(R.id.message_new_list_item_count_tv_id);
			holder.iv = (RelativeLayout) convertView.findViewById(R.id.message_new_list_item_iv_rl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MessageInfo messageInfo = mData.get(position);
		if (messageInfo != null) {
			holder.setContent(messageInfo);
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
		// Null content counts as no match, so setContent needs no null check before contains is
		// called.
		if (content == null) {
			return false;
		}
		if (content.contains(pname)) {
			return true;
		}
		return false;
	}
}
