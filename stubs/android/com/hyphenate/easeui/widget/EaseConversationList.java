// Stand-in for the EaseUI chat kit's EaseConversationList: a ListView of chat conversations
// (peer name, last message, its time), its rows built in code. It shows the caller's list,
// filtered by peer name; a filter that matches nothing is reported through
// EaseConversationManager.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConversationManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the caller's conversation list and copies into shown each one whose peer nickname (or
 * conversation id, when there is no nickname) contains the filter text. The adapter builds its
 * rows from shown. Unlike EaseUI, whose rows come from a layout and carry an avatar and an unread
 * count, rows in this stub are built in code and hold only the name, a last-message summary and
 * its time.
 */
public class EaseConversationList extends ListView {
    private List<EMConversation> conversations = new ArrayList<>();
    private final List<EMConversation> shown = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private String filterText = "";

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows this list; the caller keeps changing it and calls refresh().
     */
    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        setAdapter(adapter);
        refresh();
    }

    /**
     * The conversation shown at this position.
     */
    public EMConversation getItem(int position) {
        return shown.get(position);
    }

    /**
     * Shows the list again as it is now, with the current filter.
     */
    public void refresh() {
        shown.clear();
        for (EMConversation conversation : new ArrayList<>(conversations)) {
            if (filterText.isEmpty() || nameOf(conversation).contains(filterText)) {
                shown.add(conversation);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the conversations whose peer name contains the text (all of them for empty text).
     */
    public void filter(CharSequence text) {
        filterText = text == null ? "" : text.toString().trim();
        refresh();
        if (!filterText.isEmpty() && shown.isEmpty()) {
            EaseConversationManager.getInstance().setEaseConversationFilterCount(shown.size());
        }
    }

    private static String nameOf(EMConversation conversation) {
        EaseUser user = EaseUserUtils.getUserInfo(conversation.conversationId());
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            return user.getNickname();
        }
        return conversation.conversationId();
    }

    private static String summaryOf(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            default:
                return "";
        }
    }

    private class ConversationAdapter extends BaseAdapter {
        private final SimpleDateFormat timeFormat =
                new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView != null ? (Row) convertView.getTag() : new Row(getContext());
            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            row.name.setText(nameOf(conversation));
            row.message.setText(last != null ? summaryOf(last) : "");
            row.time.setText(last != null ? timeFormat.format(new Date(last.getMsgTime())) : "");
            return row.view;
        }
    }

    private static class Row {
        final LinearLayout view;
        final TextView name;
        final TextView time;
        final TextView message;

        Row(Context context) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setPadding(pad, pad, pad, pad);
            LinearLayout top = new LinearLayout(context);
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(Color.BLACK);
            name.setSingleLine();
            top.addView(name, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(Color.GRAY);
            top.addView(time);
            view.addView(top);
            message = new TextView(context);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            message.setTextColor(Color.GRAY);
            message.setSingleLine();
            message.setEllipsize(TextUtils.TruncateAt.END);
            view.addView(message);
            view.setTag(this);
        }
    }
}
