/*
 * Carries one upload of point-of-care test results for a person. It holds the person and staff
 * identifiers, a list of OutPoctProjectResult entries, a String-to-String price map, a service
 * time, an upload Date and two paging values. It can travel through Java serialization or through
 * an Android Parcel. On the Parcel path, writeToParcel writes the fields in a fixed order, the
 * protected constructor reads them back in that same order, and CREATOR is how Android reaches
 * that constructor. Adding a field means changing both methods at the same position.
 */
package com.telvevio.dhcontrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Java serialization includes every element of poctDetail, so those OutPoctProjectResult objects
 * must be serializable for writing to succeed.
 */
public class OutPoctData implements Serializable, Parcelable {

    /**
     * 推送信息id
     */
    private String reagentId;
    /**
     * 人员id
     */
    private String peopleId;
    /**
     * 人员身份证信息
     */
    private String idCard;
    /**
     * 人员姓名
     */
    private String peopleName;
    /**
     * 服务医生（签约医生）
     */
    private String doctorId;
    /**
     * 服务地点（签约团队）
     */
    private String areaId;
    /**
     * 检测的poct数据
     */
    private List<OutPoctProjectResult> poctDetail = new ArrayList<>();
    /**
     * 检测项目对应的费用
     */
    private Map<String,String> priceMap = new HashMap<>();
    /**
     * 服务时间
     */
    private String useTime;
    /**
     * 上传时间
     */
    private Date upTime;
    /**
     * 分页参数
     */
    private Integer showCount;//每页显示记录数
    /**
     * Both paging values are boxed and may be null; the Parcel code uses writeValue and readValue
     * so that null survives a round trip.
     */
    private Integer currentPage;//当前第几页

    /**
     * Leaves poctDetail and priceMap as the empty collections created at their declarations, so a
     * fresh instance never returns null from their getters.
     */
    public OutPoctData() {
    }

    /**
     * Reads exactly in the order writeToParcel wrote. A swapped or skipped read shifts every later
     * value, for example a price string landing in useTime.
     */
    protected OutPoctData(Parcel in) {
        this.reagentId = in.readString();
        this.peopleId = in.readString();
        this.idCard = in.readString();
        this.peopleName = in.readString();
        this.doctorId = in.readString();
        this.areaId = in.readString();
        // readList appends into the list it is given, so a new list is created first. The class
        // loader lets the Parcel rebuild the OutPoctProjectResult elements.
        this.poctDetail = new ArrayList<>();
        in.readList(this.poctDetail,OutPoctProjectResult.class.getClassLoader());
        // The map was written as a count followed by key/value pairs. For a map of two entries the
        // stream holds 2, k1, v1, k2, v2; the count is read first and then used as the initial
        // capacity.
        int size = in.readInt();
        this.priceMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.priceMap.put(key,value);
        }
        this.useTime = in.readString();
        long tmpUpTime = in.readLong();
        // -1 marks a null Date written by writeToParcel; any other value is taken as milliseconds
        // since the epoch.
        this.upTime = tmpUpTime == -1 ? null : new Date(tmpUpTime);
        // readValue mirrors writeValue, which records the type and allows null, so an unset page
        // value comes back as null rather than 0.
        this.showCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.currentPage = (Integer) in.readValue(Integer.class.getClassLoader());
    }


    public String getReagentId() {
        return reagentId;
    }

    public void setReagentId(String reagentId) {
        this.reagentId = reagentId;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Returns the live map; changes made through it are what writeToParcel and toString later see.
     */
    public Map<String, String> getPriceMap() {
        return priceMap;
    }

    /**
     * Stores the reference without copying. writeToParcel calls size() on this map, so it must be
     * non-null before the object is parcelled.
     */
    public void setPriceMap(Map<String, String> priceMap) {
        this.priceMap = priceMap;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public Date getUpTime() {
        return upTime;
    }

    public void setUpTime(Date upTime) {
        this.upTime = upTime;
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

    /**
     * Returns the live list, so elements added by a caller are written by both serialization
     * paths.
     */
    public List<OutPoctProjectResult> getPoctDetail() {
        return poctDetail;
    }

    public void setPoctDetail(List<OutPoctProjectResult> poctDetail) {
        this.poctDetail = poctDetail;
    }

    @Override
    public String toString() {
        return "OutPoctData{" +
                "reagentId='" + reagentId + '\'' +
                ", peopleId='" + peopleId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", peopleName='" + peopleName + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", poctDetail=" + poctDetail +
                ", priceMap=" + priceMap +
                ", useTime='" + useTime + '\'' +
                ", upTime=" + upTime +
                ", showCount=" + showCount +
                ", currentPage=" + currentPage +
                '}';
    }

    /**
     * Returns 0, so the object is declared to contain no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the contract the Parcel constructor reads back. Strings go first, then
     * the list, then the map, then the time values, then the paging values.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.reagentId);
        out.writeString(this.peopleId);
        out.writeString(this.idCard);
        out.writeString(this.peopleName);
        out.writeString(this.doctorId);
        out.writeString(this.areaId);
        out.writeList(this.poctDetail);

        // Writes the entry count before the pairs so the reader knows how many key/value reads to
        // make.
        out.writeInt(this.priceMap.size());
        for (Map.Entry<String,String> entry:this.priceMap.entrySet()){
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
        out.writeString(this.useTime);
        // A null upTime is written as -1, the value the constructor turns back into null.
        out.writeLong(this.upTime != null ? this.upTime.getTime() : -1);
        out.writeValue(this.showCount);
        out.writeValue(this.currentPage);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
     * protected constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<OutPoctData> CREATOR = new Creator<OutPoctData>() {
        @Override
        public OutPoctData createFromParcel(Parcel source) {
            return new OutPoctData(source);
        }

        @Override
        public OutPoctData[] newArray(int size) {
            return new OutPoctData[size];
        }
    };
}
