/*
 * Carries one diagnosis record as plain String fields, plus four extra fields (top, showCount,
 * currentPage, sort) that sit beside the record data but take no part in any of its logic. Every
 * field starts as null and changes only through its setter. There is no constructor, validation or
 * cross-field rule, so values such as the time fields and state are stored exactly as given.
 * Because the class implements Serializable and holds only String and Integer fields, default Java
 * serialization writes all twenty-four fields. toString renders every field as one line of text.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * 诊断数据
 *
 */
public class InDiagnosisData implements Serializable{
    /**
     * Text identifier; it is null until setId is called, and nothing here checks that it is
     * non-empty or unique.
     */
    private String id;//诊断id
    private String peopleId;//居民id
    private String applyDoctor;//申请医生id
    private String diagnosisDoctor;//诊断医生id
    /**
     * Like the other time fields below, this is a free-form String with no enforced format, so
     * sorting or comparing these values as text matches time order only if every caller writes the
     * same fixed-width format.
     */
    private String applyTime;//发布申请时间
    /**
     * Kept as a String rather than an enum, so setState accepts any text and the set of allowed
     * values is not enforced here.
     */
    private String state;//状态
    private String preliminaryDiagnosis;//拟诊断
    private String diagnosisReason;//诊断理由
    /**
     * The three ...Time fields pair by name with the three ...Text fields below, but no setter
     * updates its partner, so a text can be set while its time stays null.
     */
    private String diagnosisDeclareTime;//病情陈述完成时间
    private String diagnosisMedicalHistoryTime;//过往病史完成时间
    private String diagnosisHpiTime;//治疗经过完成时间
    private String diagnosisDeclareText;//病情陈述
    private String diagnosisMedicalHistoryText;//过往病史
    private String diagnosisHpiText;//治疗经过
    private String emergencyDiagnosis;//急救处理
    private String diagnosisResult;//诊断结果
    private String diagnosisRecommendations;//治疗建议
    /**
     * Stored as a String rather than a boolean, so whatever text a caller sets is kept as is;
     * nothing here maps it to true or false.
     */
    private String transferDiagnosis;//是否需要转诊
    private String diagnosisTime;//报告完成时间
    private String updateTime;//最近更新时间
    /**
     * This field and the next three are carried alongside the record's content, and no method here
     * combines them with the other fields.
     */
    private Integer top;//顶置
    /**
     * Boxed Integer, like currentPage: null when unset, and unboxing a null into an int at the
     * caller throws NullPointerException. Zero or negative values are stored without any check.
     */
    private Integer showCount;//最大显示条数
    private Integer currentPage;//当前页码
    private String sort;//排序条件
    public Integer getTop() {
        return top;
    }

    /**
     * Plain assignment with no range check; passing null clears the field.
     */
    public void setTop(Integer top) {
        this.top = top;
    }

    public Integer getShowCount() {
        return showCount;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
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
        // Lists all fields in declaration order. String fields are wrapped in single quotes and
        // Integer fields are not, so an unset id prints as id='null' while an unset top prints as
        // top=null. Every text field is appended in full, so a long diagnosisDeclareText makes the
        // output just as long.
        return "InDiagnosisData{" +
                "id='" + id + '\'' +
                ", peopleId='" + peopleId + '\'' +
                ", applyDoctor='" + applyDoctor + '\'' +
                ", diagnosisDoctor='" + diagnosisDoctor + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", state='" + state + '\'' +
                ", preliminaryDiagnosis='" + preliminaryDiagnosis + '\'' +
                ", diagnosisReason='" + diagnosisReason + '\'' +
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
                ", top=" + top +
                ", showCount=" + showCount +
                ", currentPage=" + currentPage +
                ", sort='" + sort + '\'' +
                '}';
    }
}
