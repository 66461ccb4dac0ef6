/*
 * Hosts the chat screen for one conversation. onCreate reads the "userId" extra, passes the intent
 * extras to an EaseChatFragment and registers a helper that stamps outgoing messages with the
 * logged-in doctor's profile and a random id, mirrors sent messages to the backend through
 * EaseProxy.saveMessage, and routes title and video-call taps. The static activityInstance points
 * at the live screen and is cleared on destroy. haveSendMessage, set by sending or by a video-call
 * attempt, makes back navigation open MainActivity. Activity results reach the fragment first;
 * then the video-thumbnail and call-participant requests are handled here.
 */
package com.telvevio.doctorcareapp.view.easechat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.PathUtil;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.MongoHxMessage;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.proxy.EaseProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.helper.EaseHelper;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class EaseChatDetailActivity extends EaseBaseActivity {

    /**
     * Extra-attribute key for a random UUID put on each outgoing message; onMessageSend reads it
     * back as the backend msgId, using "" when it is absent.
     */
    public static final String EXT_MSG_ID = "extId";
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_ADD_CONNECT_PEOPLE = 16;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no chat screen is alive.
     */
    private static EaseChatDetailActivity activityInstance;
    private EaseChatFragment chatFragment;
    /**
     * Only ever set to true, never reset, so once something is sent the back key keeps opening
     * MainActivity.
     */
    private boolean haveSendMessage = false;
    /**
     * Peer id from the "userId" extra; it stays null when the intent has no extras, and then
     * onNewIntent always relaunches.
     */
    private String toChatUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        activityInstance = this;
        //get user id or group id
        if (getIntent().getExtras() != null) {
            toChatUsername = getIntent().getExtras().getString("userId");
        }
        //use EaseChatFragment
        chatFragment = new EaseChatFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        chatFragment.setChatFragmentListener(new EaseChatFragment.EaseChatFragmentHelper() {
            @Override
            public void onSetMessageAttributes(EMMessage message) {
                // Marks this screen as having sent something, which onBackPressed checks.
                haveSendMessage = true;
                //设置消息扩展属性
                OutDoctorUser loginUser = LoginProxy.getInstance(
                        EaseChatDetailActivity.this).getLoginUser();
                // Without a logged-in user the profile attributes are skipped, but the UUID below
                // is still attached.
                if (loginUser != null) {
                    message.setAttribute("avatar", loginUser.getHeadImg());
                    message.setAttribute("nick", loginUser.getName());
                    message.setAttribute("id", loginUser.getId());
                    message.setAttribute("userType", "doctor");
                }

                //设置消息自定义扩展属性
                message.setAttribute(EXT_MSG_ID, UUID.randomUUID().toString());
            }

            @Override
            public void onEnterToChatDetails() {
            }

            @Override
            public void onAvatarClick(String username) {
                //不实现
            }

            @Override
            public void onAvatarLongClick(String username) {
                //不实现
            }

            @Override
            public void onTitleRightClick(String id) {
                //查看档案
                EaseUser easeUser = EaseHelper.getInstance().getContactList().get(id);
                // A known contact opens its resident file with the EaseUser parcelled as
                // "userInfo" and its username as "peopleId".
                if (easeUser != null) {
                    Intent intent = new Intent(EaseChatDetailActivity.this,
                            TaskResidentFileActivity.class);
                    Bundle bun = new Bundle();
                    bun.putParcelable("userInfo", easeUser);
                    intent.putExtra("peopleId", easeUser.getUsername());
                    intent.putExtras(bun);
                    startActivity(intent);
                } else {
                    // 说明点击的是专家
                    EaseUser expert = EaseHelper.getInstance().getExpertsList().get(id);
                    // An id found among the experts opens nothing; an id in neither list still
                    // opens the resident file, with only "peopleId" set to the raw id.
                    if (expert == null) {
                        // 说明点击的聊天详情人即不是用户,也不是专家
                        Intent intent = new Intent(EaseChatDetailActivity.this,
                                TaskResidentFileActivity.class);
                        Bundle bun = new Bundle();
                        intent.putExtra("peopleId", id);
                        intent.putExtras(bun);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {
            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                return false;
            }

            @Override
            public void onVideoCallClick(String userId) {
                //视频呼叫userId
                //所有专家列表
                haveSendMessage = true;
                // Experts are matched on their health id, not on the map key; a match shows a
                // toast and returns without calling.
                for (EaseUser expert : EaseHelper.getInstance().getExpertsList().values()) {
                    String healthId = expert.getHealthId();
                    if (userId.equals(healthId)) {
                        // 咨询专家
                        ToastUtil.showLongToast(EaseChatDetailActivity.this, "请在远程诊疗中心，" +
                                "历史申请中发起会诊申请");
                        return;
                    }
                }
                //咨询专家
                if (userId.startsWith("yjk_doctor")) {
                    ToastUtil.showLongToast(EaseChatDetailActivity.this, "请在远程诊疗中心，" +
                            "历史申请中发起会诊申请");
                    return;
                }
                if (userId.startsWith("yjk_people")) {
                    ToastUtil.showLongToast(EaseChatDetailActivity.this, "只能向医生发送" +
                            "远程会诊申请");
                    return;
                }
                startActivity(new Intent(EaseChatDetailActivity.this,
                        VideoCallActivity.class).putExtra("username", userId).
                        putExtra("isComingCall", false));
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                //设置自定义chatrow提供者
                return null;
            }

            @Override
            public void onMessageSend(EMMessage message) {
                //发送新消息
                MongoHxMessage uiMessage = new MongoHxMessage();
                // The recipient is the username of the resolved EaseUser, falling back to
                // toChatUsername itself when no user info is found.
                EaseUser toUser = EaseUserUtils.getUserInfo(toChatUsername);
                if (toUser != null) {
                    uiMessage.setToUserId(toUser.getUsername());
                } else {
                    uiMessage.setToUserId(toChatUsername);
                }
                uiMessage.setSource("1");
                // Holds the local file for image and voice messages and stays "" for text and
                // other types; it is sent to saveMessage along with the record.
                String imagePath = "";
                EMMessage.Type msgType = message.getType();
                // Content defaults to "" so that only TXT messages carry text; the type codes are
                // TXT "1", IMAGE "2", VOICE "3" (with its length as duration), and anything else
                // "4".
                uiMessage.setContent("");
                switch (msgType) {
                    case TXT:
                        uiMessage.setType("1");
                        uiMessage.setContent(((EMTextMessageBody) message.getBody()).getMessage());
                        break;
                    case IMAGE:
                        imagePath = ((EMImageMessageBody) message.getBody()).getLocalUrl();
                        uiMessage.setType("2");
                        break;
                    case VOICE:
                        EMVoiceMessageBody msgBody = (EMVoiceMessageBody) message.getBody();
                        imagePath = msgBody.getLocalUrl();
                        uiMessage.setType("3");
                        uiMessage.setDuration(msgBody.getLength());
                        break;
                    default:
                        uiMessage.setType("4");
                        break;
                }

                // The whole EMMessage is stored as fastjson JSON; id is the SDK message id, while
                // msgId is the UUID from onSetMessageAttributes.
                uiMessage.setHxJSON(JSON.toJSONString(message));
                uiMessage.setId(message.getMsgId());
                uiMessage.setMsgId(message.getStringAttribute(EXT_MSG_ID, ""));
                // Success and failure of the save are both ignored, so the chat send does not
                // depend on the backend copy.
                EaseProxy.getInstance(EaseChatDetailActivity.this).saveMessage(uiMessage, imagePath,
                        new CSCallback.ResultBooleanCallback() {
                            @Override
                            public void onResultBooleanSuccess(Boolean result) {
                                //do nothing
                            }

                            @Override
                            public void onFail(int code, @Nullable String errorInfo, @Nullable
                                    String... params) {
                                //do nothing
                            }
                        });
            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                //扩展菜单点击，如果需要覆盖demo实现的点击，return true
                return false;
            }
        });
        // The fragment is added only after its listener is set, so the helper is in place before
        // the fragment starts.
        getSupportFragmentManager().beginTransaction().add(R.id.container,
                chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        //点击notification bar进入聊天页面，保证只有一个聊天页面
        String userId = intent.getStringExtra("userId");
        // For the same peer the intent goes to super and this screen stays; for a different peer,
        // or a null toChatUsername, this screen finishes and relaunches with the new intent.
        if (toChatUsername != null && toChatUsername.equals(userId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }


    @Override
    public void onBackPressed() {
        // The fragment handles back first; if anything was sent or a call was attempted,
        // MainActivity then opens with "pageIndex" 2.
        chatFragment.onBackPressed();
        if (haveSendMessage) {
            //回退的时候跳转到消息界面
            startActivity(new Intent(this, MainActivity.class).putExtra("pageIndex", 2));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chat page's album is started from this activity: its result goes to the page.
        chatFragment.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled beyond the fragment.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_VIDEO) { //发送本地视频
                if (data != null) {
                    // Writes a JPEG thumbnail of the picked video's "path" at quality 100 into the
                    // SDK image directory, in a file named "thvideo" plus the current
                    // milliseconds.
                    String filePath = data.getStringExtra("path");
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System
                            .currentTimeMillis());
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(filePath, 3);

                        ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any failure the stream is closed if it was opened and the partial
                        // file is deleted.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception ignored) {
                            }
                        }
                        file.delete();
                    }
                }
            } else if (requestCode == REQUEST_CODE_ADD_CONNECT_PEOPLE) {
                // The participant picker's returned extras are merged into an outgoing call to
                // toChatUsername.
                startActivity(new Intent(this, VideoCallActivity.class)
                        .putExtra("username", toChatUsername).putExtras(data.getExtras())
                        .putExtra("isComingCall", false));
            }
        }
    }

}
