/*
 * Holds one resident's profile as a mutable, serializable bean. It covers identity and
 * health-record id, head image, a layered address, archive creation details, demographics,
 * insurance, service package and timing, a team link and an abnormal-state code. Every field is a
 * wrapper type or String with a plain getter and setter, so unset values read as null. Dates and
 * coded answers are kept as Strings exactly as given, and no setter parses, validates or trims
 * them.
 */
package com.telvevio.dhcontrol.manager.model.in;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so changing the field list alters the computed one and breaks
 * reading earlier serialized copies.
 */
public class InPeopleInfo implements Serializable {

    private Long id;
    private String healthRecordsId;
    private String idCard;
    /**
     * headImg and localImagePath are separate fields, so setting one leaves the other as it was. A
     * caller showing the picture chooses between them.
     */
    private String headImg;
    private String name;
    /**
     * The address runs from province down through city, district, street, village and
     * neighbourhood committee, each a separate String. Nothing here checks that lower levels
     * belong to the higher ones.
     */
    private String addressProvince;//省
    private String addressCity;//市
    private String addressBorough;//区
    private String addressStreet;//街道
    private String addressVillage;
    private String addressCommunity;//居委会
    /**
     * householdCommunity and belongsCommunity sit beside the current-address fields and are set
     * independently of them.
     */
    private String householdCommunity;//户籍街道
    private String belongsCommunity;//所属村委会
    private String phone;
    private String createArchivesUnits;
    private String createArchivesPeople;
    /**
     * createArchivesTime, like birthDate and the service times below, is a String with no format
     * enforced. Ordering records or working out an age requires parsing it first.
     */
    private String createArchivesTime;
    private Long doctorId;
    private String sex;
    private String birthDate;
    private String workUnits;//工作单位
    private String householdType;//户籍性质
    private String national;//民族
    private String bloodType;
    /**
     * Stored as a String, so test it with "1".equals(rhNegative). A null value, meaning not set,
     * matches neither code.
     */
    private String rhNegative;//	1,是；0，否
    /**
     * Each code is a single letter held as a String, and the setter accepts any value without
     * checking it against the list.
     */
    private String educationLevel;//	F 文盲或半文盲   X小学  C初中  G高中或中专   D大专 B本科 S硕士 B博士
    private String professional;	//Z其他
    private String maritalStatus;//状态 M已婚H丧偶P离婚I未婚
    /**
     * paymentMethod and otherPaymentMethod are separate Strings, so a record may carry a code in
     * either, both or neither.
     */
    private String paymentMethod;	//S城镇职工基Z城镇居民基N新型农村合H全公B补充医疗U城市医疗T商业健康B城乡居民基Q其他
    private String otherPaymentMethod; //F_农业保险 D_农业信贷 N_农本保险 H_大病商保 其他
    /**
     * Despite the name this is a single String, not a collection. Splitting it into several types
     * is up to whoever reads it.
     */
    private String peopleTypeList;
    private Long servicePackage;
    /**
     * endServiceTime and nextServiceTime are plain Strings, so comparing them with the current
     * date is left to callers.
     */
    private String endServiceTime;//服务结束的时间，管理状态
    private String nextServiceTime;//下次服务时间
    private String localImagePath;//本地图片的路径
    private Long teamId;//服务团队id
    /**
     * abnormalState is a Long code paired with abnormalTime as a String. Values other than those
     * listed are stored without complaint.
     */
    private Long abnormalState;//异常状态，0公示期 2已存档
    private String abnormalTime;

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

    public Long getServicePackage() {
        return servicePackage;
    }

    public void setServicePackage(Long servicePackage) {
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

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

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

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }
}
