/*
 * Holds one Chinese medicine constitution assessment as submitted: ids for the person, health
 * record, doctor, team, activity and service project, along with follow-up times and method. It
 * also carries nine per-constitution scores, the answered question list, an abnormal selection, a
 * medicine list and a location. It is a plain Serializable value object with accessors only; no
 * score is computed from the questions here, so scores and answers agree only if the caller keeps
 * them so. The question list starts as an empty ArrayList, while the medicine list and location
 * start null, so callers must null-check those two.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**中医体质辨识表单model*/
public class InChineseMedicineInfo implements Serializable {

    // 中医体质辨识主键ID
    private String id;
    // 人员信息主键ID
    private String peopleId;
    // 健康档案ID
    private String healthRecordsId;
    // 身份证号
    private String idCard;
    // 姓名
    private String name;
    // 上一次的随访时间
    private String lastFollowTime;
    // 本次随访时间
    private String followTime;
    // 本次随访方式
    private String followUpWay;
    // 随访医生ID
    private String doctorId;
    // 表单类型
    private String followFormType;
    // 平和质
    private Integer scorePingHe;
    // 气虚质
    private Integer scoreQiXu;
    // 阳虚质
    private Integer scoreYangXu;
    // 阴虚质
    private Integer scoreYinXu;
    // 痰湿质
    private Integer scoreTanShi;
    // 湿热质
    private Integer scoreShiRe;
    // 血瘀质
    private Integer scoreXueYu;
    // 气郁质
    private Integer scoreQiYu;
    // 特禀质
    private Integer scoreTeBing;
    // 中医体质辨识题目表单model
    private List<InChineseQuestion> chineseQuestions = new ArrayList<>();
    //团队id
    private String teamId;
    //健康活动id
    private String activityId;
    //服务项目ID
    private String serviceProjectId;

    //服务项目项ID
    private String serviceProjectItemId;


    //    医生的异常选项勾选
    private String abnormal;

    /**
     * Has no initializer, unlike chineseQuestions, so it is null until setChineseMedicines is
     * called and toString then prints chineseMedicines=null.
     */
    private List<ChineseMedicine> chineseMedicines;
    /**经纬度*/
    private Double[] location;

    /**
     * This field and abnormal are held but left out of toString, so neither appears when the form
     * is logged.
     */
    public String getServiceProjectItemId() {
        return serviceProjectItemId;
    }

    public void setServiceProjectItemId(String serviceProjectItemId) {
        this.serviceProjectItemId = serviceProjectItemId;
    }

    /**
     * One String for the doctor's abnormal selections; no format for several selections is imposed
     * here.
     */
    public String getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
    }

    /**
     * Null until set; nothing in this class assigns an id.
     */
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

    public String getHealthRecordsId() {
        return healthRecordsId;
    }

    public void setHealthRecordsId(String healthRecordsId) {
        this.healthRecordsId = healthRecordsId;
    }

    /**
     * toString includes idCard and name verbatim, so any log of this object contains both.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Both follow-up times are plain Strings; neither their format nor their order relative to
     * each other is checked.
     */
    public String getLastFollowTime() {
        return lastFollowTime;
    }

    public void setLastFollowTime(String lastFollowTime) {
        this.lastFollowTime = lastFollowTime;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getFollowUpWay() {
        return followUpWay;
    }

    public void setFollowUpWay(String followUpWay) {
        this.followUpWay = followUpWay;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Free text; no fixed set of form types is enforced here.
     */
    public String getFollowFormType() {
        return followFormType;
    }

    public void setFollowFormType(String followFormType) {
        this.followFormType = followFormType;
    }

    /**
     * Returns null unless a list has been set, and otherwise the caller's own list reference.
     */
    public List<ChineseMedicine> getChineseMedicines() {
        return chineseMedicines;
    }

    public void setChineseMedicines(List<ChineseMedicine> chineseMedicines) {
        this.chineseMedicines = chineseMedicines;
    }

    /**
     * Each of the nine scores is a boxed Integer set independently, null when unset; no total or
     * range is checked, and unboxing a null score throws NullPointerException.
     */
    public Integer getScorePingHe() {
        return scorePingHe;
    }

    public void setScorePingHe(Integer scorePingHe) {
        this.scorePingHe = scorePingHe;
    }

    public Integer getScoreQiXu() {
        return scoreQiXu;
    }

    public void setScoreQiXu(Integer scoreQiXu) {
        this.scoreQiXu = scoreQiXu;
    }

    public Integer getScoreYangXu() {
        return scoreYangXu;
    }

    public void setScoreYangXu(Integer scoreYangXu) {
        this.scoreYangXu = scoreYangXu;
    }

    public Integer getScoreYinXu() {
        return scoreYinXu;
    }

    public void setScoreYinXu(Integer scoreYinXu) {
        this.scoreYinXu = scoreYinXu;
    }

    public Integer getScoreTanShi() {
        return scoreTanShi;
    }

    public void setScoreTanShi(Integer scoreTanShi) {
        this.scoreTanShi = scoreTanShi;
    }

    public Integer getScoreShiRe() {
        return scoreShiRe;
    }

    public void setScoreShiRe(Integer scoreShiRe) {
        this.scoreShiRe = scoreShiRe;
    }

    public Integer getScoreXueYu() {
        return scoreXueYu;
    }

    public void setScoreXueYu(Integer scoreXueYu) {
        this.scoreXueYu = scoreXueYu;
    }

    public Integer getScoreQiYu() {
        return scoreQiYu;
    }

    public void setScoreQiYu(Integer scoreQiYu) {
        this.scoreQiYu = scoreQiYu;
    }

    public Integer getScoreTeBing() {
        return scoreTeBing;
    }

    public void setScoreTeBing(Integer scoreTeBing) {
        this.scoreTeBing = scoreTeBing;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getServiceProjectId() {
        return serviceProjectId;
    }

    public void setServiceProjectId(String serviceProjectId) {
        this.serviceProjectId = serviceProjectId;
    }

    /**
     * Returns the stored array itself, not a copy; its length is not validated anywhere here.
     */
    public Double[] getLocation() {
        return location;
    }

    public void setLocation(Double[] location) {
        this.location = location;
    }

    /**
     * Returns the live list, so answers can be added directly without calling the setter.
     */
    public List<InChineseQuestion> getChineseQuestions() {
        return chineseQuestions;
    }

    /**
     * Replaces the list with the caller's reference, which may be null; after that
     * getChineseQuestions no longer returns an empty list.
     */
    public void setChineseQuestions(List<InChineseQuestion> chineseQuestions) {
        this.chineseQuestions = chineseQuestions;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declarations, with chineseMedicines right
        // after followFormType; location is rendered by Arrays.toString, so a null array prints as
        // null.
        return "InChineseMedicineInfo{" +
                "id='" + id + '\'' +
                ", peopleId='" + peopleId + '\'' +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", name='" + name + '\'' +
                ", lastFollowTime='" + lastFollowTime + '\'' +
                ", followTime='" + followTime + '\'' +
                ", followUpWay='" + followUpWay + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", followFormType='" + followFormType + '\'' +
                ", chineseMedicines=" + chineseMedicines +
                ", scorePingHe=" + scorePingHe +
                ", scoreQiXu=" + scoreQiXu +
                ", scoreYangXu=" + scoreYangXu +
                ", scoreYinXu=" + scoreYinXu +
                ", scoreTanShi=" + scoreTanShi +
                ", scoreShiRe=" + scoreShiRe +
                ", scoreXueYu=" + scoreXueYu +
                ", scoreQiYu=" + scoreQiYu +
                ", scoreTeBing=" + scoreTeBing +
                ", chineseQuestions=" + chineseQuestions +
                ", teamId='" + teamId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", serviceProjectId='" + serviceProjectId + '\'' +
                ", location=" + Arrays.toString(location) +
                '}';
    }
}
