/*
 * Plain value holder for one message: a title, a content title, the content itself, a status and a
 * time, all kept as strings and read or written through matching getters and setters with no
 * checks.
 */
package com.telvevio.doctorcareapp.info;

public class MessageContentInfo {
	
	private String messageTitle; // 消息标题

	private String messageContentTitle;// 消息内容title

	private String messageContent; // 消息内容
	
	/**
	 * Status is a free string; this class defines no allowed values for it.
	 */
	private String messageStaus; // 消息状态
	
	/**
	 * Time is a string as well, so no date parsing or format check happens here.
	 */
	private String messageTime; // 消息时间
	
	
	public String getMessageTitle() {
		return messageTitle;
	}

	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}

	public String getMessageContentTitle() {
		return messageContentTitle;
	}

	public void setMessageContentTitle(String messageContentTitle) {
		this.messageContentTitle = messageContentTitle;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getMessageStaus() {
		return messageStaus;
	}

	public void setMessageStaus(String messageStaus) {
		this.messageStaus = messageStaus;
	}

	public String getMessageTime() {
		return messageTime;
	}

	public void setMessageTime(String messageTime) {
		this.messageTime = messageTime;
	}

}
