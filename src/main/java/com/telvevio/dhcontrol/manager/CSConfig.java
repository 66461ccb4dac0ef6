/*
 * Holds the app's global client settings: the server base address and download address, the screen
 * and memory figures recorded at startup, the cached login info, and the enum of every server
 * endpoint path. The static block runs when the class is first used and picks the test environment
 * and encrypted transfer. It therefore overwrites the field initialisers above it, and it sets
 * WebServiceSession.encrypt before any request is built. Url.toString reads serverUrl each time it
 * is called, so a later setServerUrl or selectEnvironment call redirects every endpoint.
 * CSSystem.init fills phoneMemory, the screen size and loginInfo.
 */
package com.telvevio.dhcontrol.manager;

import android.util.Log;

import com.telvevio.dhcontrol.manager.model.in.InLoginInfo;
import com.telvevio.dhcontrol.webservice.WebServiceSession;

/** 
 * 配置信息
 */
public class CSConfig {
	/** 服务器地址 */
	private static String serverUrl = "http://203.0.113.10:8080/ecservice";
	
	/** 手机可用内存 */
	public static int phoneMemory;
	/**
	 * Width and height in pixels, written only through setScreenSize; CSSystem.init passes the
	 * resource display metrics.
	 */
	public static int screenWidth;
	public static int screenHeight;
	
	/** 用户登录后信息 */
	public static InLoginInfo loginInfo;
	/** 下载文件地址  */
	public static String downloadUrl = serverUrl + "/download";
	
	static {
		//选择运行环境
		selectEnvironment("test");
		
		//设置传输协议：0为明文传送，1为加密传送
		setEncryptMode(1);
	}
	
	/**
	 * Only serverUrl changes here, so downloadUrl keeps whatever the last selectEnvironment call
	 * gave it. Every Url constant picks up the new base on its next toString.
	 */
	public static void setServerUrl(String url) {
		serverUrl = url;
		Log.i("efollowup", "欢迎使用[Properties版本]！[" + url + "]");
	}
	
	/**
	 * 选择运行环境：dev 开发环境，test 测试环境，其他为线上环境
	 * @param environment
	 */
	public static void selectEnvironment(String environment) {
		// Any string other than "dev" or "test", including null, falls to the last branch, because
		// the comparisons are called on the literals. For example, selectEnvironment(null) still
		// sets the production base.
		if ("dev".equals(environment)) {
			serverUrl = "http://192.168.1.192:8080";
			downloadUrl = "http://192.168.1.108:83/download"; 
			Log.i("efollowup", "欢迎使用[开发版]！");
		} else if("test".equals(environment)) {
			serverUrl = "http://192.168.1.108:8080/ecservice";
			// Derived from the just-assigned serverUrl, so the download path always sits under the
			// test base and ends with a slash. The field initialiser's value has no trailing
			// slash.
			downloadUrl = serverUrl + "/download/"; 
			Log.i("efollowup", "欢迎使用[测试版]！");
		} else {
			serverUrl = "http://203.0.113.10:8080/ecservice";
			downloadUrl = serverUrl + "/download/";
			Log.i("efollowup", "欢迎使用！");
		}
	}
	
	public static void setEncryptMode(int type) {
		// Only 0 and 1 change WebServiceSession.encrypt. Any other value leaves the current mode
		// untouched and logs nothing.
		switch(type) {
		case 0:
			WebServiceSession.encrypt = false;
			Log.i("efollowup", "明文传输");
			break;
		case 1:
			WebServiceSession.encrypt = true;
			Log.i("efollowup", "加密传输");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Expected in megabytes: CSSystem.init passes Runtime.maxMemory divided by 1024 twice.
	 */
	public static void setPhoneMemory(int applyMemory) {
		phoneMemory = applyMemory;
	}
	
	/**
	 * Both values are plain pixel counts; nothing checks for zero or negative values.
	 */
	public static void setScreenSize(int width,int hight){
		screenHeight = hight;
		screenWidth  = width;
	}
	
	/**
	 * Each constant stores only a path relative to the server base. Callers get the full address
	 * through toString, so the constants hold no host and follow whichever environment is active.
	 */
	public enum Url {
		//==================服务器相关==================
		/** 获取公钥 */
		getPublicKey("/doctor/duc/pk"),
		/** 验证手机号 */
		verfiyPhone("/doctor/duc/sml"),
		/** 登录 */
		login("/doctor/duc/l"),
		/** 退出 */
		exit("/doctor/duc/lo"),
		/** 获取用户信息 */
		getPersonInfo("/doctor/duc/gui"),
		/** 获取用户信息及团队 */
		getPersonInfoAndTeam("/doctor/duc/guiati"),
		/** 修改用户信息 */
		changeUserInfo("/doctor/duc/cui"),
		/** 获取一条自我介绍 */
		introduceme("/doctor/duc/gaui"),
		/** 获取用户所在的团队信息*/
		getDoctorTeam("/doctor/duc/gdti"),
		/** 获取app软件安装文件在服务器的文件名称*/
		getSoftwareVersion("/doctor/duc/gns"),
		/**上传用户头像**/
		uploadHeadImage("/doctor/duc/uhi"),
		/**下载用户头像**/
		downloadHeadImage("/doctor/img/picturepub"),
		/**上传用户反馈*/
		problemFeedback("/doctor/duc/apf"),
		/**保存医生消息推送需要的ID*/
		saveDoctorChannelId("/doctor/cc/sdc"),
		/**删除医生消息推送需要的ID */
		deleteDoctorChannelId("/doctor/cc/ddc"),
		/**获取医生信息列表 */
		getMessageInfoList("/doctor/mic/gmil"),
		/**读取医生消息信息*/
		readDcotorMessage("/doctor/mic/rdm"),	
		
		//==================设备相关==================
		/** 设备绑定 */
		addDeviceInfo("/doctor/odic/adi"),
		/** 根据设备信息获取绑定信息 */
		getDeviceInfoByDeviceId("/doctor/odic/sdibdi"),
		/** 根据用户信息获取绑定信息 */
		getDeviceInfoByPeopleId("/doctor/odic/sdibpi"),	
		
		//==================协议相关==================
		/** 上传协议图片 */
		uploadProtocolImage("/doctor/spc/api"),
		/** 下载协议图片 */
		downProctolImage("/doctor/img/picture"),
		/** 删除协议图片 */
		deleteProctolImage("/doctor/spc/dpi"),
		/** 获取项目列表 */
		getServicePackages("/doctor/spc/gspil"),
		/** 删除团队指定的套餐 */
		deleteServicePackage("/doctor/spc/dspi"),
		/** 根据团队能力获取套餐 */
		showServicePackageDetail("/doctor/spc/gspi"),
		/** 添加团队指定的套餐 */
		addServicePackage("/doctor/spc/aspi"),
		/** 获取团队的所有套餐列表信息 */
		listServicePackage("/doctor/spc/gasptl"),
		
		//==================随访相关==================
		/** 根据查询条件，按页加载相应的随访内容 */
		getResidnetFollows("/doctor/ffc/gpffl"),
		/** 删除随访计划或任务 */
		deleteFollow("/doctor/ffc/dfi"),
		/**点击查看按钮，提示服务信息，判断是否缺少问诊信息 */
		tipSuggestHealth("/doctor/ffc/gpffp"),
		/**显示当前团队已经购买的服务包列表以及服务包中服务用户列表 */
		showServiceTask("/doctor/sac/gsptl"),
		/**显示签约页面内容，加载辅助录音内容*/
		displaySampleHealthText("/doctor/ffc/gcbaap"),
		/**同步随访信息*/
		syncFollowInfo("/doctor/ffc/gafi"),
		
		/**下载录音文件*/
		downRecordFile("/doctor/img/df"), 
		
		//==================高血压==================
		/**显示高血压随访信息（三个标签页反显示、问诊记录显示） */
		getHypertensionFollowDetail("/doctor/chfc/ghfi"),
		/**添加高血压随访信息*/
		addHypertensionFollow("/doctor/chfc/ahfi"),
		/**更新高血压随访信息*/
		updateHypertensionFollow("/doctor/chfc/uhfi"),
		
		//==================糖尿病==================
		/**显示糖尿病-乡随访信息（三个标签页反显示、问诊记录显示） */
		getDiabetesFollowDetail("/doctor/cdfc/gdfi"),
		/**添加糖尿病-乡随访信息*/
		addDiabetesFollow("/doctor/cdfc/adfi"),
		/**更新糖尿病-乡随访信息*/
		updateDiabetesFollow("/doctor/cdfc/udfi"),
		
		//==================老年人==================
		/**显示老年人-乡随访信息（三个标签页反显示、问诊记录显示） */
		getGeriatricsFollowDetail("/doctor/cgfc/ggfi"),
		/**添加老年人-乡随访信息*/
		addGeriatricsFollow("/doctor/cgfc/agfi"),
		/**更新老年人-乡随访信息*/
		updateGeriatricsFollow("/doctor/cgfc/egfi"),
		
		//==================活动相关==================
		/**查询签约3天以内与随访3天以内的EC_USER的id、名字、性别、年龄、电话号*/
		queryRecentActivity("/doctor/sac/gnsal"),
		
		/** 查询随访服务任务用户信息 */
		queryAllActivity("/doctor/sac/gasal"),
		
		/**查询随访服务任务详细内容*/
		queryActivityContent("/doctor/sac/gaspl"),
		
		//==================档案相关==================
		
		/** 获取已签约的档案信息 */
		getArchiveInfos("/doctor/cac/gal"),
		getApplyList("/doctor/cac/gdl"),
		
		/** 根据档案ID查看档案详情 */
		getArachiveDetail("/doctor/cac/gai"),
		/** 添加用户档案信息*/
		addArchivesInfo("/doctor/cac/aai"),
		/** 删除用户档案信息*/
		deleteArchivesInfo("/doctor/cac/dai"),
		/** 修改用户档案信息*/
		changeArchivesInfo("/doctor/cac/uai"),
		/** 获取已关注的档案信息 */
		getFocusArchiveInfos("/doctor/cac/gfcl"),
		/**显示用户慢病并发症*/
		showComplication("/doctor/ffc/gpc"),
		/**校验身份证号的唯一性 **/
		checkCardStatus("/doctor/cac/idcv"),
		/**根据身份证号获取用户的档案信息*/
		getUserDefaultInfo("/doctor/cac/gpoi"), 
		
		/**编辑档案页面显示标签内容*/
		getArchivesTag("/doctor/cac/gpit"),
		/**修改档案标签内容*/
		updateArchivesTag("/doctor/cac/upit"),
		
		/**校验该医生添加的人员有无相同手机号、身份证.*/
		checkOnlyNum("/doctor/cac/cpp"),
		
		/*根据查询添加新的档案信息*/
		addArchivesInfoByIdCard("/doctor/cac/aic"),
		
		//==================任务相关==================
		
		/** 获取任务总览信息 */
		getTaskOverview("/doctor/wc/gin"),
		
		/** 获取监护人信息列表 */
		getGuardians("/doctor/pgc/ggl"),
		/** 添加监护人信息 */
		addGuardian("/doctor/pgc/agi"),
		/** 根据监护人id获取监护人详情 */
		showGuardianDetail("/doctor/pgc/ggi"),
		/** 删除监护人信息 */
		deleteGuardian("/doctor/pgc/dgi"),
		/** 修改监护人信息 */
		changeGuardian("/doctor/pgc/ugi"),
		/** 监护人的唯一性校验 */
		checkOnlyGuardian("/doctor/pgc/gv"),
		
		//==================POCT相关==================
		/**显示IPOCT检查详情 */
		getPoctDetail("/doctor/ic/gipli"),
		/**保存IPOCT项目数据 */
		savePoctProject("/doctor/ic/sitpl"), 
		/**获取最新一条IPOCT检查结果 */
		getPoctNewResult("/doctor/ic/gipri"),
		/**获取所有IPOCT检查结果*/
		getPoctAllResult("/doctor/ic/giprli"),
		/**获取所有型号的试剂信息 */
		listAllPoctReagent("/doctor/ic/girli"),
		/**提交POCT检查项目 */
		submitPoctProject("/doctor/ic/ttic"), 
		/**获取检查本次项目所需费用 */
		costPoctProject("/doctor/ic/utic"),
		/**展示iPOCT的检查项目列表 */
		listIpoctCheck("/doctor/ic/gticl"),
		/**扫描IPOCT中检查过的唯一序列号，返回团队生产的检查项目信息 */
		scanIpoctCard("/doctor/ic/ctic"),
		/**根据试剂ID获取当前项目在团队对应生产项目的ID**/
		getReagentProduction("/doctor/ic/gsri"),
		
		/**异常人群反显示*/
		getAbnormityCrowd("/doctor/cac/gacl"),
		
		//==================档案综合查询==================
		/**查询用户所有的档案信息*/
		getUserAllRecord("/doctor/adc/gpaal"),
		/**最新血压数据及最新血糖数据*/
		getLatestRecord("/doctor/adc/gpla"),
		/**根据随访ID返回的最新血压数据及最新血糖数据id*/
		getFollowRecord("/doctor/adc/gpoal"),	
		/**更改用户档案标签类型信息*/
		doRecord("/doctor/adc/usio"),
		
		/*获取需要处理的时间*/
		getProcessTime("/doctor/adc/sst"),
		
		//==================血糖采集==================
		/**获取血糖详情*/
		getSugarData("/doctor/devdbsdc/gbsbt"),
		/**获取最新一条血糖结果*/
		getRecentSugarRecord("/doctor/devdbsdc/glbbs"),
		
		//==================血压采集==================
		/**获取血压详情*/
		getBloodPressureData("/doctor/devdbpdc/gbpbt"),
		/**最新血压数据*/
		getRecentBloodPressRecord("/doctor/devdbpdc/glbbpl"),
		/**最新血压数据*/
		getMaxBloodPressRecord("/doctor/devdbpdc/glbbp"),
		
		
		//==================服务语音==================
		getRecentSupplementary("/doctor/tc/gltl"),
		/**获取指定类型的10条服务*/
		getTypeSupplementary("/doctor/tc/gtl"),

		//==================数据字典==================	
		/** 获取性别的数据字典 */
		wordSex("/doctor/dsc/gsd"),
		/** 获取民族的数据字典 */
		wordNation("/doctor/dsc/gnd"),
		/** 获取血型的数据字典 */
		wordBlood("/doctor/dsc/gbd"),
		/** 获取教育程度的数据字典 */
		wordCultrue("/doctor/dsc/ged"),
		/** 获取婚育状况的数据字段 */
		wordMarry("/doctor/dsc/gmd"),
		/** 获取职业的数据字典 */
		wordWork("/doctor/dsc/gpd"),
		/** 获取区（管理区域）的数据字典 */
		wordZone("/doctor/dsc/gadbi"),
		/** 获取街道的数据字典 */
		wordSubZone("/doctor/dsc/gcadbi"),
		/** 获取监护人关系字段 */
		wordGuardian("/doctor/dsc/ggd"),
		/** 获取户别字段 */
		wordHousehold("/doctor/dsc/ghd"),
		/** 获取医院级别字段 */
		wordHospitalLevel("/doctor/dsc/ghld"),
		/** 获取随访类型字段 */
		wordFollowType("/doctor/dsc/gfuwd"),
		/** 获取RH阴性字段 */
		wordRH("/doctor/dsc/grhd"),
		/** 获取付款方式的数据字段 */
		wordPayType("/doctor/dsc/gpmd"),
		/** 获取过敏源的数据字典 */
		wordDragBad("/doctor/dsc/gad"),
		/** 获取家属病史的数据字典 */
		wordDisease("/doctor/dsc/gdtd"),
		/** 获取家庭情况的数据字典 */
		wordFamily("/doctor/dsc/gfd"),
		/** 获取残疾情况的数据字典 */
		wordDeformity("/doctor/dsc/gdd"),
		/** 获取特殊人群的数据字典 */
		wordPeopleSort("/doctor/dsc/gptd"),	
		/** 获取高血压并发症的数据字典 */
		wordGXYComplication("/doctor/dsc/gcgxyd"),
		/** 获取糖尿病并发症的数据字典 */
		wordTNBComplication("/doctor/dsc/gctnbd"),
		/** 获取燃食方式的数据字典 */
		wordSmoke("/doctor/dsc/gssd"),
		/** 获取饮酒方式的数据字典 */
		wordDrinkWine("/doctor/dsc/gdsd"),
		/** 获取运动方式的数据字典 */
		wordPhysicalExercise("/doctor/dsc/gped"),
		/** 获取饮食习惯的数据字典 */
		wordEatHabit("/doctor/dsc/gehd"),
		/** 获取BMI指数的数据字典 */
		wordBMI("/doctor/dsc/gbmid"),
		/** 获取人员类型的数据字典 */
		wordDoctorType("/doctor/dsc/gdotd"),
		/** 获取医生资质的数据字典 */
		wordDoctorTitle("/doctor/dsc/gdojd"),
		/** 获取护士资质的数据字典 */
		wordNurseTitle("/doctor/dsc/gnujd"),
		/** 获取危机情况的数据字典 */
		wordCriticalSituation("/doctor/dsc/gcrd"),
		/** 获取症状的数据字典 */
		wordSymptom("/doctor/dsc/gsyd"),
		/** 获取取盐习惯的数据字典 */
		wordSaltInfo("/doctor/dsc/gtd"),
		/** 获取心里状态的数据字典 */
		wordPsychological("/doctor/dsc/gpsd"),
		/** 获取医生依从性的数据字典 */
		wordDoctorCompliance("/doctor/dsc/gdbd"),
		/** 获取用药依从性的数据字典 */
		wordDrugCompliance("/doctor/dsc/gmad"),
		/** 获取服药副作用的数据字典 */
		wordADR("/doctor/dsc/gadrd"),
		/** 获取本次随访结论的数据字典 */
		wordNowFollowResult("/doctor/dsc/gfutd"),
		/** 获取累计随访结论的数据字典 */
		wordAllFollow("/doctor/dsc/gfrtd"),
		/** 获取服务类型的数据字典 */
		wordServiceType("/doctor/dsc/gstd"),
		/** 获取在职状态的数据字典 */
		wordJobStatus("/doctor/dsc/gasd"),
		/** 获取街道数据字典 */
		wordStreet("/doctor/dsc/gsl"),
		/** 获取社区数据字典 */
		wordCommunity("/doctor/dsc/gcl"),
		/** 获取可选性医院数据字典 */
		wordHospital("/doctor/dsc/ghl"),
		/** 获取高级别医院字典 */
		wordAdvancedHospital("/doctor/dsc/ghlbc"),
		/** 获取使用团队数据字典 */
		wordTeam("/doctor/dsc/gstl"),
		/** 获取使用部门数据字典 */
		wordDepartment("/doctor/dsc/gdl"),	
		
		//==================MQTT消息推送==================
		/** 获取MQTT服务器地址、端口号、用户名密码、topic*/
		getMQTTInfo("/doctor/duc/gmi");
		
		/** url路径 */
		private String path;

		/**
		 * Enum constructors are implicitly private; each constant passes its fixed path once when
		 * the enum loads.
		 */
		private Url(String path) {
			this.path = path;
		}

		/**
		 * Concatenates at call time rather than caching the result. For example, login.toString()
		 * gives the current serverUrl followed by "/doctor/duc/l", and a later environment switch
		 * changes the result.
		 */
		@Override
		public String toString() {
			return serverUrl + path;
		}
	}
}
