/*
 * Builds a one-to-one chat screen entirely in code and drives it through the Hyphenate chat
 * manager. onCreateView reads the peer from the arguments, assembles the title bar, message list,
 * text input and media bar, then opens the conversation and shows its messages. onResume and
 * onPause attach and detach the message listener. Every send path (text, album images and recorded
 * voice) ends in sendMessage, which lets the host set attributes, sends, tells the host and
 * reloads the list rendered by MessageAdapter.
 */
package com.telvevio.doctorcareapp.view.easechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.telvevio.atlas.log.Dog;
import com.telvevio.doctorcareapp.R;
import com.telvevio.voiceinputmanager.VoicerManager;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 与一个联系人的聊天页：标题栏（返回、对方名称、视频、档案）、消息列表、文字输入和发送，
 * 相册选图发送图片，按住说话发送语音，点击语音消息播放。
 * 参数：userId 对方的聊天账号，chatType 1为单聊，accountId 对方的用户id（可无）。
 * 发送前由EaseChatFragmentHelper补充消息属性，发送后通知它；收到新消息时刷新列表
 */
public class EaseChatFragment extends Fragment {
    private static final Dog dog = Dog.getDog("doctorapp", EaseChatFragment.class);
    /**
     * Request code for the album picker; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CODE_SELECT_IMAGE = 3;

    /**
     * 聊天页的宿主实现，处理聊天页中的点击和发送
     */
    public interface EaseChatFragmentHelper {
        /**
         * 发送前设置消息的扩展属性
         */
        void onSetMessageAttributes(EMMessage message);

        /**
         * 点击标题（进入聊天详情）
         */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /**
         * 点击标题栏右侧“档案”，id为对方的用户id
         */
        void onTitleRightClick(String id);

        void onMessageBubbleLongClick(EMMessage message);

        /**
         * 返回true表示已处理
         */
        boolean onMessageBubbleClick(EMMessage message);

        /**
         * 点击“视频”，userId为对方的聊天账号
         */
        void onVideoCallClick(String userId);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        /**
         * 消息已发出
         */
        void onMessageSend(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);
    }

    /**
     * Host callbacks. May be null, and every use checks for that.
     */
    private EaseChatFragmentHelper chatFragmentHelper;
    /**
     * Peer chat account from the userId argument, used as both the conversation id and the message
     * recipient.
     */
    private String toChatUsername;
    private String accountId;
    /**
     * Stays 1 unless the arguments set chatType; EaseCommonUtils maps it to a conversation type.
     */
    private int chatType = 1;
    /**
     * Null until onCreateView opens it.
     */
    private EMConversation conversation;
    /**
     * Snapshot of the conversation's messages in display order; list and adapter positions are the
     * same index.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter messageAdapter = new MessageAdapter();
    private ListView messageListView;
    private EditText inputView;
    /**
     * Set in createMediaBar, so item clicks and onPause rely on onCreateView having run first.
     */
    private VoicerManager voicer;

    /**
     * Registered only between onResume and onPause.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // getActivity is null once the fragment is detached, and then the refresh is skipped.
            Activity activity = getActivity();
            if (activity != null) {
                // Posted to the UI thread so the list and adapter change only there; the whole
                // conversation is reloaded, not just the new messages.
                activity.runOnUiThread(() -> refreshMessages());
            }
        }

        // Command messages, read receipts, delivery, recall and change events leave the list
        // unchanged.
        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public void setChatFragmentListener(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString("userId");
            accountId = args.getString("accountId");
            // Without arguments, toChatUsername and accountId stay null and chatType stays 1.
            chatType = args.getInt("chatType", 1);
        }
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The title bar reads toChatUsername, so the arguments must be read first.
        root.addView(createTitleBar(context));

        messageListView = new ListView(context);
        messageListView.setDivider(null);
        // ALWAYS_SCROLL keeps the newest row in view when the data grows.
        messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        messageListView.setAdapter(messageAdapter);
        messageListView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes messages directly, because the adapter shows that list one to
            // one.
            EMMessage message = messages.get(position);
            // 宿主未处理的语音消息：播放它的文件，正在播放时再点一下即停止
            if ((chatFragmentHelper == null || !chatFragmentHelper.onMessageBubbleClick(message))
                    && message.getType() == EMMessage.Type.VOICE) {
                // A tap while something is playing stops playback instead of starting this
                // message.
                if (!voicer.isPlaying()) {
                    voicer.playRecord(new File(((EMVoiceMessageBody) message.getBody()).getLocalUrl()),
                            () -> dog.i("voice played " + message.getMsgId()));
                } else {
                    voicer.stopPlayRecord();
                }
            }
        });
        messageListView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onMessageBubbleLongClick(messages.get(position));
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        // Height 0 with weight 1 lets the list take all the space the bars leave.
        root.addView(messageListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputView = new EditText(context);
        inputView.setHint("输入消息");
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        // The text is read at tap time; sendTextMessage clears the box after sending.
        sendButton.setOnClickListener(v -> sendTextMessage(inputView.getText().toString()));
        inputBar.addView(sendButton);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(createMediaBar(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The third argument true lets the SDK create the conversation when none exists yet, so a
        // new peer still gets a conversation.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        // Shows the stored history at once; onResume reloads it again.
        refreshMessages();
        return root;
    }

    private View createTitleBar(Context context) {
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 12);
        titleBar.setPadding(pad, pad, pad, pad);

        TextView back = titleText(context, "返回");
        back.setOnClickListener(v -> onBackPressed());
        titleBar.addView(back);

        // The title shows the peer's nickname when it is known, otherwise the chat account.
        EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
        TextView title = titleText(context,
                user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : toChatUsername);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setOnClickListener(v -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        });
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView video = titleText(context, "视频");
        video.setOnClickListener(v -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onVideoCallClick(toChatUsername);
            }
        });
        titleBar.addView(video);

        TextView file = titleText(context, "档案");
        // Left padding only, to space it from the video label.
        file.setPadding(pad, 0, 0, 0);
        file.setOnClickListener(v -> {
            if (chatFragmentHelper != null) {
                // The id is worked out at tap time, so a user saved after the page opened is still
                // found.
                chatFragmentHelper.onTitleRightClick(peerUserId());
            }
        });
        titleBar.addView(file);
        return titleBar;
    }

    /**
     * 图片（相册选图，选中的每张发一条）和按住说话（松开发送语音）
     */
    private View createMediaBar(Context context) {
        // The voice manager is fetched here, so it exists before any touch on the record button.
        voicer = VoicerManager.getInstance(context);
        LinearLayout mediaBar = new LinearLayout(context);
        mediaBar.setOrientation(LinearLayout.HORIZONTAL);
        Button imageButton = new Button(context);
        imageButton.setText("图片");
        // Album picker allowing up to 9 images, the camera and 3 columns; its result comes back
        // through onActivityResult with REQUEST_CODE_SELECT_IMAGE.
        imageButton.setOnClickListener(v -> Album.album(getActivity())
                .requestCode(REQUEST_CODE_SELECT_IMAGE)
                .toolBarColor(ContextCompat.getColor(context, R.color.colorDarkGreen))
                .statusBarColor(ContextCompat.getColor(context, R.color.colorDarkGreen))
                .navigationBarColor(ContextCompat.getColor(context, R.color.black))
                .selectCount(9)
                .camera(true)
                .title("选择图片")
                .columnCount(3)
                .start());
        mediaBar.addView(imageButton);
        Button voiceButton = new Button(context);
        voiceButton.setText("按住 说话");
        voiceButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Pressing starts recording, and the button text tells the user to release to
                    // send.
                    voiceButton.setText("松开 发送");
                    voicer.startRecord(recordCallback);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    voiceButton.setText("按住 说话");
                    // Release or cancel ends recording; sending happens in
                    // recordCallback.onRecordSend.
                    voicer.stopRecord();
                    return true;
                default:
                    // Moves and other actions are not consumed.
                    return false;
            }
        });
        mediaBar.addView(voiceButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return mediaBar;
    }

    private final VoicerManager.RecordCallback recordCallback = new VoicerManager.RecordCallback() {
        @Override
        public void onRecordPreparing() {
        }

        @Override
        public void onRecordPrepared() {
        }

        @Override
        public void onRecordStopped(int seconds) {
            // A recording shorter than one second only shows a toast here.
            if (seconds < 1) {
                toast("说话时间太短");
            }
        }

        @Override
        public void onRecordSend(File file, int seconds) {
            // The recorded file and its length in seconds become a voice message to the peer.
            sendMessage(EMMessage.createVoiceSendMessage(file.getPath(), seconds, toChatUsername));
        }

        @Override
        public void onRecordAmplitudeChanged(int amplitude) {
        }

        @Override
        public void onRecordExpireCountdown(int secondsLeft) {
        }

        @Override
        public void onRecordError(int code) {
            // Code 0 is treated as no error.
            if (code != 0) {
                toast("无法录音，请在[设置-权限管理]选项中允许App访问你的话筒");
            }
        }

        @Override
        public void onGetVoicerManagerAudioFile(File file) {
            // 录出的文件为空：话筒被禁用
            toast("无法录音");
        }

        @Override
        public void onGetVoicerRecordTime(int seconds) {
        }
    };

    private void toast(String text) {
        // Skipped when detached, since callbacks can arrive after the page has closed.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 相册的结果（宿主页转来）：选中的图片各发一条
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code does nothing.
        if (requestCode == REQUEST_CODE_SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
            // Each selected path is sent as its own message, in the order returned.
            for (String path : Album.parseResult(data)) {
                sendMessage(EMMessage.createImageSendMessage(path, toChatUsername));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Reloading picks up messages that arrived while the listener was off.
        refreshMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // Drops voicer's callback reference, so it stops reporting into the paused page.
        voicer.releaseCallback();
    }

    /**
     * 返回：收起键盘并关闭聊天页
     */
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (inputView != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Hides the keyboard before finishing so it does not stay up over the previous
                // screen.
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
        }
        activity.finish();
    }

    private void sendTextMessage(String content) {
        // Whitespace-only text or a missing peer sends nothing. Otherwise the text is sent
        // untrimmed, so " hi " keeps its spaces.
        if (TextUtils.isEmpty(content.trim()) || TextUtils.isEmpty(toChatUsername)) {
            return;
        }
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        // The input is cleared only after a message has been sent.
        inputView.setText("");
    }

    private void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            // Attributes are set before sending so that they travel with the message.
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        dog.i("send message to " + toChatUsername + ":" + message.getMsgId());
        if (chatFragmentHelper != null) {
            // The host hears of the send once it is handed to the SDK, not once it is delivered.
            chatFragmentHelper.onMessageSend(message);
        }
        // The reload makes the new message appear at the bottom.
        refreshMessages();
    }

    private void refreshMessages() {
        // Cleared and refilled each time, so the list never holds duplicates.
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        messageAdapter.notifyDataSetChanged();
        if (messageListView != null && !messages.isEmpty()) {
            // Scrolls to the newest message; skipped for an empty list, where the index would be
            // -1.
            messageListView.setSelection(messages.size() - 1);
        }
    }

    /**
     * 对方的用户id：已知联系人或专家的username，否则参数accountId，再否则聊天账号
     */
    private String peerUserId() {
        EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
        if (user != null && !TextUtils.isEmpty(user.getUsername())) {
            return user.getUsername();
        }
        // An unknown peer with accountId 42 gives 42; with no accountId the chat account is used.
        return TextUtils.isEmpty(accountId) ? toChatUsername : accountId;
    }

    /**
     * 发送者名称：消息属性nick（发送方设置），没有时为对方的名称
     */
    private String senderName(EMMessage message) {
        // The sender's nick attribute wins. Without it, every message, own ones included, is
        // labelled with the peer's name.
        String nick = message.getStringAttribute("nick", null);
        if (!TextUtils.isEmpty(nick)) {
            return nick;
        }
        EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
        return user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : toChatUsername;
    }

    private static String contentOf(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                // Voice rows show the length in seconds, so a length of 5 gives [语音] 5".
                return "[语音] " + ((EMVoiceMessageBody) message.getBody()).getLength() + "\"";
            default:
                // Any other message type shows empty text.
                return "";
        }
    }

    private static TextView titleText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels, truncated to int; for example, 12 dp at density 2 is 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private class MessageAdapter extends BaseAdapter {
        /**
         * One formatter per adapter, used only from getView on the UI thread.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            // Reused rows are this adapter's own layouts, with header, text and image at children
            // 0, 1 and 2; the lines below depend on that order.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                int pad = dp(context, 10);
                row.setPadding(pad, pad / 2, pad, pad / 2);
                TextView head = new TextView(context);
                head.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                head.setTextColor(Color.GRAY);
                row.addView(head);
                TextView content = new TextView(context);
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                content.setTextColor(Color.BLACK);
                row.addView(content);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(image, new LinearLayout.LayoutParams(dp(context, 120), dp(context, 120)));
            }
            // The header is the sender name, two spaces, then the message time as MM-dd HH:mm.
            EMMessage message = getItem(position);
            ((TextView) row.getChildAt(0)).setText(senderName(message) + "  "
                    + timeFormat.format(new Date(message.getMsgTime())));
            ((TextView) row.getChildAt(1)).setText(contentOf(message));
            boolean isImage = message.getType() == EMMessage.Type.IMAGE;
            // Image messages hide the text line and show the 120 dp image; other types do the
            // reverse.
            row.getChildAt(1).setVisibility(isImage ? View.GONE : View.VISIBLE);
            ImageView image = (ImageView) row.getChildAt(2);
            image.setVisibility(isImage ? View.VISIBLE : View.GONE);
            if (isImage) {
                int size = dp(context, 120);
                // Loads the image's local file through Album's configured loader as a 120 dp
                // square.
                Album.getAlbumConfig().getImageLoader().loadImage(image,
                        ((EMImageMessageBody) message.getBody()).getLocalUrl(), size, size);
            }
            return row;
        }
    }
}
