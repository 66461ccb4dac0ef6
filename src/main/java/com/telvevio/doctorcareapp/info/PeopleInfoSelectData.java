/*
 * Carries the option lists for several selection dialogs, each a list of SlideItemInfo, together
 * with the chosen ids and an abnormal-state value. Callers fill and read it through plain getters
 * and setters. The class does no checking and no copying, so each list is stored and returned as
 * the very same object the caller passed. Changes made to a list after it is set show through the
 * getter.
 */
package com.telvevio.doctorcareapp.info;

import com.telvevio.doctorcareapp.view.slidedialog.SlideItemInfo;

import java.util.List;

public class PeopleInfoSelectData {
    /**
     * These lists start as null until their setters are called, so a reader must expect null as
     * well as empty.
     */
    private List<SlideItemInfo> groupTypes;
    private List<SlideItemInfo> startDocDates;
    private List<SlideItemInfo> serviceDates;
    private List<SlideItemInfo> packageLevels;
    private List<SlideItemInfo> villages;
    private List<SlideItemInfo> abnormalHappenDates;
    private List<SlideItemInfo> abnormalStates;

    /**
     * These four ids start at -1 rather than 0 and keep that value until their setters change it;
     * nothing here checks that an id matches an entry in the lists above.
     */
    private int docDateId = -1;
    private int serviceDateId = -1;
    private int myResidentId = -1;
    private int abnormalDateId = -1;

    /**
     * A boxed Long with no initial value, so it stays null until set, unlike the int ids, which
     * default to -1.
     */
    private Long abnormalState;

    public Long getAbnormalState() {
        return abnormalState;
    }

    public void setAbnormalState(Long abnormalState) {
        this.abnormalState = abnormalState;
    }

    public int getAbnormalDateId() {
        return abnormalDateId;
    }

    public void setAbnormalDateId(int abnormalDateId) {
        this.abnormalDateId = abnormalDateId;
    }

    public int getDocDateId() {
        return docDateId;
    }

    public void setDocDateId(int docDateId) {
        this.docDateId = docDateId;
    }

    public int getServiceDateId() {
        return serviceDateId;
    }

    public void setServiceDateId(int serviceDateId) {
        this.serviceDateId = serviceDateId;
    }

    public int getMyResidentId() {
        return myResidentId;
    }

    public void setMyResidentId(int myResidentId) {
        this.myResidentId = myResidentId;
    }

    public List<SlideItemInfo> getAbnormalStates() {
        return abnormalStates;
    }

    public void setAbnormalStates(List<SlideItemInfo> abnormalStates) {
        this.abnormalStates = abnormalStates;
    }


    public List<SlideItemInfo> getGroupTypes() {
        return groupTypes;
    }

    public void setGroupTypes(List<SlideItemInfo> groupTypes) {
        this.groupTypes = groupTypes;
    }

    public List<SlideItemInfo> getPackageLevels() {
        return packageLevels;
    }

    public void setPackageLevels(List<SlideItemInfo> packageLevels) {
        this.packageLevels = packageLevels;
    }

    public List<SlideItemInfo> getVillages() {
        return villages;
    }

    public void setVillages(List<SlideItemInfo> villages) {
        this.villages = villages;
    }

    public List<SlideItemInfo> getAbnormalHappenDates() {
        return abnormalHappenDates;
    }

    public void setAbnormalHappenDates(List<SlideItemInfo> abnormalHappenDates) {
        this.abnormalHappenDates = abnormalHappenDates;
    }

    public List<SlideItemInfo> getServiceDates() {
        return serviceDates;
    }

    public void setServiceDates(List<SlideItemInfo> serviceDates) {
        this.serviceDates = serviceDates;
    }

    public List<SlideItemInfo> getStartDocDates() {
        return startDocDates;
    }

    public void setStartDocDates(List<SlideItemInfo> startDocDates) {
        this.startDocDates = startDocDates;
    }
}
