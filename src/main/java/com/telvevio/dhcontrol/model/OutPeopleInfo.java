/*
 * Serializable data holder for one resident's record. It holds identity, an address split from
 * province down to community, contacts, who created the archive and when, demographic fields,
 * payment source, the signed service package and its schedule, the assigned doctor, hospital and
 * team, abnormal and application state, a family link, and three condition flags. Almost every
 * value is kept as a String, including times and codes. The accessors store and return values
 * unchanged, and no parsing or validation happens here. A separate free-form map, mapValue,
 * carries extra key/value data beside the fixed fields, and toString prints every field together
 * with that map.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Java serialization writes every field, including mapValue and its entries, so any value put into
 * mapValue must itself be serializable or writing the object throws NotSerializableException.
 */
public class OutPeopleInfo implements Serializable {

    /**
     * Starts as an empty HashMap, so getMapValue returns a usable map until setMapValue replaces
     * it, possibly with null.
     */
    private HashMap<String, Object> mapValue = new HashMap<>();

    /**
     * Returns the live map, not a copy, so entries a caller adds or removes change this object's
     * state and appear in toString.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }



    /**
     * Stores the given reference as is, so later changes the caller makes to that map show up
     * here. Passing null makes getMapValue return null and makes toString print mapValue=null.
     */
    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    /**
     * id
     */
    private String id;

    /**
     * 健康档案编号
     */
    private String healthRecordsId;

    /**
     * 身份证号码
     */
    private String idCard;

    /**
     * 居民头像url
     */
    private String headImg;

    /**
     * 姓名
     */
    private String name;

    /**
     * 户籍/居住地址省
     */
    private String addressProvince;

    /**
     * 户籍/居住地址市
     */
    private String addressCity;

    /**
     * 户籍/居住地址区
     */
    private String addressBorough;

    /**
     * 户籍/居住地址街道
     */
    private String addressStreet;

    /**
     * 户籍/居住地址村
     */
    private String addressVillage;

    /**
     * 户籍/居住地址小区或门牌号
     */
    private String addressCommunity;

    /**
     * 户籍小区
     */
    private String householdCommunity;

    /**
     * 所属小区
     */
    private String belongsCommunity;

    /**
     * 电话
     */
    private String phone;

    /**
     * 固定电话
     */
    private String tel;

    /**
     * 原号码1
     */
    private String oldPhone;

    /**
     * 建档单位
     */
    private String createArchivesUnits;

    /**
     * 建档人
     */
    private String createArchivesPeople;

    /**
     * 建档时间
     */
    private String createArchivesTime;

    /**
     * 性别
     */
    private String sex;

    /**
     * 出生日期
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
     * RH阴性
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
     * 婚姻状态
     */
    private String maritalStatus;

    /**
     * 支付/医疗费用来源 1 城镇职工基本医疗保险;2 城乡居民基本医疗保险;3 新女合作医疗;4 贫困救助;5 商业医疗保险;6 全费用自费;9其他
     */
    private String paymentMethod;

    /**
     * 其他支付/医疗费用来源
     */
    private String otherPaymentMethod;

    /**
     * 人群类型列表
     */
    private String peopleTypeList;

    /**
     * 备注签约说明
     */
    private String note;

    /**
     * 意向套餐
     */
    private String intentionPackage;

    /**
     * 服务套餐名称
     */
    private String servicePackage;

    /**
     * 协议编码
     */
    private String agreementCode;

    /**
     * 基础服务名称
     */
    private String basisName;

    /**
     * 个性化服务名称
     */
    private String personalityName;

    /**
     * 启始服务时间
     */
    private String startServiceTime;

    /**
     * 结束服务时间
     */
    private String endServiceTime;

    /**
     * 上次服务时间
     */
    private String lastServiceTime;

    /**
     * 下次服务时间
     */
    private String nextServiceTime;

    /**
     * 剩余可服务次数
     */
    private Integer serviceNum;

    /**
     * 服务类型
     */
    private String serviceType;

    /**
     * 家庭医生ID
     */
    private String doctorId;

    /**
     * 签约机构
     */
    private String hospitalId;

    /**
     * 签约团队
     */
    private String teamId;

    /**
     * 是否异常
     */
    private Long abnormalState;

    /**
     * 异常时间
     */
    private String abnormalTime;
    /**
     * 套餐等级
     */
    private String packageLevel;

    /**
     * 协议状态
     */
    private String protocolStatus;

    /**
     * 监护人电话
     */
    private String guardianNum;

    /**
     * 紧急联系人
     */
    private String contact;

    /**
     * Unlike its neighbours this field has no description, but it is stored, exposed and printed
     * the same way; nothing here limits which strings it may hold.
     */
    private String applyState;

    /**
     * 申请时间
     */
    private String applyTime;

    /**
     * 家庭ID
     */
    private String familyId;

    /**
     * 糖尿病 0:不是  1：是
     */
    private Integer diabetes;

    /**
     * 高血压 0:不是  1：是
     */
    private Integer hypertension;

    /**
     * 老年人 0:不是  1：是  >=65岁
     */
    private Integer old;

    /**
     * The accessors that follow neither check nor convert anything: a setter accepts null or any
     * string, and the matching getter returns exactly what was last set.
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

    /**
     * Kept as an opaque String; no length or checksum test is applied.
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    /**
     * Kept as a String with no imposed date format, so any age logic must parse it elsewhere.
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
     * The code is held as a String, so comparisons against the listed codes must use string values
     * such as "1", not integers. otherPaymentMethod is an independent field; nothing here ties it
     * to code 9.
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
     * Despite the name this is a single String, and whatever list format it carries is decided by
     * the callers that build and read it.
     */
    public String getPeopleTypeList() {
        return peopleTypeList;
    }

    public void setPeopleTypeList(String peopleTypeList) {
        this.peopleTypeList = peopleTypeList;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public String getAgreementCode() {
        return agreementCode;
    }

    public void setAgreementCode(String agreementCode) {
        this.agreementCode = agreementCode;
    }

    public String getBasisName() {
        return basisName;
    }

    public void setBasisName(String basisName) {
        this.basisName = basisName;
    }

    public String getPersonalityName() {
        return personalityName;
    }

    public void setPersonalityName(String personalityName) {
        this.personalityName = personalityName;
    }

    /**
     * Start, end, last and next service times are independent Strings; no ordering between them is
     * enforced, and end may be set before start.
     */
    public String getStartServiceTime() {
        return startServiceTime;
    }

    public void setStartServiceTime(String startServiceTime) {
        this.startServiceTime = startServiceTime;
    }

    public String getEndServiceTime() {
        return endServiceTime;
    }

    public void setEndServiceTime(String endServiceTime) {
        this.endServiceTime = endServiceTime;
    }

    public String getLastServiceTime() {
        return lastServiceTime;
    }

    public void setLastServiceTime(String lastServiceTime) {
        this.lastServiceTime = lastServiceTime;
    }

    public String getNextServiceTime() {
        return nextServiceTime;
    }

    public void setNextServiceTime(String nextServiceTime) {
        this.nextServiceTime = nextServiceTime;
    }

    /**
     * Boxed Integer that is null until set, so unboxing it into an int at a call site throws
     * NullPointerException.
     */
    public Integer getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(Integer serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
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
     * Boxed Long that is null when unset; the same unboxing rule as serviceNum applies.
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

    public String getProtocolStatus() {
        return protocolStatus;
    }

    public void setProtocolStatus(String protocolStatus) {
        this.protocolStatus = protocolStatus;
    }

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

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    /**
     * The field comment gives 0 or 1, but the setter accepts any Integer, including null, so
     * readers should not assume only those two values.
     */
    public Integer getDiabetes() {
        return diabetes;
    }

    public void setDiabetes(Integer diabetes) {
        this.diabetes = diabetes;
    }

    /**
     * Same contract as diabetes: any Integer or null is accepted.
     */
    public Integer getHypertension() {
        return hypertension;
    }

    public void setHypertension(Integer hypertension) {
        this.hypertension = hypertension;
    }

    /**
     * The age threshold in the field comment is not computed here from birthDate; the value is
     * only what a caller sets.
     */
    public Integer getOld() {
        return old;
    }

    public void setOld(Integer old) {
        this.old = old;
    }

    /**
     * String fields are wrapped in single quotes and boxed numbers are printed bare, with unset
     * values shown as null. For example, id "a" with serviceNum 3 gives id='a' and serviceNum=3.
     * mapValue is printed through HashMap.toString, so the order of its entries is unspecified.
     * Identity and contact fields such as idCard and phone appear in full.
     */
    @Override
    public String toString() {
        return "OutPeopleInfo{" +
                "mapValue=" + mapValue +
                ", id='" + id + '\'' +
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
                ", tel='" + tel + '\'' +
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
                ", note='" + note + '\'' +
                ", intentionPackage='" + intentionPackage + '\'' +
                ", servicePackage='" + servicePackage + '\'' +
                ", agreementCode='" + agreementCode + '\'' +
                ", basisName='" + basisName + '\'' +
                ", personalityName='" + personalityName + '\'' +
                ", startServiceTime='" + startServiceTime + '\'' +
                ", endServiceTime='" + endServiceTime + '\'' +
                ", lastServiceTime='" + lastServiceTime + '\'' +
                ", nextServiceTime='" + nextServiceTime + '\'' +
                ", serviceNum=" + serviceNum +
                ", serviceType='" + serviceType + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", abnormalState=" + abnormalState +
                ", abnormalTime='" + abnormalTime + '\'' +
                ", packageLevel='" + packageLevel + '\'' +
                ", protocolStatus='" + protocolStatus + '\'' +
                ", guardianNum='" + guardianNum + '\'' +
                ", contact='" + contact + '\'' +
                ", applyState='" + applyState + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", familyId='" + familyId + '\'' +
                ", diabetes=" + diabetes +
                ", hypertension=" + hypertension +
                ", old=" + old +
                '}';
    }
}
