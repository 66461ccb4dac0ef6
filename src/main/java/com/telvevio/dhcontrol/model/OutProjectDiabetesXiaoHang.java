/*
 * Serializable record for one person under diabetes management. It links the person, a health
 * record and an id card, and holds glucose and glycated hemoglobin readings, seven complication
 * codes, smoking and drinking habits, a management group, death details, and the owning hospital,
 * team and doctor with a start date. Extra untyped values go in mapValue, as in the other beans
 * here. The class stores values only: it validates no reading and derives no group or status from
 * them.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class OutProjectDiabetesXiaoHang implements Serializable {
    /**
     * Starts empty and is returned live; readers must cast its Object values.
     */
    private HashMap<String, Object> mapValue = new HashMap<>();
    private String peopleId;//用户id
    private String healthRecordsId;//健康档案id
    private String idCard;//身份证号码
    private String patientSource;//患者来源
    /**
     * The three readings are boxed Doubles, so an unmeasured value is null, not zero. No setter
     * checks sign or range, and nothing converts between units.
     */
    private Double bloodSugar;//空腹血糖（mmol / L）
    private Double bloodSugarTwo;//餐后2小时血糖（mmol / L）
    private Double glycatedHemoglobin;//糖化血红蛋白（ %）
    /**
     * Each complication is a separate Integer code, and this class defines which numbers mean
     * present or absent. A null field is distinct from every code, so a reader must treat null
     * separately from a code meaning no complication.
     */
    private Integer hypertensionComplications;//合并症 高血压
    private Integer retinopathyComplications;//合并症
    private Integer diabeticFootComplications;//合并症
    private Integer diabeticNephropathyComplications;//合并症
    private Integer diabeticNeuropathyComplications;//合并症
    private Integer hyperlipidemiaComplications;//合并症
    private Integer chdComplications;//合并症
    /**
     * chdTime is not tied to chdComplications, so a date can be stored whatever the complication
     * code says, and a complication code can be stored without a date.
     */
    private Date chdTime;//合并症冠心病时间
    /**
     * Each count is independent of its status code: setting a status does not clear or check the
     * matching count, and a count can be stored under any status.
     */
    private Integer smokingStatus;//吸烟状况
    private Integer smokingNum;//吸烟数量
    private Integer drinkingStatus;//饮酒状况
    private Integer drinkingNum;//饮酒数量
    /**
     * Stored as given; nothing here computes the group from the readings or complication codes.
     */
    private String managementGroup;//管理分组
    /**
     * deathTime and deathCause are optional and unchecked: either can be set without the other,
     * and nothing compares deathTime with startTime.
     */
    private Date deathTime;//死亡时间
    private String deathCause;//死亡原因
    /**
     * The hospital, team and doctor ids are plain Strings; nothing checks that they exist or
     * belong together.
     */
    private String hospitalId;//所属机构（医院）id
    private String teamId;//所属组织（团队）id
    private String doctorId;//所属责任医生id
    /**
     * A mutable Date stored and returned by reference, so changing the returned object changes
     * this record.
     */
    private Date startTime;//建档/建卡时间


    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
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

    public String getPatientSource() {
        return patientSource;
    }

    public void setPatientSource(String patientSource) {
        this.patientSource = patientSource;
    }

    public Double getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(Double bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public Double getBloodSugarTwo() {
        return bloodSugarTwo;
    }

    public void setBloodSugarTwo(Double bloodSugarTwo) {
        this.bloodSugarTwo = bloodSugarTwo;
    }

    public Double getGlycatedHemoglobin() {
        return glycatedHemoglobin;
    }

    public void setGlycatedHemoglobin(Double glycatedHemoglobin) {
        this.glycatedHemoglobin = glycatedHemoglobin;
    }

    public Integer getHypertensionComplications() {
        return hypertensionComplications;
    }

    public void setHypertensionComplications(Integer hypertensionComplications) {
        this.hypertensionComplications = hypertensionComplications;
    }

    public Integer getRetinopathyComplications() {
        return retinopathyComplications;
    }

    public void setRetinopathyComplications(Integer retinopathyComplications) {
        this.retinopathyComplications = retinopathyComplications;
    }

    public Integer getDiabeticFootComplications() {
        return diabeticFootComplications;
    }

    public void setDiabeticFootComplications(Integer diabeticFootComplications) {
        this.diabeticFootComplications = diabeticFootComplications;
    }

    public Integer getDiabeticNephropathyComplications() {
        return diabeticNephropathyComplications;
    }

    public void setDiabeticNephropathyComplications(Integer diabeticNephropathyComplications) {
        this.diabeticNephropathyComplications = diabeticNephropathyComplications;
    }

    public Integer getDiabeticNeuropathyComplications() {
        return diabeticNeuropathyComplications;
    }

    public void setDiabeticNeuropathyComplications(Integer diabeticNeuropathyComplications) {
        this.diabeticNeuropathyComplications = diabeticNeuropathyComplications;
    }

    public Integer getHyperlipidemiaComplications() {
        return hyperlipidemiaComplications;
    }

    public void setHyperlipidemiaComplications(Integer hyperlipidemiaComplications) {
        this.hyperlipidemiaComplications = hyperlipidemiaComplications;
    }

    public Integer getChdComplications() {
        return chdComplications;
    }

    public void setChdComplications(Integer chdComplications) {
        this.chdComplications = chdComplications;
    }

    public Date getChdTime() {
        return chdTime;
    }

    public void setChdTime(Date chdTime) {
        this.chdTime = chdTime;
    }

    public Integer getSmokingStatus() {
        return smokingStatus;
    }

    public void setSmokingStatus(Integer smokingStatus) {
        this.smokingStatus = smokingStatus;
    }

    public Integer getSmokingNum() {
        return smokingNum;
    }

    public void setSmokingNum(Integer smokingNum) {
        this.smokingNum = smokingNum;
    }

    public Integer getDrinkingStatus() {
        return drinkingStatus;
    }

    public void setDrinkingStatus(Integer drinkingStatus) {
        this.drinkingStatus = drinkingStatus;
    }

    public Integer getDrinkingNum() {
        return drinkingNum;
    }

    public void setDrinkingNum(Integer drinkingNum) {
        this.drinkingNum = drinkingNum;
    }

    public Date getDeathTime() {
        return deathTime;
    }

    public void setDeathTime(Date deathTime) {
        this.deathTime = deathTime;
    }

    public String getDeathCause() {
        return deathCause;
    }

    public void setDeathCause(String deathCause) {
        this.deathCause = deathCause;
    }

    public String getManagementGroup() {
        return managementGroup;
    }

    public void setManagementGroup(String managementGroup) {
        this.managementGroup = managementGroup;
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

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Prints every field, including the id card number, all readings and the contents of
        // mapValue; null Integer or Double fields appear as the text null.
        return "OutProjectDiabetesXiaoHang{" +
                "mapValue=" + mapValue +
                ", peopleId='" + peopleId + '\'' +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", patientSource='" + patientSource + '\'' +
                ", bloodSugar=" + bloodSugar +
                ", bloodSugarTwo=" + bloodSugarTwo +
                ", glycatedHemoglobin=" + glycatedHemoglobin +
                ", hypertensionComplications=" + hypertensionComplications +
                ", retinopathyComplications=" + retinopathyComplications +
                ", diabeticFootComplications=" + diabeticFootComplications +
                ", diabeticNephropathyComplications=" + diabeticNephropathyComplications +
                ", diabeticNeuropathyComplications=" + diabeticNeuropathyComplications +
                ", hyperlipidemiaComplications=" + hyperlipidemiaComplications +
                ", chdComplications=" + chdComplications +
                ", chdTime=" + chdTime +
                ", smokingStatus=" + smokingStatus +
                ", smokingNum=" + smokingNum +
                ", drinkingStatus=" + drinkingStatus +
                ", drinkingNum=" + drinkingNum +
                ", managementGroup='" + managementGroup + '\'' +
                ", deathTime=" + deathTime +
                ", deathCause='" + deathCause + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", startTime=" + startTime +
                '}';
    }
}
