/*
 * Holds one person's health-record profile as plain values: identity, an address split from
 * province down to community, contact phones, who created the record and when, demographic and
 * medical-payment attributes, service packages and visit scheduling, the responsible doctor,
 * hospital and team, and abnormal and application states. Each field is read and written only
 * through its own getter and setter, with no validation, defaulting or cross-field logic, so
 * whatever a caller stores is returned unchanged. Every field is a String or a Long, both
 * serializable, so instances can go through Java serialization as declared. toString renders all
 * fields on one line for logs and debugging.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * @Description 中间人员信息表
 */
public class InPeopleInfo implements Serializable{

    /**
     * No constructor or initializer assigns any field, so every attribute is null until its setter
     * runs, and readers must treat null as "never set" for each one.
     */
    private String id; //id
    /**
     * healthRecordsId is kept separately from id; nothing in this class links the two or checks
     * that they agree.
     */
    private String healthRecordsId; //档案id
    /**
     * The identity number is free text with no length, format or checksum check, so an invalid or
     * partial value passes through unchanged.
     */
    private String idCard; //身份证/社会保障卡
    /**
     * headImg and localImagePath are independent strings; setting one never updates the other.
     */
    private String headImg; //头像
    private String name; //姓名
    /**
     * The six address levels are separate fields; nothing checks that a city lies in the stored
     * province, and a level that was never set is null rather than an empty string.
     */
    private String addressProvince; //地址_省
    private String addressCity; //地址_市
    private String addressBorough; //地址_区
    private String addressStreet; //地址_街道
    private String addressVillage; //地址_村委
    private String addressCommunity; //地址_社区
    /**
     * householdCommunity and belongsCommunity are distinct from addressCommunity and from each
     * other, so one person can carry three different community values that nothing here
     * reconciles.
     */
    private String householdCommunity; //户籍所在社区
    private String belongsCommunity; //所属社区
    /**
     * setPhone does not move the previous number into oldPhone; a caller that wants to keep the
     * old number must call setOldPhone itself, before overwriting phone.
     */
    private String phone; //手机号码
    private String oldPhone; //老手机号码
    private String createArchivesUnits; //建档单位
    private String createArchivesPeople; //建档人
    /**
     * Times and dates such as this one, birthDate and the service times are text, not parsed
     * values. Comparing two of them as strings orders them character by character, which matches
     * time order only when all values share one zero-padded layout; for example "9" sorts after
     * "10".
     */
    private String createArchivesTime; //建档时间
    private String sex; //性别
    private String birthDate; //出生日期
    private String workUnits; //工作单位
    private String householdType; //户口类型

    private String national; //民族
    private String bloodType; //血型
    /**
     * rhNegative is a String rather than a boolean, so it can hold null, an empty value or any
     * marker a caller picks; this class imposes no fixed set of values.
     */
    private String rhNegative; //Rh阴性
    private String educationLevel; //文化程度
    private String professional; //从业情况
    private String maritalStatus; //婚姻状况
    private String paymentMethod; //医疗付款方式
    /**
     * otherPaymentMethod is independent of paymentMethod; changing paymentMethod does not clear
     * it.
     */
    private String otherPaymentMethod; //医疗付款方式_其他
    /**
     * Despite its name, peopleTypeList is one String, not a collection; any way of packing several
     * types into it is decided by the code that builds and reads it.
     */
    private String peopleTypeList; //人群类型
    /**
     * intentionPackage and servicePackage are single strings as well; nothing requires one to be
     * contained in the other.
     */
    private String intentionPackage; //关注的服务包
    private String servicePackage; //所加入的服务包
    private String endServiceTime; //服务到期时间
    private String nextServiceTime; //下次上门时间
    /**
     * The doctor, hospital and team ids are Strings here, while InPoctSave stores its doctor id as
     * a Long, so a value copied between the two types has to be converted.
     */
    private String doctorId; //医生id
    private String hospitalId; //医院id
    private String teamId; //团队id
    /**
     * abnormalState is the only numeric field. As a boxed Long it stays null until set, so a
     * caller that unboxes it to a long throws NullPointerException if it was never assigned.
     */
    private Long abnormalState; //异常状态
    /**
     * setAbnormalState does not touch abnormalTime; a caller that changes the state must also set
     * the time if the two are meant to match.
     */
    private String abnormalTime; //异常起始时间
    /**
     * applyState and applyTime follow the same pattern: updating the state leaves applyTime as it
     * was unless the caller sets it too.
     */
    private String applyState; //申请状态
    private String applyTime; //申请状态变化时间
    /**
     * The code string is stored as given; this class neither produces nor interprets its content.
     */
    private String code; //二维码信息
    private String localImagePath; //本地图片路径

    /**
     * Each accessor pair reads or writes exactly one field. Setters accept null and overwrite
     * without comparing with the old value, so repeating a call with the same value changes
     * nothing further.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getOldPhone() {
        return oldPhone;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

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

    public String getPeopleTypeList() {
        return peopleTypeList;
    }

    public void setPeopleTypeList(String peopleTypeList) {
        this.peopleTypeList = peopleTypeList;
    }

    public String getIntentionPackage() {
        return intentionPackage;
    }

    public void setIntentionPackage(String intentionPackage) {
        this.intentionPackage = intentionPackage;
    }

    public String getServicePackage() {
        return servicePackage;
    }

    public void setServicePackage(String servicePackage) {
        this.servicePackage = servicePackage;
    }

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

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Returns the boxed Long exactly as stored, including null.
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }


    /**
     * String concatenation turns a null field into the text null inside quotes, so an unset name
     * prints as name='null', which looks the same as a stored literal "null". abnormalState is
     * printed without quotes, as abnormalState=null or abnormalState=2. The output also carries
     * idCard, phone and address values, so any log line built from it contains them.
     */
    @Override
    public String toString() {
        return "InPeopleInfo{" +
                "id='" + id + '\'' +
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
                ", oldPhone='" + oldPhone + '\'' +
                ", createArchivesUnits='" + createArchivesUnits + '\'' +
                ", createArchivesPeople='" + createArchivesPeople + '\'' +
                ", createArchivesTime='" + createArchivesTime + '\'' +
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
                ", otherPaymentMethod='" + otherPaymentMethod + '\'' +
                ", peopleTypeList='" + peopleTypeList + '\'' +
                ", intentionPackage='" + intentionPackage + '\'' +
                ", servicePackage='" + servicePackage + '\'' +
                ", endServiceTime='" + endServiceTime + '\'' +
                ", nextServiceTime='" + nextServiceTime + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", abnormalState=" + abnormalState +
                ", abnormalTime='" + abnormalTime + '\'' +
                ", applyState='" + applyState + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", code='" + code + '\'' +
                ", localImagePath='" + localImagePath + '\'' +
                '}';
    }
}
