/*
 * Holder for one tested item of a reading: its code, price, result, reference range, unit and
 * abnormal type, all kept as text. InPoctSave carries a list of these. Nothing is parsed or
 * checked, so whoever reads a numeric result or price must convert it.
 */
package com.telvevio.dhcontrol.manager.model.in;

public class InPoctDataDetail {

	private String projectCode;//项目编号
	private String price;//价格
	private String testResult;//检测结果
	private String referenceRange;//参考范围
	private String resultUnit;//结果单位
	private String exceptionType;//异常结果类型
	
	/**
	 * Leaves every field null, so values can be filled in later through the setters.
	 */
	public InPoctDataDetail() {}

	/**
	 * All six parameters are Strings, so swapping two of them, such as price and testResult, still
	 * compiles and silently stores the values in the wrong fields.
	 */
	public InPoctDataDetail(String projectCode, String price, String testResult, String referenceRange, String resultUnit, String exceptionType) {
		super();
		this.projectCode = projectCode;
		this.price = price;
		this.testResult = testResult;
		this.referenceRange = referenceRange;
		this.resultUnit = resultUnit;
		this.exceptionType = exceptionType;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getTestResult() {
		return testResult;
	}

	public void setTestResult(String testResult) {
		this.testResult = testResult;
	}

	public String getReferenceRange() {
		return referenceRange;
	}

	public void setReferenceRange(String referenceRange) {
		this.referenceRange = referenceRange;
	}

	public String getResultUnit() {
		return resultUnit;
	}

	public void setResultUnit(String resultUnit) {
		this.resultUnit = resultUnit;
	}

	public String getExceptionType() {
		return exceptionType;
	}

	public void setExceptionType(String exceptionType) {
		this.exceptionType = exceptionType;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	@Override
	public String toString() {
		return "MongoPoctDataDetail{" +
				"projectCode='" + projectCode + '\'' +
				", price='" + price + '\'' +
				", testResult='" + testResult + '\'' +
				", referenceRange='" + referenceRange + '\'' +
				", resultUnit='" + resultUnit + '\'' +
				", exceptionType='" + exceptionType + '\'' +
				'}';
	}
}
