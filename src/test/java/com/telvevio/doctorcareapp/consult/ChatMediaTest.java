/*
 * Exercises the chat screen under Robolectric. setUp logs in against a fresh backend, opens the
 * consult tab's conversation list and enters its single conversation, keeping that chat's decor
 * view as the root that find searches. Outgoing media go through the album screen or the
 * hold-to-talk button, with record standing in for a user's press and release and writing bytes
 * into the recorder's file. The server's hxMessages rows show what was saved. Incoming messages
 * and call answers are injected through the chat SDK's client, and ShadowMediaPlayer's info
 * provider records each source the app plays.
 */
package com.telvevio.doctorcareapp.consult;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.easechat.EaseChatDetailActivity;
import com.telvevio.doctorcareapp.view.easechat.VideoCallActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.voiceinputmanager.VoicerManager;
import com.yanzhenjie.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A chat with an expert: an image from the album and a voice note sent and saved on the server, and a text
 * from the expert shown; a sent and a received voice note played; a video call placed from a resident's chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    private BackendServer server;
    private MainActivity main;
    private EaseChatDetailActivity chat;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
        // Tab 2 holds the conversations; the right-hand title button switches to the list read
        // next.
        main.clickTabIndex(2);
        ((RadioButton) main.findViewById(R.id.title_rb_right)).setChecked(true);
        EaseConversationList conversations = main.findViewById(R.id.list);
        // Waits for exactly one conversation before tapping, since the tests below expect this
        // chat to be the only one at the start.
        Await.until("conversation", () -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 1);
        Await.tapRow(conversations, 0);
        chat = Session.next(EaseChatDetailActivity.class);
        // Searches start from the window's decor view, so the talk and image buttons are found
        // anywhere on the screen.
        root = chat.getWindow().getDecorView();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void anImageAndAVoiceNoteSavedWithTheirFiles() throws Exception {
        // Puts one 40 by 40 JPEG in the public pictures folder so the album has one image to
        // offer. ImageIO.write returns false if no JPEG writer exists, hence the assert.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ecg.jpg");
        picture.getParentFile().mkdirs();
        assertTrue(ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", picture));
        Await.tap(find(root, TextView.class, "图片"));
        AlbumActivity album = Session.next(AlbumActivity.class);
        // Position 1 selects the only picture.
        find(album.getWindow().getDecorView(), GridView.class, null).performItemClick(null, 1, 1); // cell 0 is the camera
        find(album.getWindow().getDecorView(), TextView.class, "完成").performClick();
        // Robolectric does not pass the album's result back by itself, so the album's intent and
        // result are delivered to the chat by hand.
        shadowOf(chat).receiveResult(album.getIntent(), Activity.RESULT_OK, shadowOf(album).getResultIntent());
        // The server holds one row before this test, so the image is the second row, at index 1.
        Await.until("image saved", () -> server.rows("hxMessages").size() == 2);
        JSONObject image = server.rows("hxMessages").get(1);
        // The type codes asserted here and for the voice below are the values the server stores
        // for each kind of message.
        assertEquals("2", image.getString("type"));
        assertEquals("ecg.jpg", image.getString("file"));
        ListView messages = find(root, ListView.class, null);
        // Waits until the last list row shows an image view, the sent picture's thumbnail.
        Await.until("thumbnail", () -> messages.getChildCount() > 0
                && find(messages.getChildAt(messages.getChildCount() - 1), ImageView.class, null).isShown());

        // a press too short to say anything sends nothing
        View talk = find(root, TextView.class, "按住 说话");
        // Zero seconds between press and release: the screen refuses with a toast and no row is
        // added, which is why the voice is the third row below and not the fourth.
        record(talk, 0);
        assertEquals("说话时间太短", ShadowToast.getTextOfLatestToast());
        record(talk, 3);
        Await.until("voice saved", () -> server.rows("hxMessages").size() == 3);
        JSONObject voice = server.rows("hxMessages").get(2);
        assertEquals("3", voice.getString("type"));
        // The saved duration equals the seconds the main looper was advanced while the button was
        // held.
        assertEquals(3, voice.getIntValue("duration"));
        assertTrue(voice.getString("file").endsWith(".m4a"));
        // The message row's text starts with the voice label and the duration in seconds.
        Await.until("voice row", () -> find(root, TextView.class, "[语音] 3\"") != null);
    }

    @Test
    public void aTextFromTheExpertIsShown() {
        // The incoming text is addressed to the logged-in user and sent from the chat partner's
        // id, taken from the chat's intent, so it lands in this open conversation.
        String me = EMClient.getInstance().getCurrentUser();
        EMClient.getInstance().chatManager().sendMessageFrom(chat.getIntent().getStringExtra("userId"),
                EMMessage.createTxtSendMessage("可以，明天上午九点视频", me));
        Await.until("shown", () -> find(root, TextView.class, "可以，明天上午九点视频") != null);
    }

    @Test
    public void aSentAndAReceivedVoiceNotePlayWhenTapped() throws Exception {
        List<DataSource> played = new ArrayList<>();
        // Each source the app prepares is recorded, and the 2000 ms duration lets the shadow
        // player prepare and play it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        record(find(root, TextView.class, "按住 说话"), 3);
        File received = new File(RuntimeEnvironment.getApplication().getCacheDir(), "expert.m4a");
        // A received voice file needs to exist on disk; a few fixed bytes are enough for the
        // shadow player.
        Files.write(received.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        EMClient.getInstance().chatManager().sendMessageFrom(chat.getIntent().getStringExtra("userId"),
                EMMessage.createVoiceSendMessage(received.getPath(), 2, EMClient.getInstance().getCurrentUser()));
        ListView messages = find(root, ListView.class, null);
        // Two rows: the recorded voice first, the received one second.
        Await.until("two voice rows", () -> messages.getChildCount() == 2);
        VoicerManager voicer = VoicerManager.getInstance(RuntimeEnvironment.getApplication());

        Await.tapRow(messages, 0);
        Await.until("the sent voice playing", () -> played.size() == 1 && voicer.isPlaying());
        EMMessage sent = (EMMessage) messages.getAdapter().getItem(0);
        // The sent voice plays from the local file its message body points to.
        assertEquals(DataSource.toDataSource(((EMVoiceMessageBody) sent.getBody()).getLocalUrl()), played.get(0));
        // a second tap while it plays stops it
        Await.tapRow(messages, 0);
        // Checked as soon as the tap returns, with no wait.
        assertFalse(voicer.isPlaying());
        Await.tapRow(messages, 1);
        Await.until("the received voice playing", () -> played.size() == 2 && voicer.isPlaying());
        // The received voice plays from its own path, the second source recorded.
        assertEquals(DataSource.toDataSource(received.getPath()), played.get(1));
    }

    @Test
    public void aVideoCallFromAResidentsChatAnsweredAndHungUp() {
        List<EMCallStateChangeListener.CallState> states = new ArrayList<>();
        // Records every call state the SDK reports, in order, for the exact sequence asserted at
        // the end.
        EMClient.getInstance().callManager().addCallStateChangeListener((state, error) -> states.add(state));
        EMClient.getInstance().chatManager().sendMessageFrom("hx_people_2001",
                EMMessage.createTxtSendMessage("医生，方便视频吗？", EMClient.getInstance().getCurrentUser()));
        EaseConversationList conversations = main.findViewById(R.id.list);
        // The resident's message opens a second conversation; row 0 is taken to be the resident's.
        Await.until("the resident's conversation", () -> conversations.getAdapter().getCount() == 2);
        Await.tapRow(conversations, 0);
        EaseChatDetailActivity residentChat = Session.next(EaseChatDetailActivity.class);
        Await.tap(find(residentChat.getWindow().getDecorView(), TextView.class, "视频"));
        VideoCallActivity call = Session.next(VideoCallActivity.class);
        View screen = call.getWindow().getDecorView();
        Await.until("calling", () -> find(screen, TextView.class, "正在呼叫…") != null);
        // The SDK is told the resident answered, and the screen's text moves from calling to
        // in-call.
        EMClient.getInstance().callManager().answerCallFrom("hx_people_2001");
        Await.until("accepted", () -> find(screen, TextView.class, "通话中") != null);
        Await.tap(find(screen, Button.class, "挂断"));
        Await.until("ended in the SDK", () -> states.contains(EMCallStateChangeListener.CallState.DISCONNECTED));
        // Exactly these three states, in this order, with no others between placing the call and
        // hanging up.
        assertEquals(Arrays.asList(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallState.ACCEPTED,
                EMCallStateChangeListener.CallState.DISCONNECTED), states);
        // Hanging up finishes the call screen.
        assertTrue(call.isFinishing());
    }

    /**
     * Holds the talk button for the given seconds and lets go; the voice's bytes are written into the recording's
     * file (Robolectric's recorder writes none).
     */
    private static void record(View talk, int seconds) throws Exception {
        // Grants the recording permission and the microphone feature so that a recording can start
        // under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        long now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Advancing the main looper by the given seconds makes the press last that long on the
        // app's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // VoicerManager's private mRecordFile is the file the current recording writes to, read
        // here by reflection.
        Field file = VoicerManager.class.getDeclaredField("mRecordFile");
        file.setAccessible(true);
        File recording = (File) file.get(VoicerManager.getInstance(RuntimeEnvironment.getApplication()));
        assertNotNull("recording started", recording);
        // Overwrites the file with a few fixed bytes so the sent voice has content.
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs the work the release queued, such as the send.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type (with the text's start, if given) under root. */
    private static <T extends View> T find(View root, Class<T> type, String textStart) {
        // Searches depth-first, parent before children, and the first match wins. A non-null
        // textStart needs a TextView type, since the view is cast to TextView to read its text.
        if (type.isInstance(root) && (textStart == null || ((TextView) root).getText().toString().startsWith(textStart))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, textStart);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing under root matches, which lets Await.until poll until a view
        // appears.
        return null;
    }
}
