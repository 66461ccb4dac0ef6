/*
 * Holds the text fields read from an ID card and carries them between components as a Parcelable.
 * The Parcel constructor reads the nine strings in exactly the order writeToParcel writes them;
 * adding, removing or reordering a field means changing both, or every later field shifts into the
 * wrong member. Null fields survive the round trip, since writeString and readString carry null.
 */
package com.telvevio.cardtool.reader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二代身份证的文字信息。读卡器读出的各字段是定长、右侧补空格的原文（性别 "1"/"2"，民族两位代码，
 * 日期 yyyyMMdd），调用方自行 trim 和转换。作为 extra "cardInfo" 在页面之间传递。
 */
public class IDCardInfo implements Parcelable {

    private String name;
    private String sex;
    private String nation;
    private String birthday;
    private String address;
    private String cardNumber;
    private String author;
    private String validDateStart;
    private String validDateEnd;

    public IDCardInfo() {
    }

    /**
     * Protected: outside the package, instances are rebuilt through CREATOR, which is what
     * Intent.getParcelableExtra uses.
     */
    protected IDCardInfo(Parcel in) {
        name = in.readString();
        sex = in.readString();
        nation = in.readString();
        birthday = in.readString();
        address = in.readString();
        cardNumber = in.readString();
        author = in.readString();
        validDateStart = in.readString();
        validDateEnd = in.readString();
    }

    /**
     * Required by Parcelable; newArray serves arrays of this type.
     */
    public static final Creator<IDCardInfo> CREATOR = new Creator<IDCardInfo>() {
        @Override
        public IDCardInfo createFromParcel(Parcel in) {
            return new IDCardInfo(in);
        }

        @Override
        public IDCardInfo[] newArray(int size) {
            return new IDCardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(nation);
        dest.writeString(birthday);
        dest.writeString(address);
        dest.writeString(cardNumber);
        dest.writeString(author);
        dest.writeString(validDateStart);
        dest.writeString(validDateEnd);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * 有效期限的起止日期。
     */
    public void setValidDate(String start, String end) {
        // Both ends are set together; toString joins them as start-end, so start S and end E print
        // as validDate='S-E'.
        this.validDateStart = start;
        this.validDateEnd = end;
    }

    @Override
    public String toString() {
        return "IDCardInfo{name='" + name + "', sex='" + sex + "', nation='" + nation
                + "', birthday='" + birthday + "', address='" + address
                + "', cardNumber='" + cardNumber + "', author='" + author
                + "', validDate='" + validDateStart + "-" + validDateEnd + "'}";
    }
}
