/*
 * Plain value holder for a guardian's address, name and phone number, each a string read and
 * written through a getter and setter with no validation.
 */
package com.telvevio.doctorcareapp.info;

/**
 * Description 		监护人信息
 */

public class PguardianInfo {

	private String pguardianAddr; // 监护人地址
	private String pguardianName; // 监护人姓名
	/**
	 * Kept as text, so leading zeros and separators stay exactly as given.
	 */
	private String pguardianPhone; // 监护人联系号码

	public String getPguardianAddr() {
		return pguardianAddr;
	}

	public void setPguardianAddr(String pguardianAddr) {
		this.pguardianAddr = pguardianAddr;
	}

	public String getPguardianName() {
		return pguardianName;
	}

	public void setPguardianName(String pguardianName) {
		this.pguardianName = pguardianName;
	}

	public String getPguardianPhone() {
		return pguardianPhone;
	}

	public void setPguardianPhone(String pguardianPhone) {
		this.pguardianPhone = pguardianPhone;
	}

}
