/*
 * Models one care-team member for listing. fromOutUserInfo fills name, phone, title and a numeric
 * doctorType from an OutDoctorUser's type string, using the USE_TYPE constants. compareTo orders
 * members by that number, keeping the team leader apart from everyone else.
 */
package com.telvevio.doctorcareapp.info;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.telvevio.dhcontrol.model.OutDoctorUser;

public class TeamMemberInfo implements Comparable<TeamMemberInfo> {
    /**
     * These string values are compared against OutDoctorUser.getType() to pick doctorType and the
     * professional label.
     */
    public interface USE_TYPE {
        String TYPE_HEALTHCOMMISSIONER = "type_healthcommissioner";
        String TYPE_NURSINGSTAFF = "type_nursingstaff";
        String TYPE_DOCTOR = "type_doctor";
    }

    //职业
    private String professional;

    //姓名
    private String name;

    //电话号码
    private String phoneNumber;

    //是否是队长
    private boolean isTeamLeader = false;

    //课题用户类型
    private int doctorType = 0;

    public int getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(int professionCode) {
        this.doctorType = professionCode;
    }

    public boolean isTeamLeader() {
        return isTeamLeader;
    }

    public void setIsTeamLeader(boolean isTeamLeader) {
        this.isTeamLeader = isTeamLeader;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    /**
     * A null userInfo, or a type matching no constant, leaves the matching fields unchanged. For
     * doctors and nurses the title is copied only when the typed getter is non-empty, and then the
     * text comes from the getMapValue() entry, not from that getter.
     */
    public void fromOutUserInfo(OutDoctorUser userInfo) {
        if (userInfo != null) {
            this.name = userInfo.getName();
            this.phoneNumber = userInfo.getPhone();
            if (TeamMemberInfo.USE_TYPE.TYPE_DOCTOR.equals(userInfo.getType())) {
                this.doctorType = 3;
                if (!TextUtils.isEmpty(userInfo.getDoctorJobTitle())) {
                    this.professional = String.valueOf(userInfo.getMapValue().get("doctorJobTitle"));
                }
            } else if (USE_TYPE.TYPE_NURSINGSTAFF.equals(userInfo.getType())) {
                this.doctorType = 2;
                if (!TextUtils.isEmpty(userInfo.getNurseJobTitle())) {
                    this.professional = String.valueOf(userInfo.getMapValue().get("nurseJobTitle"));
                }
            } else if (USE_TYPE.TYPE_HEALTHCOMMISSIONER.equals(userInfo.getType())) {
                this.doctorType = 1;
                this.professional = "健康专员";
            }
        }
    }

    /**
     * Members with the same leader flag sort ascending by doctorType: a 2 against a 3 returns -1,
     * an equal pair returns 0, and a higher type returns 1. A leader compared with a non-leader
     * returns 1, and the reverse returns -1, so the leader sorts after all other members.
     */
    @Override
    public int compareTo(@NonNull TeamMemberInfo info) {
        boolean flag;
        if (this.isTeamLeader == info.isTeamLeader) {
            if (this.doctorType >= info.doctorType) {
                flag = false;
            } else {
                flag = true;
            }
        } else {
            if (isTeamLeader)
                return 1;
            else
                flag = true;
        }

        return flag ? -1 : (doctorType == info.doctorType ? 0 : 1);
    }
}
