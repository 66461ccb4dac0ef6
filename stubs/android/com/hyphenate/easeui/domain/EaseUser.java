// Stand-in for the EaseUI chat kit's EaseUser: a chat contact (resident or doctor) as the app
// keeps it: user id as username, nickname, avatar id, chat account (healthId), phone, sex,
// speciality and job title. Parcelable, as the chat screen passes it in an Intent.
package com.hyphenate.easeui.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one chat contact as string fields, fixed only in its username. writeToParcel writes all
 * eight fields in one order and CREATOR reads them back in that same order, so a field added or
 * moved must change both, or later fields read shifted values.
 */
public class EaseUser implements Parcelable {
    private final String username;
    private String nickname;
    private String avatar;
    private String healthId;
    private String phone;
    private String sex;
    private String goodAt;
    private String jobType;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHealthId() {
        return healthId;
    }

    public void setHealthId(String healthId) {
        this.healthId = healthId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(healthId);
        dest.writeString(phone);
        dest.writeString(sex);
        dest.writeString(goodAt);
        dest.writeString(jobType);
    }

    public static final Creator<EaseUser> CREATOR = new Creator<EaseUser>() {
        @Override
        public EaseUser createFromParcel(Parcel in) {
            EaseUser user = new EaseUser(in.readString());
            user.nickname = in.readString();
            user.avatar = in.readString();
            user.healthId = in.readString();
            user.phone = in.readString();
            user.sex = in.readString();
            user.goodAt = in.readString();
            user.jobType = in.readString();
            return user;
        }

        @Override
        public EaseUser[] newArray(int size) {
            return new EaseUser[size];
        }
    };
}
