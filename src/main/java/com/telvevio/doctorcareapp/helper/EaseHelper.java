/*
 * Wraps the Hyphenate chat client for this app: logging in and out, tracking the current chat
 * account, and caching the contacts and experts read from EaseDBManager. init must run first,
 * because it hands EaseUI getUserInfo and the avatar prefix and creates the notifier. The two
 * caches load lazily from the current account's database and are dropped on an account change or
 * logout, so the next read goes to the right file. Saves write to the cache, then the database,
 * then notify every sync listener.
 */
package com.telvevio.doctorcareapp.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.telvevio.atlas.log.Dog;
import com.telvevio.doctorcareapp.database.easedb.EaseDBManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天（环信）助手：登录、退出聊天账号，缓存并保存聊天联系人（居民）和专家，
 * 为EaseUI提供用户资料，新消息提醒（振动和提示音）
 */
public class EaseHelper {
    private static final Dog dog = Dog.getDog("doctorapp", EaseHelper.class);
    /**
     * 头像id前加上该路径（服务器地址之后）即头像图片地址
     */
    private static final String AVATAR_PATH = "/doctor/img/picturepub/";

    /**
     * 联系人或专家有变化（保存、登录后重新读出）时通知
     */
    public interface DataSyncListener {
        void onSyncComplete(boolean success);
    }

    private static EaseHelper instance;
    private Context appContext;
    private Notifier notifier;
    /**
     * volatile because EaseDBManager reads it through getCurrentUserName without taking this
     * object's lock.
     */
    private volatile String currentUserName;
    /**
     * Cached synchronized maps. They are null until first read and again after an account change
     * or logout.
     */
    private Map<String, EaseUser> contactList;
    private Map<String, EaseUser> expertsList;
    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop is running.
     */
    private final List<DataSyncListener> syncContactListeners = new CopyOnWriteArrayList<>();

    private EaseHelper() {
    }

    public static synchronized EaseHelper getInstance() {
        if (instance == null) {
            instance = new EaseHelper();
        }
        return instance;
    }

    /**
     * 在Application中调用一次：EaseUI从这里取用户资料，头像地址以serverUrl开头
     */
    public void init(Context context, String serverUrl) {
        appContext = context.getApplicationContext();
        notifier = new Notifier(appContext);
        // EaseUI asks getUserInfo for names and avatars; see that method for the lookup order.
        EaseUI.getInstance().setUserProfileProvider(this::getUserInfo);
        // The prefix is serverUrl followed by AVATAR_PATH, and an avatar id is appended to it.
        EaseUI.getInstance().setAvatarUrlPrefix(serverUrl + AVATAR_PATH);
    }

    /**
     * 当前的聊天账号；换账号时关闭原账号的库、丢掉缓存的联系人，下次读取时从新账号的库读出
     */
    public synchronized void setCurrentUserName(String userName) {
        // An unchanged name keeps the open database and the caches. Only a real change closes the
        // old file first, so that the next database() opens the new account's file.
        if (!TextUtils.equals(currentUserName, userName)) {
            EaseDBManager.getInstance().closeDB();
            currentUserName = userName;
            contactList = null;
            expertsList = null;
        }
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    /**
     * 登录聊天账号；成功后按该账号重新读出联系人并通知监听
     */
    public void easeLogin(String userName, String password) {
        dog.i("easeLogin:" + userName);
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                dog.i("easeLogin success:" + userName);
                // The account switch happens only on success; on failure the previous account and
                // caches stay as they were.
                setCurrentUserName(userName);
                // Listeners learn that they should reload; the caches themselves refill on the
                // next read.
                notifySyncListeners(true);
            }

            @Override
            public void onError(int code, String error) {
                dog.e("easeLogin fail:" + code + " " + error);
            }
        });
    }

    /**
     * 退出聊天账号；成功后关闭该账号的库、清掉缓存，再回调callback（可为null）
     */
    public void easeLogout(boolean unbindToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Takes the same lock as the synchronized methods, so clearing the caches and
                // closing the database happen as one step relative to them.
                synchronized (EaseHelper.this) {
                    contactList = null;
                    expertsList = null;
                    // currentUserName is kept, so a later read reopens the same account's file.
                    EaseDBManager.getInstance().closeDB();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                dog.e("easeLogout fail:" + code + " " + error);
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * 聊天联系人（居民），以用户id为键
     */
    public synchronized Map<String, EaseUser> getContactList() {
        if (contactList == null) {
            // A synchronized copy of the map the database returned; later saves update this copy
            // and the table separately.
            contactList = Collections.synchronizedMap(new HashMap<>(EaseDBManager.getInstance().getContactList()));
        }
        return contactList;
    }

    /**
     * 专家，以用户id为键
     */
    public synchronized Map<String, EaseUser> getExpertsList() {
        if (expertsList == null) {
            expertsList = Collections.synchronizedMap(new HashMap<>(EaseDBManager.getInstance().getExpertList()));
        }
        return expertsList;
    }

    public void saveContact(EaseUser user) {
        // user must be non-null, because its username is read here before EaseDBManager's null
        // check.
        getContactList().put(user.getUsername(), user);
        EaseDBManager.getInstance().saveContact(user);
        // Always reports success, since the database write gives no result back.
        notifySyncListeners(true);
    }

    public void saveExperts(EaseUser user) {
        getExpertsList().put(user.getUsername(), user);
        EaseDBManager.getInstance().saveExpert(user);
        notifySyncListeners(true);
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public void addSyncContactListener(DataSyncListener listener) {
        // null and duplicate listeners are ignored, so a listener is called at most once per
        // event.
        if (listener != null && !syncContactListeners.contains(listener)) {
            syncContactListeners.add(listener);
        }
    }

    public void removeSyncContactListener(DataSyncListener listener) {
        syncContactListeners.remove(listener);
    }

    private void notifySyncListeners(boolean success) {
        for (DataSyncListener listener : syncContactListeners) {
            listener.onSyncComplete(success);
        }
    }

    /**
     * 按用户id找联系人或专家，再按聊天账号（healthId）找；都没有时为null
     */
    private EaseUser getUserInfo(String username) {
        // Lookup order is contact by username, expert by username, contact by healthId, then
        // expert by healthId, and the first hit wins. An id that is an expert's username and also
        // a contact's healthId therefore gives the expert.
        EaseUser user = getContactList().get(username);
        if (user == null) {
            user = getExpertsList().get(username);
        }
        if (user == null) {
            user = findByHealthId(getContactList(), username);
        }
        if (user == null) {
            user = findByHealthId(getExpertsList(), username);
        }
        return user;
    }

    private static EaseUser findByHealthId(Map<String, EaseUser> users, String healthId) {
        // Iterating a Collections.synchronizedMap requires holding its own lock; otherwise a
        // concurrent put could break the loop.
        synchronized (users) {
            for (EaseUser user : users.values()) {
                // A null healthId matches nothing.
                if (healthId != null && healthId.equals(user.getHealthId())) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * 新消息提醒：振动并响一声，一秒内多条消息只提醒一次
     */
    public static class Notifier {
        private static final long MIN_INTERVAL_MS = 1000;
        private final Context context;
        /**
         * elapsedRealtime of the last alert; 0 means there has been none yet.
         */
        private long lastNotifyTime;
        private ToneGenerator toneGenerator;

        Notifier(Context context) {
            this.context = context;
        }

        public synchronized void vibrateAndPlayTone(EMMessage message) {
            long now = SystemClock.elapsedRealtime();
            // With an alert at 5000 ms, a message at 5600 ms is skipped and one at 6100 ms alerts
            // again. Skipped messages are not queued.
            if (lastNotifyTime != 0 && now - lastNotifyTime < MIN_INTERVAL_MS) {
                return;
            }
            lastNotifyTime = now;
            dog.i("new message:" + (message != null ? message.getMsgId() : null));
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Devices without a vibrator skip only the vibration.
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(200);
            }
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The tone plays only in normal ringer mode, so silent and vibrate modes make no
            // sound.
            if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                if (toneGenerator == null) {
                    // Created once on the notification stream at volume 80 and reused for every
                    // alert.
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
            }
        }
    }
}
