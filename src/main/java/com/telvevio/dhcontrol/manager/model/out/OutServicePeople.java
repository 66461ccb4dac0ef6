/*
 * Describes one person taking part in a service activity: health record number, ID card, photo,
 * name, sex, birth date, phone, person type, signed package and level, and progress through the
 * package. It is a serializable bean with two constructors and direct getters and setters;
 * mapValue starts as an empty HashMap under either constructor because its field initializer runs
 * before the constructor body. Dates are held as Strings, and counts as nullable Integers.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>服务活动人员</p>
 */
public class OutServicePeople implements Serializable {

    /**
     * 取值信息
     */
    private HashMap<String, Object> mapValue = new HashMap<String, Object>();
    /**
     * 主键id
     */
    private Long id;
    /**
     * 档案号
     */
    private String healthRecordsId;
    /**
     * 身份证
     */
    private String idCard;
    /**
     * 头像
     */
    private String headImg;
    /**
     * 姓名
     */
    private String name;
    /**
     * 性别
     */
    private String sex;
    /**
     * 出生日期
     */
    private String birthDate;
    /**
     * 手机
     */
    private String phone;
    /**
     * 创建档案时间
     */
    private String createArchivesTime;
    /**
     * 人员类型
     */
    private String peopleTypeList;
    /**
     * 服务包id
     */
    private Long servicePackage;
    /**
     * 套餐档次
     */
    private String packageLevel;
    /**
     * 状态
     */
    private Long status;
    /**
     * 下次服务时间
     */
    private String nextServiceTime;
    /**
     * 服务状态
     */
    private String serviceStatus;
    /**
     * 已进行服务数
     */
    private Integer serviceAlreadyNum;
    /**
     * 服务总数
     */
    private Integer serviceTotalNum;

    /**
     * Leaves every field except mapValue null.
     */
    public OutServicePeople() {
    }

    /**
     * Sets only idCard, so new OutServicePeople("X") has a null id and name but a non-null empty
     * mapValue; passing null leaves idCard null as well.
     */
    public OutServicePeople(String idCard) {
        this.idCard = idCard;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the live map; setMapValue replaces it by reference, and null there makes this getter
     * return null and toString print mapValue=null.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    public String getHealthRecordsId() {
        return healthRecordsId;
    }

    public void setHealthRecordsId(String healthRecordsId) {
        this.healthRecordsId = healthRecordsId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * birthDate, createArchivesTime and nextServiceTime are Strings, so this class neither parses
     * them nor orders them.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateArchivesTime() {
        return createArchivesTime;
    }

    public void setCreateArchivesTime(String createArchivesTime) {
        this.createArchivesTime = createArchivesTime;
    }

    public String getPeopleTypeList() {
        return peopleTypeList;
    }

    public void setPeopleTypeList(String peopleTypeList) {
        this.peopleTypeList = peopleTypeList;
    }

    /**
     * servicePackage and packageLevel share their names and types with fields on
     * OutServicePackage, but nothing here links or checks them against one.
     */
    public Long getServicePackage() {
        return servicePackage;
    }

    public void setServicePackage(Long servicePackage) {
        this.servicePackage = servicePackage;
    }

    public String getPackageLevel() {
        return packageLevel;
    }

    public void setPackageLevel(String packageLevel) {
        this.packageLevel = packageLevel;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getNextServiceTime() {
        return nextServiceTime;
    }

    public void setNextServiceTime(String nextServiceTime) {
        this.nextServiceTime = nextServiceTime;
    }

    /**
     * serviceStatus is a String while status is a Long; both are stored as given and neither is
     * derived from the service counts.
     */
    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    /**
     * serviceAlreadyNum and serviceTotalNum are independent Integers; the class does not keep the
     * done count at or below the total, so with 3 of 5 done the remaining 2 must be computed by
     * callers, after checking both for null.
     */
    public Integer getServiceAlreadyNum() {
        return serviceAlreadyNum;
    }

    public void setServiceAlreadyNum(Integer serviceAlreadyNum) {
        this.serviceAlreadyNum = serviceAlreadyNum;
    }

    public Integer getServiceTotalNum() {
        return serviceTotalNum;
    }

    public void setServiceTotalNum(Integer serviceTotalNum) {
        this.serviceTotalNum = serviceTotalNum;
    }

    @Override
    public String toString() {
        return "OutServicePeople{" +
                "mapValue=" + mapValue +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", headImg='" + headImg + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", phone='" + phone + '\'' +
                ", createArchivesTime='" + createArchivesTime + '\'' +
                ", peopleTypeList='" + peopleTypeList + '\'' +
                ", servicePackage=" + servicePackage +
                ", packageLevel='" + packageLevel + '\'' +
                ", status=" + status +
                ", nextServiceTime='" + nextServiceTime + '\'' +
                ", serviceStatus='" + serviceStatus + '\'' +
                ", serviceAlreadyNum=" + serviceAlreadyNum +
                ", serviceTotalNum=" + serviceTotalNum +
                '}';
    }
}
