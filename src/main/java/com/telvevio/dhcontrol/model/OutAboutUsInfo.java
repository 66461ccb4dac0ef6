/*
 * Holds one text field whose initializer presets a fixed Chinese description; setInfo replaces it
 * and toString wraps it in the class name.
 */
package com.telvevio.dhcontrol.model;

public class OutAboutUsInfo {
	
	/**
	 * The preset keeps its paragraph breaks as \n and its indents as leading spaces inside the
	 * text itself, so no layout is added elsewhere.
	 */
	private String info = "    示例软件有限公司是由样本集团股份有限公司于2015年9月投资成立的全资子公司，" +
			"总公司与2015年11月成功上市，股票代码：000000。示例软件有限公司核心成员均由来自世界知名制" +
			"药企业、国内知名医疗软件公司、移动互联网公司的高管及核心技术骨干组成，同时公司积极开展与各大医学" +
			"院校、各级政府的深入合作创新探索，总部位于示例市示例区示例路。\n    我们专注并扎根于移动医疗" +
			"健康互联网事业，我们旨在利用互联网、物联网、通信等技术，以慢病管理服务为切入点，为居民提供慢病健" +
			"康管理、医疗服务、医患轻问诊、居家生活等“慢病管理一站式解决方案”，全面促进慢病移动健康线上、线" +
			"下O2O的联动服务体系，充分发挥全科家庭医生守门人作用，找到自身在医疗健康服务中的价值定位；构建高" +
			"质、全程、完整的居民健康档案；同时构建面向政府、全科医生、大型专科医生、居民的各类动机系统，有" +
			"效解决中国困惑已久的“慢病管理盲区、看病贵、看病难”等问题，积极消除慢病各类并发症对居民健康的" +
			"影响，全面提升慢病病人的生活和健康水平以及促进慢病服务产业链的联动与整合。";

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
	
	@Override
	public String toString() {
		return "OutAboutUsInfo{" +
				"info='" + info + '\'' +
				'}';
	}
}
