/*
 * Carries one user message and turns it into a "##"-joined string and back. encoding() writes id,
 * title, content, type, review, createTime and userId in that order, and decoding() reads the same
 * positions, taking userId only when a seventh part is present. The read state is one boolean that
 * is also exposed as 0 or 1 through getRead and setSRead, matching the Status values. Field text
 * must not contain "##", because nothing is escaped and an extra separator shifts every later
 * position that decoding reads.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;

/**
 * 消息表
 */
public class OutMessageInfo implements Serializable{

    /**
     * Separate int key that defaults to 0. encoding() leaves it out, so a decoded message has _id
     * 0 until set_id is called.
     */
    private int _id;
    /**
     * 消息ID
     */
    private Long id;
    /**
     * 用户ID
     */
    private Long userId;
    /**
     * 内容
     */
    private String content;
    /**
     * 类型
     */
    private String type;
    /**
     * 标题
     */
    private String title;
    /**
     * 是否已读
     */
    private boolean isRead = false;

    private String review;

    private String createTime;
    /**
     * Integer forms of the read flag. They are the same 0 and 1 that getRead returns and setSRead
     * checks for.
     */
    public interface Status {
        int S_UNREAD = 0;
        int S_READ = 1;
    }
    public OutMessageInfo(){}
    public OutMessageInfo(Long id, String content, String type, String createTime) {
        this.id = id;
        this.content = content;
        this.type = type;
        this.createTime = createTime;
    }
    public int get_id() {
        return _id;
    }
    public void set_id(int _id) {
        this._id = _id;
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
    /**
     * True gives 1 (S_READ) and false gives 0 (S_UNREAD).
     */
    public int getRead() {
        return isRead ? 1 : 0;
    }

    /**
     * Only exactly 1 marks the message read; 0, 2, -1 or any other value leaves it unread.
     */
    public void setSRead(int isRead) {
        if(isRead == 1){
            this.isRead = true;
        }else{
            this.isRead = false;
        }
    }
    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null field is appended as the text null. A missing userId therefore ends the string in
     * "##null", which decoding turns back into a null userId, while a null title or review comes
     * back as the string null. Example: id 5, title T, content C, type t, review null, createTime
     * X and userId null give "5##T##C##t##null##X##null".
     */
    public String encoding(){
        StringBuffer sb = new StringBuffer();
        sb.append(this.id);
        sb.append("##");
        sb.append(title);
        sb.append("##");
        sb.append(this.content);
        sb.append("##");
        sb.append(type);
        sb.append("##");
        sb.append(review);
        sb.append("##");
        sb.append(createTime);
        sb.append("##");
        sb.append(userId);
        return sb.toString();
    }
    /**
     * Rebuilds a message from the encoding() layout. split drops trailing empty parts, so an empty
     * last field gives six parts, not seven. temps[0] must be a decimal long and temps[6] a decimal
     * long or the text "null", or parseLong throws NumberFormatException.
     */
    public static OutMessageInfo decoding(String str){
        OutMessageInfo messageInfo = new OutMessageInfo();
        String [] temps = str.split("##");
        // Part counts other than 6 or 7, such as the single part from a string with no separator,
        // match no case, so id stays null and the method returns null.
        switch (temps.length){
            // There is no break here: case 7 sets userId and then falls into case 6, which fills
            // the six shared fields.
            case 7:
                if (!"null".equals(temps[6])) {
                    messageInfo.setUserId(Long.parseLong(temps[6]));
                }
            case 6:
                messageInfo.setId(Long.parseLong(temps[0]));
                messageInfo.setTitle(temps[1]);
                messageInfo.setContent(temps[2]);
                messageInfo.setType(temps[3]);
                messageInfo.setReview(temps[4]);
                messageInfo.setCreateTime(temps[5]);
                break;
        }
        return messageInfo.getId() != null ? messageInfo : null;
    }
    /**
     * Decodes a six-part sample, so userId stays null and review holds the string null, then
     * prints the result through toString.
     */
    public static void main(String[] args) {
        String str = "1171429328479598592##您有待服务的活动变跟##尊敬的【[name]】，您好，系统给您安排了【Tue Apr 26 02:10:00 CST 2016】【华侨绿洲】【集中随访】活动。[activity:12312]##msg_activity##null##2016-04-25 16-50-58";
        OutMessageInfo messageInfo = OutMessageInfo.decoding(str);
        System.out.print(messageInfo);
    }

    @Override
    public String toString() {
        return "OutMessageInfo{" +
                "_id=" + _id +
                ", id=" + id +
                ", userId=" + userId +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", read='" + isRead + '\'' +
                ", review='" + review + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
