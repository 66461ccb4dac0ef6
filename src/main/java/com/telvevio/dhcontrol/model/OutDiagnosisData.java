/*
 * Carries the fields of one referral and consultation record between caller and server as a plain
 * serializable bean. Every domain field is a String with its own getter and setter, alongside a
 * free-form mapValue map of query conditions. Nothing here validates, parses or converts: times
 * stay in whatever text form the caller supplies, and codes such as state are stored exactly as
 * given. Callers fill the object through setters and read it back through getters in any order,
 * and toString prints every field for logging.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 功能描述：转诊申请单
 */

public class OutDiagnosisData implements Serializable {

    /** 调用接口时传进去的条件参数 */
    private HashMap<String, Object> mapValue = new HashMap<String, Object>();

    /**
     * Record key kept as text; the class never generates or checks it, so it stays null until a
     * caller sets it, as do all the String fields below.
     */
    private String id;
    /**
     * Key of the person the record belongs to, stored unchecked; nothing ties it to any other id
     * field here.
     */
    private String peopleId;
    private String applyDoctor;// 申请医生
    private String diagnosisDoctor;// 诊断医生
    private String applyTime;// 申请时间
    /**
     * Held as a String, so callers pass "0" or "1" rather than numbers; any other string, or null,
     * is stored unchanged.
     */
    private String state;// 状态:0-未会诊、1-已会诊
    // Q:转诊诊断
    // A:转诊诊断对应的是预诊断preliminaryDiagnosis
    private String preliminaryDiagnosis;
    /**
     * Free text with no length limit in this class; empty and null are both accepted and print
     * differently in toString ('' versus 'null').
     */
    private String diagnosisReason;// 转诊原因
    private String diagnosisDeclare;// 当前医学诊断证明
    private String diagnosisMedicalHistory;// 医疗卡记录（病历首页）
    private String diagnosisHpi;// 目前病史
    /**
     * Each ...Time field pairs with the text field of the same stem but is set only by callers:
     * setDiagnosisDeclare does not touch diagnosisDeclareTime, so code that edits a text must
     * update its time itself.
     */
    private String diagnosisDeclareTime;// 当前医学诊断证明上次修改时间
    private String diagnosisMedicalHistoryTime;// 医疗卡记录（病历首页）上次修改时间
    private String diagnosisHpiTime;// 目前病史上次修改时间
    /**
     * Kept apart from the field of the same stem, so storing a voice-to-text result never
     * overwrites the edited text, and the reverse holds too.
     */
    private String diagnosisDeclareText;// 当前医学诊断证明语音转化文字
    private String diagnosisMedicalHistoryText;// 医疗卡记录（病历首页）语音转化文字
    private String diagnosisHpiText;// 目前病史语音转化文字
    private String emergencyDiagnosis;// 急诊护理
    private String diagnosisResult;// 诊断
    private String diagnosisRecommendations;// 建议或意见
    /**
     * A separate field from preliminaryDiagnosis; the two setters write different fields, so
     * filling one leaves the other as it was.
     */
    private String transferDiagnosis;// 转诊诊断
    private String diagnosisTime;// 会诊时间
    private String updateTime;// 上次更新时间

    /**
     * The apply* pair names the sending side and the diagnosis* pair the receiving side; no check
     * compares them, so both pairs may hold the same ids.
     */
    private String applyHospitalId;// 申请转诊的医院（社区）id
    private String applyDepartmentId;// 申请转诊的科室（专科）id

    private String diagnosisHospitalId;// 转诊的医院（上级医院）id
    private String diagnosisDepartmentId;// 转诊的科室（专科）id

    public String getApplyHospitalId() {
        return applyHospitalId;
    }

    public void setApplyHospitalId(String applyHospitalId) {
        this.applyHospitalId = applyHospitalId;
    }

    public String getApplyDepartmentId() {
        return applyDepartmentId;
    }

    public void setApplyDepartmentId(String applyDepartmentId) {
        this.applyDepartmentId = applyDepartmentId;
    }

    public String getDiagnosisHospitalId() {
        return diagnosisHospitalId;
    }

    public void setDiagnosisHospitalId(String diagnosisHospitalId) {
        this.diagnosisHospitalId = diagnosisHospitalId;
    }

    public String getDiagnosisDepartmentId() {
        return diagnosisDepartmentId;
    }

    public void setDiagnosisDepartmentId(String diagnosisDepartmentId) {
        this.diagnosisDepartmentId = diagnosisDepartmentId;
    }

    /**
     * Returns the live map, not a copy, so entries a caller puts into it change this object's
     * state and appear in toString.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Replaces the map outright; passing null makes getMapValue return null and toString print
     * mapValue=null. Serializing this object also writes the map, so every value placed in it must
     * itself be Serializable or writing fails with NotSerializableException.
     */
    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getApplyDoctor() {
        return applyDoctor;
    }

    public void setApplyDoctor(String applyDoctor) {
        this.applyDoctor = applyDoctor;
    }

    public String getDiagnosisDoctor() {
        return diagnosisDoctor;
    }

    public void setDiagnosisDoctor(String diagnosisDoctor) {
        this.diagnosisDoctor = diagnosisDoctor;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPreliminaryDiagnosis() {
        return preliminaryDiagnosis;
    }

    public void setPreliminaryDiagnosis(String preliminaryDiagnosis) {
        this.preliminaryDiagnosis = preliminaryDiagnosis;
    }

    public String getDiagnosisReason() {
        return diagnosisReason;
    }

    public void setDiagnosisReason(String diagnosisReason) {
        this.diagnosisReason = diagnosisReason;
    }

    public String getDiagnosisDeclare() {
        return diagnosisDeclare;
    }

    public void setDiagnosisDeclare(String diagnosisDeclare) {
        this.diagnosisDeclare = diagnosisDeclare;
    }

    public String getDiagnosisMedicalHistory() {
        return diagnosisMedicalHistory;
    }

    public void setDiagnosisMedicalHistory(String diagnosisMedicalHistory) {
        this.diagnosisMedicalHistory = diagnosisMedicalHistory;
    }

    public String getDiagnosisHpi() {
        return diagnosisHpi;
    }

    public void setDiagnosisHpi(String diagnosisHpi) {
        this.diagnosisHpi = diagnosisHpi;
    }

    public String getDiagnosisDeclareTime() {
        return diagnosisDeclareTime;
    }

    public void setDiagnosisDeclareTime(String diagnosisDeclareTime) {
        this.diagnosisDeclareTime = diagnosisDeclareTime;
    }

    public String getDiagnosisMedicalHistoryTime() {
        return diagnosisMedicalHistoryTime;
    }

    public void setDiagnosisMedicalHistoryTime(String diagnosisMedicalHistoryTime) {
        this.diagnosisMedicalHistoryTime = diagnosisMedicalHistoryTime;
    }

    public String getDiagnosisHpiTime() {
        return diagnosisHpiTime;
    }

    public void setDiagnosisHpiTime(String diagnosisHpiTime) {
        this.diagnosisHpiTime = diagnosisHpiTime;
    }

    public String getDiagnosisDeclareText() {
        return diagnosisDeclareText;
    }

    public void setDiagnosisDeclareText(String diagnosisDeclareText) {
        this.diagnosisDeclareText = diagnosisDeclareText;
    }

    public String getDiagnosisMedicalHistoryText() {
        return diagnosisMedicalHistoryText;
    }

    public void setDiagnosisMedicalHistoryText(String diagnosisMedicalHistoryText) {
        this.diagnosisMedicalHistoryText = diagnosisMedicalHistoryText;
    }

    public String getDiagnosisHpiText() {
        return diagnosisHpiText;
    }

    public void setDiagnosisHpiText(String diagnosisHpiText) {
        this.diagnosisHpiText = diagnosisHpiText;
    }

    public String getEmergencyDiagnosis() {
        return emergencyDiagnosis;
    }

    public void setEmergencyDiagnosis(String emergencyDiagnosis) {
        this.emergencyDiagnosis = emergencyDiagnosis;
    }

    public String getDiagnosisResult() {
        return diagnosisResult;
    }

    public void setDiagnosisResult(String diagnosisResult) {
        this.diagnosisResult = diagnosisResult;
    }

    public String getDiagnosisRecommendations() {
        return diagnosisRecommendations;
    }

    public void setDiagnosisRecommendations(String diagnosisRecommendations) {
        this.diagnosisRecommendations = diagnosisRecommendations;
    }

    public String getTransferDiagnosis() {
        return transferDiagnosis;
    }

    public void setTransferDiagnosis(String transferDiagnosis) {
        this.transferDiagnosis = transferDiagnosis;
    }

    public String getDiagnosisTime() {
        return diagnosisTime;
    }

    public void setDiagnosisTime(String diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, quoting the strings; a null field prints
        // as id='null', which looks the same as the four-letter string "null", while mapValue is
        // printed with HashMap's own {key=value} form.
        return "OutDiagnosisData{" +
                "mapValue=" + mapValue +
                ", id='" + id + '\'' +
                ", peopleId='" + peopleId + '\'' +
                ", applyDoctor='" + applyDoctor + '\'' +
                ", diagnosisDoctor='" + diagnosisDoctor + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", state='" + state + '\'' +
                ", preliminaryDiagnosis='" + preliminaryDiagnosis + '\'' +
                ", diagnosisReason='" + diagnosisReason + '\'' +
                ", diagnosisDeclare='" + diagnosisDeclare + '\'' +
                ", diagnosisMedicalHistory='" + diagnosisMedicalHistory + '\'' +
                ", diagnosisHpi='" + diagnosisHpi + '\'' +
                ", diagnosisDeclareTime='" + diagnosisDeclareTime + '\'' +
                ", diagnosisMedicalHistoryTime='" + diagnosisMedicalHistoryTime + '\'' +
                ", diagnosisHpiTime='" + diagnosisHpiTime + '\'' +
                ", diagnosisDeclareText='" + diagnosisDeclareText + '\'' +
                ", diagnosisMedicalHistoryText='" + diagnosisMedicalHistoryText + '\'' +
                ", diagnosisHpiText='" + diagnosisHpiText + '\'' +
                ", emergencyDiagnosis='" + emergencyDiagnosis + '\'' +
                ", diagnosisResult='" + diagnosisResult + '\'' +
                ", diagnosisRecommendations='" + diagnosisRecommendations + '\'' +
                ", transferDiagnosis='" + transferDiagnosis + '\'' +
                ", diagnosisTime='" + diagnosisTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", applyHospitalId='" + applyHospitalId + '\'' +
                ", applyDepartmentId='" + applyDepartmentId + '\'' +
                ", diagnosisHospitalId='" + diagnosisHospitalId + '\'' +
                ", diagnosisDepartmentId='" + diagnosisDepartmentId + '\'' +
                '}';
    }
}
