package com.solmevan.coach.entity;

public class MessageBean {
	private String Title; // 消息标题
	private String CreateTime; // 发送时间 (例 : 2015-01-24 20:36:04)
	public String getTitle() {
		return Title;
	}
	public String getCreateTime() {
		return CreateTime;
	}
}
