/*
 * Holds one process-wide instance that starts and ends the app session. init loads the stored
 * token, secret key and public key into ServiceApi's static fields, records memory and screen size
 * in CSConfig, restores or rebuilds the cached login info, then reports to a SystemInitCallback.
 * RecorderHelper is the store behind these reads and writes. The push-message worker is started by
 * needLogin and stopped by emptySavedData. needLogin reads ServiceApi.token, which init loads from
 * storage, so init is expected to run first.
 */
package com.telvevio.dhcontrol.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.android.pushservice.PushManager;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.helper.RecorderHelper;
import com.telvevio.dhcontrol.httpservice.ServiceApi;
import com.telvevio.dhcontrol.message.IMQWork;
import com.telvevio.dhcontrol.message.baidu.BaiduMQWork;
import com.telvevio.dhcontrol.model.InLoginInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.proxy.IdCardProxy;
import com.telvevio.dhcontrol.utils.MQUtils;
import com.telvevio.dhcontrol.utils.ProperUtil;

import java.text.ParseException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSSystem {

    public static final String SOFT_NAME = "DoctorcareApp";

    private static final Dog dog = Dog.getDog("efollowup", CSSystem.class);

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static CSSystem mInstance;
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final Context context;
    private final RecorderHelper mRecorderHelper;
    private final IMQWork mMQWork;
    private String softVersion;

    private CSSystem(Context context) {
        // The application context is kept instead of the passed one, so the singleton does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
        mRecorderHelper = new RecorderHelper(context.getApplicationContext());
        mMQWork = BaiduMQWork.getInstance(context);
        // Sets a static field on IdCardProxy from the "config" properties, so this value is loaded
        // once, when the singleton is first built.
        IdCardProxy.idCardUrl = ProperUtil.getProperties(this.context, "config", "idCardUrl");
    }

    public static CSSystem getInstance(Context context) {
        // Only the first caller's Context builds the instance; later calls ignore their argument.
        if (mInstance == null) {
            mInstance = new CSSystem(context);
        }
        return mInstance;
    }

    public void switchServerUrl(String serverUrl) {
        CSConfig.switchServerUrl(serverUrl);
    }

    /**
     * Keeps the version in memory for getSoftVersion and also persists it through RecorderHelper.
     */
    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
        if (mRecorderHelper != null) {
            mRecorderHelper.saveSoftVersion(softVersion);
        }
    }

    /**
     * Replaces any earlier callback; only one is kept, and exitSystem runs it.
     */
    public void addSystemExitCallback(SystemExitCallback callback) {
        this.mSystemExitCallback = callback;
    }

    /**
     * The callback fires after the login info is restored, so code inside the callback sees the
     * cached CSConfig.loginInfo.
     */
    public void init(SystemInitCallback systemInitListener) {
        // 初始化的时候检测屏幕信息
        int smallestScreenWidth = context.getResources().getConfiguration().smallestScreenWidthDp;
        dog.i("init-smallestScreenWidth[" + smallestScreenWidth + "]-sw400dp");

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int WidthPixels = dm.widthPixels;
        int HeightPixels = dm.heightPixels;
        float deSity = dm.density;
        int densityDpi = dm.densityDpi;
        dog.i("init-widthPixels[" + WidthPixels + "]-heightPixels[" + HeightPixels + "]density[" + deSity + "]densityDpi[" + densityDpi + "]");
        // Missing values come back as empty strings rather than null, because RecorderHelper
        // passes "" as the default for each key.
        ServiceApi.token = mRecorderHelper.getToken();
        ServiceApi.secretKey = mRecorderHelper.getSecretKey();
        ServiceApi.publicKey = mRecorderHelper.getPublicKey();
        dog.i("init-hasToken[" + !TextUtils.isEmpty(ServiceApi.token) + "]-hasSecretKey[" + !TextUtils.isEmpty(ServiceApi.secretKey) + "]publicKey[" + ServiceApi.publicKey + "]");

        // 获取应用最大可用内存（MB）
        int phone_mem = (int) Runtime.getRuntime().maxMemory() / 1024 / 1024;

        dog.i("init-phone_mem[" + phone_mem + "]");
        // phone_mem is in megabytes: a heap limit of 268435456 bytes gives 268435456 / 1024 / 1024
        // = 256.
        CSConfig.setPhoneMem(phone_mem);
        // The size passed to CSConfig comes from the resources' display metrics, not from the
        // WindowManager metrics logged above.
        DisplayMetrics dm2 = context.getResources().getDisplayMetrics();
        CSConfig.setScreen(dm2.widthPixels, dm2.heightPixels);

        // Generated only when none is stored: 16 random letters and digits from a SecureRandom.
        // It is persisted so later launches reuse the same key.
        if (TextUtils.isEmpty(ServiceApi.secretKey)) {
            ServiceApi.secretKey = newSecretKey();
            mRecorderHelper.saveSecretKey(ServiceApi.secretKey);
        }
        // Login info is restored only when nothing is held in memory yet; the cached object is
        // preferred, and a minimal record is built only when it is missing but a last people id
        // was stored.
        if (CSConfig.loginInfo == null) {
            CSConfig.loginInfo = mRecorderHelper.getLocalUserInfo();
            String peopleId = mRecorderHelper.getLastPeopleId();
            if (CSConfig.loginInfo == null && !TextUtils.isEmpty(peopleId)) {
                String teamId = mRecorderHelper.getLastTeamId();
                dog.i("init-loginInfo peopleId:" + peopleId + " teamId:" + teamId);
                // The rebuilt record carries only the ids and the current secret key; the people
                // id serves both as the login id and as the doctor user's id, and the record is
                // cached so the next launch reads it directly.
                CSConfig.loginInfo = new InLoginInfo();
                CSConfig.loginInfo.setSecretKey(ServiceApi.secretKey);
                CSConfig.loginInfo.setId(peopleId);
                CSConfig.loginInfo.setOutDoctorUser(new OutDoctorUser());
                CSConfig.loginInfo.getOutDoctorUser().setId(peopleId);
                if (!TextUtils.isEmpty(peopleId)) {
                    CSConfig.loginInfo.getOutDoctorUser().setTeamId(teamId);
                }
                mRecorderHelper.putLocalUserInfo(CSConfig.loginInfo);
            }
        }
        // An empty token is reported as failure type 2; the login info restored above stays in
        // CSConfig either way.
        if (TextUtils.isEmpty(ServiceApi.token)) {
            dog.i("init-token is null (login to get token)");
            systemInitListener.onSystemInitFail(2);
        } else {
            systemInitListener.onSystemInitSuccess();
        }
    }

    /**
     * Each of the 16 characters is drawn independently from the 62-character set, so there are
     * 62^16 possible keys.
     */
    private static String newSecretKey() {
        final String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Starts push work with the "api_key" value looked up by MQUtils.getMetaValue.
     */
    private void checkBaiduMessage() {
        dog.i("start message control");
        PushManager.startWork(context.getApplicationContext(), 0,
                MQUtils.getMetaValue(context, "api_key"));
    }

    /**
     * Reads serverUrl from the "config" properties and switches CSConfig to it.
     */
    private void initPropeties(Context context) {

        String serverUrl = ProperUtil.getProperties(context, "config", "serverUrl");
        dog.i("config server url=" + serverUrl);
        CSConfig.switchServerUrl(serverUrl);

        String softVersion = ProperUtil.getProperties(context, "config", "softVersion");
        dog.i("config softversion=" + softVersion);

    }

    /**
     * Login is needed when the in-memory token is empty, when no user info is cached, or when that
     * info has no doctor user. Otherwise the push worker is started with the doctor's id and team
     * id, turned into strings by prefixing "", so a null id becomes "null", and false is returned.
     */
    public boolean needLogin() {
        dog.i("needLogin[" + !TextUtils.isEmpty(ServiceApi.token) + "]");
        if (TextUtils.isEmpty(ServiceApi.token)) {
            return true;
        } else {
            InLoginInfo inLoginInfo = mRecorderHelper.getLocalUserInfo();
            if (inLoginInfo == null) {
                return true;
            } else {
                if (inLoginInfo.getOutDoctorUser() == null) {
                    return true;
                } else {
                    mMQWork.init("" + inLoginInfo.getOutDoctorUser().getId(), ""
                            + inLoginInfo.getOutDoctorUser().getTeamId());
                    return false;
                }
            }
        }
    }

    /**
     * The first call on a fresh install returns true and writes the stored flag, so later calls
     * return false.
     */
    public boolean isFirstInitApp() {
        boolean haveInit = mRecorderHelper.isFirstInitApp();
        dog.i("isFirstInitApp:" + haveInit);
        return haveInit;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    /**
     * An empty stored value falls back to "1000-01-01"; a value that fails to parse is printed and
     * the method returns null, so callers must handle null.
     */
    public Date getSoftCreateTime() {
        String dateString = mRecorderHelper.getSoftCreateTime();
        if (TextUtils.isEmpty(dateString)) {
            // 设置一个古老的时间
            dateString = "1000-01-01";
        }
        dog.i("getSoftCreateTime[" + dateString + "]");

        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Only the yyyy-MM-dd day is stored, so the time of day is lost: a date at 15:30 reads back
     * from getSoftCreateTime as midnight of the same day.
     */
    public void saveSoftCreateTime(Date softwareCreateTime) {
        String time = simpleDateFormat.format(softwareCreateTime);
        dog.i("saveSoftCreateTime[" + softwareCreateTime + "][" + time + "]");
        mRecorderHelper.saveSoftCreateTime(time);
    }

    /**
     * The exit callback runs before stored data is cleared, so it can still read the token and the
     * cached user info.
     */
    public void exitSystem() {
        if (mSystemExitCallback != null) {
            mSystemExitCallback.onSystemExit();
        }
        emptySavedData();
    }

    /**
     * Clears the in-memory and persisted token, the cached user info and the last ids, then exits
     * the push worker. The secret key and CSConfig.loginInfo are not touched here, so init reuses
     * the same secret key on the next launch.
     */
    public void emptySavedData() {
        ServiceApi.token = null;
        mRecorderHelper.saveToken(null);
        mRecorderHelper.removeUserInfo();
        mRecorderHelper.saveLastPeopleId("");
        mRecorderHelper.saveLastTeamId("");
        mMQWork.exit();
    }

    private SystemExitCallback mSystemExitCallback;

    public interface SystemExitCallback {
        void onSystemExit();
    }

    public interface SystemInitCallback {

        void onSystemInitSuccess();

        /**
         * init calls this with type 2 when no token is stored.
         */
        void onSystemInitFail(int type);
    }
}
