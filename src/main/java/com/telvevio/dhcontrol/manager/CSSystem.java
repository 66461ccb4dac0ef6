/*
 * Manages app-wide startup and session state as a lazily created singleton built from the
 * application context. It uses PreferenceHelper for persisted values, a push MessageWorker for
 * registration, and the static fields of WebServiceSession and CSConfig as shared session state.
 * init must run first: it loads the stored token and keys into WebServiceSession, creates and
 * stores a secret key if none exists, records memory and screen size, and rebuilds login info from
 * stored ids. It then reports success or ERROR_TOKEN_IS_NULL. checkLogin relies on that loaded
 * token, and exitSystem clears what init and login restored.
 */
package com.telvevio.dhcontrol.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.android.pushservice.PushManager;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.manager.message.MessageWorker;
import com.telvevio.dhcontrol.manager.message.baidu.BaiduMessageWorker;
import com.telvevio.dhcontrol.manager.model.in.InLoginInfo;
import com.telvevio.dhcontrol.manager.model.out.OutDoctorUser;
import com.telvevio.dhcontrol.manager.storage.PreferenceHelper;
import com.telvevio.dhcontrol.util.ManifestUtil;
import com.telvevio.dhcontrol.util.ProperUtil;
import com.telvevio.dhcontrol.webservice.WebServiceSession;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统信息管理
 */
public class CSSystem {

	/**
	 * Shared logger, tagged "efollowup" like CSConfig's Log calls.
	 */
	private static final Dog dog = Dog.getDog("efollowup", CSSystem.class);

	public static final String SOFT_NAME = "DoctorcareApp";

	private Context context;
	private PreferenceHelper mRecorderHelper;
	private MessageWorker mMQWork;
	private String softVersion;
	/**
	 * One pattern serves both getSoftCreateTime and saveSoftCreateTime, so a saved date parses
	 * back to midnight of the same day.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SystemExitCallback mSystemExitCallback;
	public static CSSystem mInstance;

	/**
	 * Keeps only the application context, which outlives whatever Activity or Service the caller
	 * passed in.
	 */
	public CSSystem(Context context) {
		this.context = context.getApplicationContext();
		mRecorderHelper = new PreferenceHelper(context.getApplicationContext());
		mMQWork = BaiduMessageWorker.getInstance(context);
	}

	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore their argument.
	 */
	public static CSSystem getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new CSSystem(context);
		}
		return mInstance;
	}

	public void switchServerUrl(String url) {
		CSConfig.setServerUrl(url);
	}

	/**
	 * The version is kept in memory and also persisted. getSoftVersion reads only the field, so
	 * after a restart it returns null until this is called again.
	 */
	public void setSoftVersion(String version) {
		this.softVersion = version;
		if (mRecorderHelper != null) {
			mRecorderHelper.saveSoftVersion(version);
		}

	}

	public void addSystemExitCallback(SystemExitCallback mSystemExitCallback) {
		this.mSystemExitCallback = mSystemExitCallback;
	}

	/**
	 * Steps run in a fixed order. Session values are loaded before the secret-key check, and the
	 * key exists before loginInfo is rebuilt, because the rebuild copies it in. The callback fires
	 * last, exactly once.
	 */
	public void init(SystemInitCallback systemInitCallback) {
		int smallestScreenWidth = context.getResources().getConfiguration().smallestScreenWidthDp;
		dog.i("init-smallestScreenWidth[" + smallestScreenWidth + "]-sw400dp");
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		float density = dm.density;
		int densityDpi = dm.densityDpi;
		dog.i("init-widthPixels[" + screenWidth + "]-heightPixels[" + screenHeight + "]" + "density[" + density + "]densityDpi[" + densityDpi + "]");
		WebServiceSession.token = mRecorderHelper.getToken();
		WebServiceSession.secretKey = mRecorderHelper.getSecretKey();
		WebServiceSession.publicKey = mRecorderHelper.getPublicKey();
		// 令牌和密钥只记录是否存在
		dog.i("init-token[" + (TextUtils.isEmpty(WebServiceSession.token) ? "" : "***") + "]-secretKey[" + (TextUtils.isEmpty(WebServiceSession.secretKey) ? "" : "***") + "]publicKey[" + WebServiceSession.publicKey + "]");
		// Converts bytes to megabytes; for example, 268435456 bytes becomes 256.
		int phone_mem = (int) Runtime.getRuntime().maxMemory() / 1024 / 1024;
		dog.i("init-phone_mem[" + phone_mem + "]");
		CSConfig.setPhoneMemory(phone_mem);
		DisplayMetrics display = context.getResources().getDisplayMetrics();
		CSConfig.setScreenSize(display.widthPixels, display.heightPixels);

		// The first run, or any run after the stored key is cleared, generates a fresh key and
		// persists it, so later launches reuse it.
		if (TextUtils.isEmpty(WebServiceSession.secretKey)) {
			WebServiceSession.secretKey = newSecretKey();
			mRecorderHelper.saveSecretKey(WebServiceSession.secretKey);
		}

		if (CSConfig.loginInfo == null) {
			CSConfig.loginInfo = mRecorderHelper.getLoginInfo();
			String peopleId = mRecorderHelper.getPeopleId();
			// Rebuilds a minimal login record only when none is stored but a people id is.
			// exitSystem blanks that id, so the rebuild is skipped after logout.
			if (CSConfig.loginInfo == null && !TextUtils.isEmpty(peopleId)) {
				String teamId = mRecorderHelper.getTeamId();
				dog.i("init-loginInfo peopleId:" + peopleId + " teamId:" + teamId);
				CSConfig.loginInfo = new InLoginInfo();
				CSConfig.loginInfo.setSecretKey(WebServiceSession.secretKey);
				CSConfig.loginInfo.setId(peopleId);
				CSConfig.loginInfo.setOutDoctorUser(new OutDoctorUser());
				// Long.parseLong throws if the stored id is not numeric, which ends init before
				// the callback runs.
				CSConfig.loginInfo.getOutDoctorUser().setId(Long.parseLong(peopleId));

				if (!TextUtils.isEmpty(teamId)) {
					CSConfig.loginInfo.getOutDoctorUser().setTeamId(Long.parseLong(teamId));
				}
				mRecorderHelper.saveLoginInfo(CSConfig.loginInfo);
			}
		}

		// A missing token is reported as a failure so the caller sends the user to log in; nothing
		// else in init blocks success.
		if (TextUtils.isEmpty(WebServiceSession.token)) {
			dog.i("init-token is null (login to get token)");
			systemInitCallback.onSystemInitFail(CSError.ERROR_TOKEN_IS_NULL);
		}else{
			systemInitCallback.onSystemInitSuccess();
		}
	}

	/**
	 * 开启百度消息
	 */
	private static String newSecretKey() {
		// Draws 16 characters, each chosen uniformly by SecureRandom from the 62 digits and
		// letters.
		final String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(16);
		for (int i = 0; i < 16; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	private void checkBaiduMessage() {
		dog.i("start message control");
		PushManager.startWork(context.getApplicationContext(), 0, ManifestUtil.getMetaValue(context, "api_key"));
	}

	/**
	 * 读取配置文件中的属性.
	 * @param context 上下文
	 */
	@SuppressWarnings("unused")
	private void initPropeties(Context context) {
		// 服务地址
		String paramValue = ProperUtil.getProperties(context, "config", "serverUrl");
		dog.i("config server url=" + paramValue);
		CSConfig.setServerUrl(paramValue);
		// 软件版本
		paramValue = ProperUtil.getProperties(context, "config", "softVersion");
		dog.i("config softversion=" + paramValue);
	}
	
	/**
	 * 检测是否已经登陆
	 * @return 是否需要登录
	 */
	public boolean checkLogin() {
		// Defaults to needing login. It is cleared only when a token exists and the stored login
		// info contains a doctor user, which is also the point where push registration happens.
		boolean isNeedLogin = true;
		dog.i("checkLogin[" + (TextUtils.isEmpty(WebServiceSession.token) ? "" : "***") + "]");
		if(!TextUtils.isEmpty(WebServiceSession.token)){
			//判断登录信息缓存是否为空，空则退出登录
			InLoginInfo inLoginInfo = mRecorderHelper.getLoginInfo();
			dog.i("checkLogin[" + inLoginInfo + "]");
			if (inLoginInfo != null) {
				OutDoctorUser doctorUser = inLoginInfo.getOutDoctorUser();
				dog.i("checkLogin-doctorUser[" + doctorUser + "]");
				if (doctorUser != null) {
					// 注册相关信息
					mMQWork.register(inLoginInfo.getOutDoctorUser().getId() + "", inLoginInfo.getOutDoctorUser().getTeamId() + "");
					isNeedLogin = false;
				}
			}
		}
		return isNeedLogin;
	}

	public boolean isFirstInitApp() {
		boolean isfirst = mRecorderHelper.isFirstInitApp();
		dog.i("isFirstInitApp:" + isfirst);
		return isfirst;
	}

	public String getSoftVersion() {
		return softVersion;
	}

	/**
	 * 获取保存的更新时间
	 * @return
	 */
	public Date getSoftCreateTime() {
		// An empty stored value becomes "1000-01-01", a date earlier than any real one. A parse
		// failure returns null instead.
		Date softCreateTime = null;
		String ds = mRecorderHelper.getSoftCreateTime();
		if (TextUtils.isEmpty(ds)) {
			ds = "1000-01-01";
		}
		dog.i("getSoftCreateTime[" + ds + "]");
		try {
			softCreateTime = simpleDateFormat.parse(ds);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return softCreateTime;
	}

	/**
	 * 保存更新时间
	 * @param date
	 */
	public void saveSoftCreateTime(Date date) {
		// Only the day is stored; the time of day in the given date is dropped.
		String dateToString = simpleDateFormat.format(date);
		dog.i("saveSoftCreateTime[" + date + "][" + dateToString + "]");
		mRecorderHelper.saveSoftCreateTime(dateToString);
	}
	
	/**
	 * 退出系统
	 */
	public void exitSystem() {
		// The exit callback runs before anything is cleared, so a listener still sees the session
		// as it was. The token, login info and ids are then cleared, and push is unregistered
		// last.
		if(mSystemExitCallback != null){
			mSystemExitCallback.onSystemExit();
		}
		WebServiceSession.token = null;
		mRecorderHelper.saveToken(null);
		mRecorderHelper.clearLoginInfo();
		// Empty strings rather than nulls; init's isEmpty check on the people id then skips
		// rebuilding login info.
		mRecorderHelper.savePeopleId("");
		mRecorderHelper.saveTeamId("");
		mMQWork.unregister();
	}

	public interface SystemExitCallback {
		public void onSystemExit();
	}

	public interface SystemInitCallback {
		void onSystemInitSuccess();

		void onSystemInitFail(int errorCode);
	}
}
