/*
 * Holds the app's process-wide settings as static state: the server base and file addresses, the
 * chosen transport encoding, screen size, a memory figure and login data. It also holds the
 * relative path of every backend endpoint and the key names used in replies and in the settings
 * file. Loading the class runs the static block, which picks the test environment and encrypted
 * transport; later calls to switchEnv, switchServerUrl or switchEncoding replace those choices.
 * Url constants read URL_BASE each time they become strings, so any switch affects every endpoint
 * built afterwards. The cache helpers derive all image folders from one root, chosen from the
 * external or internal cache.
 */
package com.telvevio.dhcontrol.config;

import android.content.Context;
import android.util.Log;

import com.telvevio.dhcontrol.httpservice.ServiceApi;
import com.telvevio.dhcontrol.model.InLoginInfo;

import java.io.File;

/**
 * <p>存放程序常量以及位置。</p>
 */
public class CSConfig {

	/**
	 * Log tag shared by the environment and encoding switches below.
	 */
	public static final String TAG = "efollowup";

	// 全局登陆数据
	public static InLoginInfo loginInfo;
	
	// 屏幕宽高
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Set through setPhoneMem; like the screen fields it stays zero until a caller stores a value.
	 */
	public static int phoneMem;

	// 服务器地址
	private static String URL_BASE = "http://203.0.113.10:8080/ecservice";
	/**
	 * Computed from the field default when the class loads, but the static block below runs after
	 * these initializers and overwrites both fields.
	 */
	public static String URL_FILE = URL_BASE + "/download";

	// 默认使用测试环境、加密传输
	static {
		// Runs once, when the class is first used; because it follows the field initializers, the
		// test addresses replace the defaults above.
		switchEnv(EnvType.TEST);
		// This also sets ServiceApi.SWITCH_ENCODE, so the first use of CSConfig turns encrypted
		// transport on before any request is built.
		switchEncoding(EncodeType.SECRET);
	}

	/**
	 * Overrides whatever switchEnv chose; the file address becomes the new base plus /download/,
	 * and a null url becomes the text null at the start of every Url string.
	 */
	public static void switchServerUrl(String url){
		URL_BASE = url;
		URL_FILE = URL_BASE + "/download/";
		Log.i(TAG, "欢迎使用[Properties版本]！["+url+"]");
	}
	/**
	 * 切换运行环境
	 */
	public static void switchEnv(String envType) {
		// 切换到开发环境
		if (EnvType.DEV.equals(envType)) {
			URL_BASE = "http://192.168.1.192:8080";
			URL_FILE = "http://192.168.1.108:83/download";
			Log.i(TAG, "欢迎使用[开发版]！");
		} else if (EnvType.TEST.equals(envType)) {
			// 切换到测试环境
			URL_BASE = "http://192.168.1.108:8080/ecservice";
			// The file address is rebuilt from the new base with a trailing slash, so download
			// names can be appended directly.
			URL_FILE = URL_BASE + "/download/";
			Log.i(TAG, "欢迎使用[测试版]！");
		} else {
			// 切换到发布环境
			URL_BASE = "http://203.0.113.10:8080/ecservice";
			// Any value other than dev or test lands here, including null, because the checks call
			// equals on the constants; a misspelled name therefore selects the release addresses
			// without any error.
			URL_FILE = URL_BASE + "/download/";
			Log.i(TAG, "欢迎使用！");
		}

	}
	
	/**
	 * 切换传输方式（明文或加密）
	 */
	public static void switchEncoding(int encodeType) {
		// Only SECRET (1) enables encryption; NO (0) and every other integer take the default
		// branch and switch to plain text.
		switch (encodeType) {
		case EncodeType.SECRET:
			// 切换加密传输
			ServiceApi.SWITCH_ENCODE = true;
			Log.i(TAG, "加密传输");
			break;

		default:
			ServiceApi.SWITCH_ENCODE = false;
			Log.i(TAG, "明文传输");
			break;
		}
	
	}

	/**
	 * 传送后台。
	 */
	public enum Url {
		/**
		 * Each constant keeps only a path relative to the server, and toString adds the server
		 * part, e.g. after switchEnv("test") the login constant becomes the test base followed by
		 * /doctor/duc/l.
		 */
		getPublicKey("/doctor/duc/pk"),
		verfiyPhone("/doctor/duc/sml"),
		login("/doctor/duc/l"),
		exit("/doctor/duc/lo"),
		getPersonInfo("/doctor/duc/gui"),
		getPersonInfoAndTeam("/doctor/duc/guiati"),
		getEscrowAccount("/doctor/duc/gea"),
		changeUserInfo("/doctor/duc/cui"),
		introduceme("/doctor/duc/gaui"),
		getDoctorTeam("/doctor/duc/gdti"),
		getSoftwareVersion("/doctor/duc/gns"),
		uploadHeadImage("/doctor/duc/uhi"),

		getHospitalInfo("/doctor/hic/ghi"),

		downloadHeadImage("/doctor/img/picturepub"),// 头像下载

		problemFeedback("/doctor/duc/apf"),// 问题反馈

		saveDoctorChannelId("/doctor/cc/sdc"),
		deleteDoctorChannelId("/doctor/cc/ddc"),
		getMessageInfoList("/doctor/mic/gmil"),
		readDcotorMessage("/doctor/mic/rdm"),
		
		addDeviceInfo("/doctor/odic/adi"),
		getDeviceInfoByDeviceId("/doctor/odic/sdibdi"),
		getDeviceInfoByPeopleId("/doctor/odic/sdibpi"),
		uploadProtocolImage("/doctor/ac/up"),

		downProctolImage("/doctor/img/picture"),
		deleteProctolImage("/doctor/ac/dp"),
		deleteServicePackage("/doctor/spc/dspi"),
		addServicePackage("/doctor/spc/aspi"),
		listServicePackage("/doctor/spc/gasptl"),

		getServiceContent("/doctor/spc/gsc"),
		signInService("/doctor/service/cs"),
		getServiceRecord("/doctor/spc/gsr"),

		disssolutionAgreement("/doctor/ac/ua"),
		
		getServicePackages("/doctor/ac/fal"),
		showServicePackageDetail("/doctor/ac/fsp"),
		addServicePackageNew("/doctor/ac/sa"),// 新版本添加服务包
		listServicePackageNew("/doctor/ac/fasl"),// 服务包列表（新版本）

		getServiceList("/doctor/service/gsl"),
		getPersonServiceList("/doctor/service/gpsl"),
		getResidnetFollows("/doctor/ffc/gpffl"),
		deleteFollow("/doctor/ffc/dfi"),
		tipSuggestHealth("/doctor/ffc/gpffp"),// 健康建议
		showServiceTask("/doctor/sac/gsptl"),// 服务包中人工干预任务列表
		
		displaySampleHealthText("/doctor/ffc/gcbaap"),// 健管建议
		syncFollowInfo("/doctor/ffc/gafi"),
		
		downRecordFile("/doctor/img/df"),

		// 中老年
		getHypertensionFollowLastDetail("/doctor/chfc/glhfi"),
		getHypertensionFollowDetail("/doctor/chfc/ghfi"),
		addHypertensionFollow("/doctor/chfc/ahfi"),
		updateHypertensionFollow("/doctor/chfc/uhfi"),

		getDiabetesFollowLastDetail("/doctor/cdfc/gldfi"),
		getDiabetesFollowDetail("/doctor/cdfc/gdfi"),
		addDiabetesFollow("/doctor/cdfc/adfi"),
		updateDiabetesFollow("/doctor/cdfc/udfi"),

		getGeriatricsFollowDetail("/doctor/cgfc/ggfi"),
		addGeriatricsFollow("/doctor/cgfc/agfi"),
		updateGeriatricsFollow("/doctor/cgfc/egfi"),

		// 中医
		getChineseMedicineQuestion("/doctor/ccmc/gcmq"),
		getChineseMedicineFormInfo("/doctor/ccmc/gcmfi"),
		addChineseMedicineFormInfo("/doctor/ccmc/acmfi"),

		// 图片上传接口
		addFollowSignPic("/doctor/ffc/ufa"),
		addServiceSignPic("/doctor/ac/uasp"),
		// PC端服务活动
		queryRecentActivity("/doctor/sac/gnsal"),
		queryAllActivity("/doctor/sac/gasal"),

		queryActivityContent("/doctor/sac/gaspl"),
		addPeople2Activity("/doctor/sac/asbp"),

		// PC端建档Web
		getArchiveInfos("/doctor/cac/gal"),
		getMyArchiveInfos("/doctor/cac/galbd"),
		getApplyList("/doctor/cac/gdl"),

		getArachiveDetail("/doctor/cac/gai"),
		addArchivesInfo("/doctor/cac/aai"),
		deleteArchivesInfo("/doctor/cac/dai"),
		changeArchivesInfo("/doctor/cac/uai"),
		getFocusArchiveInfos("/doctor/cac/gfcl"),

		showComplication("/doctor/ffc/gpc"),
		checkCardStatus("/doctor/cac/idcv"),// 身份证号校验
		getUserDefaultInfo("/doctor/cac/gpoi"),

		getArchivesTag("/doctor/cac/gpit"),// 用户信息标签展示
		updateArchivesTag("/doctor/cac/upit"),

		checkOnlyNum("/doctor/cac/cpp"),
		addArchivesInfoByIdCard("/doctor/cac/aic"),// 通过身份证建档

		// 专病管理
		saveProjectDiabetes("/doctor/pxhc/spd"),
		getProjectDiabetesByPeopleId("/doctor/pxhc/gpdbpi"),
		saveProjectHypertension("/doctor/pxhc/sph"),
		getProjectHypertensionByPeopleId("/doctor/pxhc/gphbpi"),
		saveProjectOld("/doctor/pxhc/spop"),
		getProjectOldByPeopleId("/doctor/pxhc/gpopbpi"),

		// 工单
		getTaskOverview("/doctor/wc/gin"),
		getGuardians("/doctor/pgc/ggl"),
		addGuardian("/doctor/pgc/agi"),
		showGuardianDetail("/doctor/pgc/ggi"),
		deleteGuardian("/doctor/pgc/dgi"),
		changeGuardian("/doctor/pgc/ugi"),
		checkOnlyGuardian("/doctor/pgc/gv"),

		// poct
		savePoctProject("/doctor/ic/sitpl"),//保存poct套餐项目
		getPoctNewResult("/doctor/ic/gipri"),//获取最新一次poct检测结果
		getPoctAllResult("/doctor/ic/giprli"),//获取全部poct结果
		listAllPoctReagent("/doctor/ic/girli"),//获取全部poct试剂ID与name
		submitPoctProject("/doctor/ic/ttic"),//提交检测项目
		costPoctProject("/doctor/ic/utic"),//提交费用
		listIpoctCheck("/doctor/ic/gticl"),//展示poct检测项目列表
		scanIpoctCard("/doctor/ic/ctic"),//扫描poct卡片
		getReagentProduction("/doctor/ic/gsri"),//获取试剂条商品ID
		getIpoctResultByIdList("/doctor/ic/grl"),//根据结果ID列表获取结果项列表
		bindPoctPeople("/doctor/ic/brl"),//绑定poct关联
		
		//异常人群
		getAbnormityCrowd("/doctor/cac/gacl"),

		// 任务
		getUserAllRecord("/doctor/adc/gpaal"),
		getLatestRecord("/doctor/adc/gpla"),
		getFollowRecord("/doctor/adc/gpoal"),
		doRecord("/doctor/adc/usio"),

		getProcessTime("/doctor/adc/sst"),
		saveAbnormalSuggest("/doctor/adc/usass"),
		
		getSugarData("/doctor/devdbsdc/gbsbt"),
		getRecentSugarRecord("/doctor/devdbsdc/glbbs"),
		
		getBloodPressureData("/doctor/devdbpdc/gbpbt"),
		getRecentBloodPressRecord("/doctor/devdbpdc/glbbpl"),
		
		getMaxBloodPressRecord("/doctor/devdbpdc/glbbp"),
		getBloodPressureReport("/doctor/devdbpdc/gbpr"),
		getBloodSugarReport("/doctor/devdbsdc/gbsr"),
		
		getRoutineUrineList("/doctor/drudc/grul"),

		addBloodPressureData("/doctor/devdbpdc/sbpd"),
		addBloodSugarData("/doctor/devdbsdc/sbsd"),

		
		//病历
		saveMedicalRecord("/doctor/mrc/smr"),//添加病历
		getMedicalRecordByPeopleId("/doctor/mrc/gmrbpi"),//得到当前人的历史诊断

		// 接口
		getRecentSupplementary("/doctor/tc/gltl"),
		getTypeSupplementary("/doctor/tc/gtl"),

		// 获取科室专家列表
		getSpecialistList("/doctor/dic/gsl"),
		// 获取科室全部专家用来筛选
		getDoctorList("/doctor/dic/gdl"),

		// 获取医院列表（公共）
		getHospitalListGH("/doctor/ghc/ghl"),
		// 获取院区列表（公共）
		getHospitalDistrictListGH("/doctor/ghc/ghdil"),
		// 获取科室列表（公共）
		getHospitalDepartmentListGH("/doctor/ghc/ghdel"),
		// 获取科室下的医生列表（公共）
		getDepartmentDoctorListGH("/doctor/ghc/gddl"),
		// 获取医生的排班列表（公共）
		getDoctorScheduleListGH("/doctor/ghc/gdsl"),
		// 获取时段信息（公共）
		getTimePeriodGH("/doctor/ghc/gtpl"),
		// 确认预约挂号（公共）
		commitAppointmentGH("/doctor/ghc/coa"),
		// 取消预约（公共）
		cancelAppointmentGH("/doctor/ghc/caa"),
		// 获取预约挂号列表（公共）
		getAppointmentListGH("/doctor/ghc/gal"),

		// 病历中诊断
		// 获取诊断记录列表
		getDiagnoseList("/doctor/rdc/ghdl"),
		// 添加诊断
		addDiagnose("/doctor/rdc/adf"),
		// 修改诊断
		changeDiagnose("/doctor/rdc/edsf"),
		// 获取诊断记录详情
		getDiagnoseDetail("/doctor/rdc/gdsb"),
		addDiagnoseWithMedical("/doctor/rdc/apamr"),//带病历添加诊断

		// 词典
		wordDictionarySecond("/doctor/dsc/agctd"),// 获取字典的二级目录
		wordSex("/doctor/dsc/gsd"),
		wordNation("/doctor/dsc/gnd"),
		wordBlood("/doctor/dsc/gbd"),
		wordCultrue("/doctor/dsc/ged"),
		wordMarry("/doctor/dsc/gmd"),
		wordWork("/doctor/dsc/gpd"),
		wordZone("/doctor/dsc/gadbi"),// 国标行政区划表(省市区)
		wordSubZone("/doctor/dsc/gcadbi"),// 获取子区域
		wordGuardian("/doctor/dsc/ggd"),
		wordHousehold("/doctor/dsc/ghd"),//户籍及家庭情况
		wordHospitalLevel("/doctor/dsc/ghld"),
		wordFollowType("/doctor/dsc/gfuwd"),
		
		wordRH("/doctor/dsc/grhd"),// RH阴阳性
		wordPayType("/doctor/dsc/gpmd"),// 支付方式
		wordDragBad("/doctor/dsc/gad"),// 药物过敏
		wordDisease("/doctor/dsc/gdtd"),// 疾病类型
		wordFamily("/doctor/dsc/gfd"),// 家族病史
		wordDeformity("/doctor/dsc/gdd"),// 残疾情况
		wordPeopleSort("/doctor/dsc/gptd"),
		wordGXYComplication("/doctor/dsc/gcgxyd"),
		wordTNBComplication("/doctor/dsc/gctnbd"),
		
		wordSmoke("/doctor/dsc/gssd"),
		wordDrinkWine("/doctor/dsc/gdsd"),
		wordPhysicalExercise("/doctor/dsc/gped"),
		wordEatHabit("/doctor/dsc/gehd"),
		wordBMI("/doctor/dsc/gbmid"),
		wordDoctorType("/doctor/dsc/gdotd"),
		wordDoctorTitle("/doctor/dsc/gdojd"),
		wordNurseTitle("/doctor/dsc/gnujd"),
		wordCriticalSituation("/doctor/dsc/gcrd"),
		
		wordSymptom("/doctor/dsc/gsyd"),
		wordSaltInfo("/doctor/dsc/gtd"),
		wordPsychological("/doctor/dsc/gpsd"),
		wordDoctorCompliance("/doctor/dsc/gdbd"),
		wordDrugCompliance("/doctor/dsc/gmad"),
		wordADR("/doctor/dsc/gadrd"),
		wordNowFollowResult("/doctor/dsc/gfutd"),
		wordAllFollow("/doctor/dsc/gfrtd"),
			
		wordServiceType("/doctor/dsc/gstd"),// 服务类型
		wordJobStatus("/doctor/dsc/gasd"),// 就业状态

		wordStreet("/doctor/dsc/gsl"),
		wordCommunity("/doctor/dsc/gcl"),
		wordHospital("/doctor/dsc/ghl"),
		wordAdvancedHospital("/doctor/dsc/ghlbc"),
		wordTeam("/doctor/dsc/gstl"),
		wordDepartment("/doctor/dsc/gdl"),
		
		//MQTT
		getMQTTInfo("/doctor/duc/gmi"),
		
		//环信聊天存取接口
		saveHxMessage("/doctor/hx/saveMessages"),
		getHxConversationList("/doctor/hx/getChatList"),
		getHxMessages("/doctor/hx/getMessages"),
		delConversation("/doctor/hx/deleteChatList"),
		
		//药物
		getDrugList("/doctor/drugs/gdl");

		/**
		 * The server part is not stored per constant, which is why environment switches take
		 * effect on constants that already exist.
		 */
		private String path;

		Url(String path) {
			this.path = path;
		}

		// 按当前服务器地址拼出完整接口地址
		@Override
		public String toString() {
			// Reads URL_BASE on every call, so a string built before a switch keeps the old server
			// and later calls get the new one.
			return CSConfig.URL_BASE + path;
		}

	}

	/**
	 * 请求回来的数据的key集合.
	 */
	public interface ResponseKeySet {

		/**
		 * Interface constants are implicitly public static final, so callers use these strings
		 * directly as lookup keys in server replies.
		 */
		String DICTIONARIES = "dictionaries";
		String PD = "pd";
		String SUCCESS = "success";
		String DATA = "data";
		String SIS = "sis";
		String DOCTOR_TOKEN = "doctorToken";
		String PUBLIC_KEY = "publicKey";
		String USER_INFO = "userInfo";
		String DOCTOR_SOFT = "doctorSoft";
		String TEAM_INFO = "teamInfo";
		String CONTENT = "content";
		String IMAGE_PATH = "imgPath";

		String HOSPITAL_INFO = "hospitalInfo";
		String GUARDIAN_LIST = "guardianList";
		String GUARDIAN_INFO = "guardianInfo";
		String MESSAGE_INFO_LIST = "messageInfoList";// 消息推送
		String INFO_NUMBER = "infoNumber";// 消息条数

		String SERVICE_PACKAGE_LIST = "servicePackageList";// 服务包
		String SERVICE_PACKAGE_TYPE_LIST = "servicePackageTypeList";
		String SERVICE_PACKAGE_INFO = "servicePackageInfo";
		
		String ALL_SERVICE_PEOPLE_LIST = "allServicePeopleList";// 服务说明和我的签约用户数
		String PEOPLE_INFO_TAG = "peopleInfoTag";// 用户信息标签展示
		
		String PEOPLE_INFO_LIST = "peopleInfoList";// 居民信息列表
		String ARCHIVES_INFO = "archivesInfo";// 用户信息

		String PRESCRIPTION = "prescription";// 最新处方
		String TEST_LIST = "testList";// 最新检查
		String DIAGNOSIS_LIST = "diagnosisList";// 最新病历的诊断
		String LAST_TEST_LIST = "lastTestList";// 上次随访检查
		String COMPLICATION = "complication";// 并发症
		String ROUTINE_URINE_LIST = "routineUrineList";// 常规尿详情

		String HYPERTENSION_FORM_INFO = "hypertensionFormInfo";// 高血压信息列表
		String DIABETES_FORM_INFO = "diabetesFormInfo";// 糖尿病信息列表
		String GERIATRICS_FORM_INFO = "geriatricsFormInfo";// 老年病信息列表
		String ABNORMAL_LIST = "abnormalList";// 异常指标列表
		String CHINESE_MEDICINE_INFO = "chineseMedicineInfo";// 中医体质

		String QUESTION_INFO = "questionInfo";// 问题

		String SERVICE_ACTIVITY_LIST = "serviceActivityList";// 服务活动列表信息

		/**
		 * Unlike the other keys this one starts with a capital letter; key lookup is
		 * case-sensitive, so it must stay exactly as written.
		 */
		String OTHER_DEVICE_INFO = "OtherDeviceInfo";// 除了血糖血压外其他设备获取列表
		
		String SPECIAL_LIST_LIST = "specialistList";// 专家列表
		String APPOINTMENT_LIST = "appointmentList";// 挂号记录列表
		String HOSPITAL_LIST = "hospitalList";// 医院列表
		String DOCTOR_LIST = "doctorList";// 医生列表
		String HOSPITAL_DISTRICT_LIST = "hospitalDistrictList";// 院区列表
		String HOSPITAL_DEPARTMENT_LIST = "hospitalDepartmentList";// 科室列表
		String DEPARTMENT_DOCTOR_LIST = "departmentDoctorList";// 科室医生列表
		String SCHEDULE_LIST = "scheduleList";// 排班列表
		String TIME_PERIOD = "timePeriod";// 时段
		String COMMIT_APPOINTMENT = "commitAppointment";// 确认预约结果
		
		String BLOOD_SUGAR_DATA = "bloodSugarData";// 血糖
		String BLOOD_PRESSURE_DATA = "bloodPressureData";// 血压
		String BLOOD_SUGAR_REPORT = "bloodSugarReport";// 血糖
		String BLOOD_PRESSURE_REPORT = "bloodPressureReport";// 血压
		
		String MEDICAL_RECORD_LIST = "medicalRecordList";// 历史诊断列表
		
		String LATEST_ABNORMAL = "latestAbnormal";// 返回首页所需
		String STATE_TIME = "stateTime";// 任务处理时间
		String ABOUT_US_INFO = "aboutUsInfo";//关于我们
		
		String REAGENT_IDS = "reagentIds";// 试剂条商品id
		
		String GSC = "gsc";
		String GSR = "gsr";
		String IPOCT_PROJECT_RESULT_LIST = "ipoctProjectResultList";
		String IPOCT_TAKE_LIST = "ipoctTakeList";

	}

	/**
	 * 文件中保存的软件全局变量
	 */
	public interface Properties {
		/**
		 * These key names are written into the file named by FILE, so renaming one leaves values
		 * saved under the old name unread.
		 */
		String KEY_SOFT_VERSION = "softVersion";// 是否需要更新
		String KEY_SERVICE = "serverUrl";// 服务器地址
		String FILE = "config";
	}

	/**
	 * 明文传输，加密传输
	 */
	interface EncodeType {
		/**
		 * Package-private, so only code in this package can name these values; switchEncoding
		 * compares against SECRET alone.
		 */
		int NO = 0;
		int SECRET = 1;
	}

	/**
	 * 环境类型
	 */
	interface EnvType {
		/**
		 * switchEnv compares only DEV and TEST; RELEASE takes effect through its fallback branch,
		 * just like any other string.
		 */
		String RELEASE = "release";
		String DEV = "dev";
		String TEST = "test";
	}

	/**
	 * Stores into the shared static field without validation, so any int, including a negative
	 * one, is kept.
	 */
	public static void setPhoneMem(int phoneMem) {
		CSConfig.phoneMem = phoneMem;
	}

	/**
	 * 获取缓存总目录
	 */
	public static String getRootCacheDir(Context context) {
		// Prefers the external app cache; getExternalCacheDir returns null when shared storage is
		// unavailable, so the internal cache is used instead.
		File cacheDir = context.getExternalCacheDir();// 获取系统管理的sd卡缓存文件
		if (cacheDir == null) {// 系统的sd缓存文件不存在
			cacheDir = context.getCacheDir();// 获得系统自带的缓存文件
		}
		// mkdir creates only the last level and its result is ignored; the returned path has no
		// trailing slash, which is why the helpers below start their subfolders with /.
		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}
		return cacheDir.getAbsolutePath();
	}

	/**
	 * 获取图片处理的工作目录
	 */
	public static String getPicWorkingPath(Context context) {
		// mkdirs also creates missing parents; the path ends with a slash so names such as
		// crop.jpg can be appended directly.
		String cacheDir = getRootCacheDir(context) + "/pic_work/";
		File file = new File(cacheDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return cacheDir;
	}

	/**
	 * 从相册直接获取的图片缓存位置
	 */
	public static String getOriginalPicCachePath(Context context) {
		// Only builds the path; unlike getPicWorkingPath this does not create the folder, so
		// callers must create it before writing.
		return getRootCacheDir(context) + "/pic_original/";
	}

	/**
	 * 下载的头像缩略图存放位置
	 */
	public static String getThumbnailCachePath(Context context) {
		// Same as the original-picture path: the folder is not created here.
		return getRootCacheDir(context) + "/pic_thumbnail/";
	}

	/**
	 * 获取裁剪位置文件的路径
	 */
	public static String getTempFileForCROP(Context context) {
		// Going through getPicWorkingPath makes sure the folder is created if missing; the file
		// name is fixed, so each crop reuses the same file.
		return getPicWorkingPath(context) + "crop.jpg";
	}

	public static void setScreen(int width, int height) {
		// Parameters come width first; both screen fields stay zero until this is called.
		CSConfig.screenHeight = height;
		CSConfig.screenWidth = width;
	}
}
