/*
 * Holds one resident's profile: identity and contact data, a six-level address, archive creation
 * details, demographic and payment fields, service-package and team assignment, abnormal and
 * application state, and an open-ended mapValue map for extra values. Each accessor reads or
 * writes its field directly with no check or conversion, so dates and times stay as whatever
 * strings the caller supplied. Only mapValue has a starting value; every other field starts null.
 * toString gathers the fields into one line.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.HashMap;

public class OutPeopleInfo implements Serializable{


    /**
     * 居民信息ID
     */
    private Long id;

    /**
     * 居民档案编号
     */
    private String healthRecordsId;

    /**
     * 居民身份证id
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
     * 地址【省】
     */
    private String addressProvince;
    /**
     * 地址【市】
     */
    private String addressCity;
    /**
     * 地址【区】
     */
    private String addressBorough;
    /**
     * 地址【街道】
     */
    private String addressStreet;
    /**
     * 地址【村】
     */
    private String addressVillage;
    /**
     * 地址【社区】
     */
    private String addressCommunity;

    /**
     * 常驻户籍社区
     */
    private String householdCommunity;
    /**
     * 所属社区
     */
    private String belongsCommunity;
    /**
     * 联系电话
     */
    private String phone;
    /**
     * 创建档案单位
     */
    private String createArchivesUnits;
    /**
     * 创建档案人员
     */
    private String createArchivesPeople;
    /**
     * 建档时间
     */
    private String createArchivesTime;
    /**
     * 签约公卫医生用户id
     */
    private Long doctorId;
    /**
     * 性别
     */
    private String sex;
    /**
     * 出生年月日
     */
    private String birthDate;
    /**
     * 工作单位
     */
    private String workUnits;
    /**
     * 户籍类型
     */
    private String householdType;
    /**
     * 民族
     */
    private String national;
    /**
     * 血型
     */
    private String bloodType;
    /**
     * rh 阴性
     */
    private String rhNegative;
    /**
     * 文化程度
     */
    private String educationLevel;
    /**
     * 职业
     */
    private String professional;
    /**
     * 婚姻状况
     */
    private String maritalStatus;
    /**
     * 医疗付费方式
     */
    private String paymentMethod;

    /**
     * 其他付费方式
     */
    private String otherPaymentMethod;

    /**
     * 人群类型(多选)
     */
    private String peopleTypeList;
    /**
     * 服务包
     */
    private Long servicePackage;
    /**
     * 服务包结束时间
     */
    private String endServiceTime;
    /**
     * 下次服务时间
     */
    private String nextServiceTime;
    /**
     * 团队ID
     */
    private Long teamId;
    /**
     * 异常状态
     */
    private Long abnormalState;
    /**
     * 异常时间
     */
    private String abnormalTime;
    /**
     * 级别
     */
    private String packageLevel;
    /**
     * 签约协议
     */
    private String protocolState;

    /**
     * 监护人数量
     */
    private String guardianNum;

    /**
     * 联系人
     */
    private String contact;

    /**
     * 申请状态
     */
    private String applyState;

    /**
     * 申请时间
     */
    private String applyTime;

    /**
     * Starts as an empty HashMap so callers can put entries without a null check. Its values are
     * typed Object, so Java serialization of this class succeeds only while every stored value is
     * itself Serializable.
     */
    private HashMap<String,Object> mapValue = new HashMap<>();

    /**
     * Returns the live map, not a copy, so entries a caller adds appear in this object and in
     * toString.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Replaces the map outright. Passing null makes later getMapValue calls return null and makes
     * toString print mapValue=null.
     */
    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    /**
     * The id is a Long, so an unset record reports null here rather than 0.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHealthRecordsId() {
        return healthRecordsId;
    }

    public void setHealthRecordsId(String healthRecordsId) {
        this.healthRecordsId = healthRecordsId;
    }

    /**
     * The ID card value is stored exactly as given, with no length or format check.
     */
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

    /**
     * The address is kept as six independent strings, from province down to community. None of
     * them is derived from or checked against the others.
     */
    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressBorough() {
        return addressBorough;
    }

    public void setAddressBorough(String addressBorough) {
        this.addressBorough = addressBorough;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public String getAddressVillage() {
        return addressVillage;
    }

    public void setAddressVillage(String addressVillage) {
        this.addressVillage = addressVillage;
    }

    public String getAddressCommunity() {
        return addressCommunity;
    }

    public void setAddressCommunity(String addressCommunity) {
        this.addressCommunity = addressCommunity;
    }

    /**
     * householdCommunity and belongsCommunity are separate from addressCommunity, and setting one
     * never updates the others.
     */
    public String getHouseholdCommunity() {
        return householdCommunity;
    }

    public void setHouseholdCommunity(String householdCommunity) {
        this.householdCommunity = householdCommunity;
    }

    public String getBelongsCommunity() {
        return belongsCommunity;
    }

    public void setBelongsCommunity(String belongsCommunity) {
        this.belongsCommunity = belongsCommunity;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateArchivesUnits() {
        return createArchivesUnits;
    }

    public void setCreateArchivesUnits(String createArchivesUnits) {
        this.createArchivesUnits = createArchivesUnits;
    }

    public String getCreateArchivesPeople() {
        return createArchivesPeople;
    }

    public void setCreateArchivesPeople(String createArchivesPeople) {
        this.createArchivesPeople = createArchivesPeople;
    }

    public String getCreateArchivesTime() {
        return createArchivesTime;
    }

    public void setCreateArchivesTime(String createArchivesTime) {
        this.createArchivesTime = createArchivesTime;
    }

    /**
     * Holds only the doctor's user id as a Long; null means no doctor is set.
     */
    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The birth date is text, so any date format or ordering rule belongs to the code that fills
     * it.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getWorkUnits() {
        return workUnits;
    }

    public void setWorkUnits(String workUnits) {
        this.workUnits = workUnits;
    }

    public String getHouseholdType() {
        return householdType;
    }

    public void setHouseholdType(String householdType) {
        this.householdType = householdType;
    }

    public String getNational() {
        return national;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getRhNegative() {
        return rhNegative;
    }

    public void setRhNegative(String rhNegative) {
        this.rhNegative = rhNegative;
    }

    public String getEducationLevel() {
        return educationLevel;
    }

    public void setEducationLevel(String educationLevel) {
        this.educationLevel = educationLevel;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    /**
     * paymentMethod and otherPaymentMethod are independent strings; nothing here requires the
     * second to be set when the first is.
     */
    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getOtherPaymentMethod() {
        return otherPaymentMethod;
    }

    public void setOtherPaymentMethod(String otherPaymentMethod) {
        this.otherPaymentMethod = otherPaymentMethod;
    }

    /**
     * The multi-select type list arrives as a single String, and splitting or joining it is left
     * to callers.
     */
    public String getPeopleTypeList() {
        return peopleTypeList;
    }

    public void setPeopleTypeList(String peopleTypeList) {
        this.peopleTypeList = peopleTypeList;
    }

    /**
     * The service package is held as a Long id, while packageLevel and protocolState further down
     * are strings.
     */
    public Long getServicePackage() {
        return servicePackage;
    }

    public void setServicePackage(Long servicePackage) {
        this.servicePackage = servicePackage;
    }

    /**
     * End and next service times are both strings, so comparing them needs parsing elsewhere.
     */
    public String getEndServiceTime() {
        return endServiceTime;
    }

    public void setEndServiceTime(String endServiceTime) {
        this.endServiceTime = endServiceTime;
    }

    public String getNextServiceTime() {
        return nextServiceTime;
    }

    public void setNextServiceTime(String nextServiceTime) {
        this.nextServiceTime = nextServiceTime;
    }

    /**
     * teamId is a Long with no link to doctorId, so each must be set on its own.
     */
    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    /**
     * The abnormal state is a Long paired with abnormalTime as text. Neither setter touches the
     * other field.
     */
    public Long getAbnormalState() {
        return abnormalState;
    }

    public void setAbnormalState(Long abnormalState) {
        this.abnormalState = abnormalState;
    }

    public String getAbnormalTime() {
        return abnormalTime;
    }

    public void setAbnormalTime(String abnormalTime) {
        this.abnormalTime = abnormalTime;
    }
    public String getPackageLevel() {
        return packageLevel;
    }
    public void setPackageLevel(String packageLevel) {
        this.packageLevel = packageLevel;
    }
    public String getProtocolState() {
        return protocolState;
    }
    public void setProtocolState(String protocolState) {
        this.protocolState = protocolState;
    }

    /**
     * The guardian count is stored as a String, so arithmetic on it needs parsing first.
     */
    public String getGuardianNum() {
        return guardianNum;
    }

    public void setGuardianNum(String guardianNum) {
        this.guardianNum = guardianNum;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * applyState and applyTime are set separately; updating the state does not stamp the time.
     */
    public String getApplyState() {
        return applyState;
    }

    public void setApplyState(String applyState) {
        this.applyState = applyState;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    @Override
    public String toString() {
        // Quotes each String field and prints the Long fields and mapValue bare, using the map's
        // own toString. Null values show as null.
        return "OutPeopleInfo{" +
                "mapValue=" + mapValue +
                ", id=" + id +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", headImg='" + headImg + '\'' +
                ", name='" + name + '\'' +
                ", addressProvince='" + addressProvince + '\'' +
                ", addressCity='" + addressCity + '\'' +
                ", addressBorough='" + addressBorough + '\'' +
                ", addressStreet='" + addressStreet + '\'' +
                ", addressVillage='" + addressVillage + '\'' +
                ", addressCommunity='" + addressCommunity + '\'' +
                ", householdCommunity='" + householdCommunity + '\'' +
                ", belongsCommunity='" + belongsCommunity + '\'' +
                ", phone='" + phone + '\'' +
                ", createArchivesUnits='" + createArchivesUnits + '\'' +
                ", createArchivesPeople='" + createArchivesPeople + '\'' +
                ", createArchivesTime='" + createArchivesTime + '\'' +
                ", doctorId=" + doctorId +
                ", sex='" + sex + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", workUnits='" + workUnits + '\'' +
                ", householdType='" + householdType + '\'' +
                ", national='" + national + '\'' +
                ", bloodType='" + bloodType + '\'' +
                ", rhNegative='" + rhNegative + '\'' +
                ", educationLevel='" + educationLevel + '\'' +
                ", professional='" + professional + '\'' +
                ", maritalStatus='" + maritalStatus + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", peopleTypeList='" + peopleTypeList + '\'' +
                ", servicePackage=" + servicePackage +
                ", endServiceTime='" + endServiceTime + '\'' +
                ", nextServiceTime='" + nextServiceTime + '\'' +
                ", teamId=" + teamId +
                ", abnormalState=" + abnormalState +
                ", abnormalTime='" + abnormalTime + '\'' +
                ", packageLevel='" + packageLevel + '\'' +
                ", protocolState='" + protocolState + '\'' +
                ", guardianNum='" + guardianNum + '\'' +
                ", contact='" + contact + '\'' +
                ", applyState='" + applyState + '\'' +
                ", applyTime='" + applyTime + '\'' +
                '}';
    }
}
