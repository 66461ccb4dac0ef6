/*
 * Plain value holder for one follow-up table row: an id plus four strings, each set and read
 * through a getter and setter with no checks or conversion.
 */
package com.telvevio.doctorcareapp.info;

public class FollowTableBasicInfo {
	
	/**
	 * Boxed Long, so it stays null until set rather than defaulting to 0 like a primitive would.
	 */
	private Long followTableId; // 随访表id
	private String peopleName; // 居民姓名
	private String serviceType; // 随访类型
	/**
	 * Both times are kept as strings, so no format is checked here and callers decide how they are
	 * laid out.
	 */
	private String lastServicetime; // 上次随访时间
	private String thisServiceTime; // 本次随访时间

	public Long getFollowTableId() {
		return followTableId;
	}
	public void setFollowTableId(Long followTableId) {
		this.followTableId = followTableId;
	}
	public String getPeopleName() {
		return peopleName;
	}
	public void setPeopleName(String peopleName) {
		this.peopleName = peopleName;
	}
	public String getServiceType() {
		return serviceType;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	public String getLastServicetime() {
		return lastServicetime;
	}
	public void setLastServicetime(String lastServicetime) {
		this.lastServicetime = lastServicetime;
	}
	public String getThisServiceTime() {
		return thisServiceTime;
	}
	public void setThisServiceTime(String thisServiceTime) {
		this.thisServiceTime = thisServiceTime;
	}
}
