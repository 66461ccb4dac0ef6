/*
 * Serializable holder for one kind of service package: its level, the people types it applies to,
 * thumbnail and image references, usage instructions, cautions, a charge, and the owning area and
 * institution. Every field is set and read only through plain getters and setters. There is no
 * validation and no default beyond an empty extension map, so any rule on the values has to be
 * enforced by the calling code. The extension map lets callers attach extra key/value data next to
 * the fixed fields, and toString prints all fields, with the map first.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.HashMap;

public class OutServicePackageType implements Serializable {

	/**
	 * Starts as an empty map, so getMapValue returns null only after setMapValue was given null.
	 * The getter hands out the live map, so a caller's put changes this object directly.
	 */
	private HashMap<String, Object> mapValue = new HashMap<>();
	
	public HashMap<String, Object> getMapValue() {
		return mapValue;
	}

	public void setMapValue(HashMap<String, Object> mapValue) {
		this.mapValue = mapValue;
	}

	/**
	 * ID
	 */
	private String id;

	/**
	 * 套餐级别
	 */
	private String packageLevel;

	/**
	 * 适用类型
	 */
	private String peopleTypeList;

	/**
	 * 缩略图
	 */
	private String thumbnail;

	/**
	 * 图片
	 */
	private String image;

	/**
	 * 使用说明
	 */
	private String instructions;

	/**
	 * 注意事项
	 */
	private String attention;

	/**
	 * 收费标准
	 */
	private Long charges;
	/**
	 * 所属行政地区
	 */
	private String areaId;
	
	/**
	 * 所属机构
	 */
	private String hospitalId;
	
	/**
	 * Kept as a boxed Long like charges, so it is null until set, and unboxing it without a check
	 * throws a NullPointerException.
	 */
	private Long redNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPackageLevel() {
		return packageLevel;
	}

	public void setPackageLevel(String packageLevel) {
		this.packageLevel = packageLevel;
	}

	public String getPeopleTypeList() {
		return peopleTypeList;
	}

	public void setPeopleTypeList(String peopleTypeList) {
		this.peopleTypeList = peopleTypeList;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getInstructions() {
		return instructions;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public Long getCharges() {
		return charges;
	}

	/**
	 * Stored exactly as given, with no unit conversion or sign check, so a negative or null charge
	 * passes through unchanged.
	 */
	public void setCharges(Long charges) {
		this.charges = charges;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public Long getRedNum() {
		return redNum;
	}

	public void setRedNum(Long redNum) {
		this.redNum = redNum;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and charges and redNum are not, so an unset
		// name prints as 'null' while an unset charge prints as a bare null.
		return "OutServicePackageType{" +
				"mapValue=" + mapValue +
				", id='" + id + '\'' +
				", packageLevel='" + packageLevel + '\'' +
				", peopleTypeList='" + peopleTypeList + '\'' +
				", thumbnail='" + thumbnail + '\'' +
				", image='" + image + '\'' +
				", instructions='" + instructions + '\'' +
				", attention='" + attention + '\'' +
				", charges=" + charges +
				", areaId='" + areaId + '\'' +
				", hospitalId='" + hospitalId + '\'' +
				", redNum=" + redNum +
				'}';
	}
}
