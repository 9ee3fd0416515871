package com.solmevan.coach.entity;

public class RemarkBean {
	private String Memo; // 评价内容
	private String CreateTime; // 评价时间 (例 : 2015-01-24 20:36:04)
	public String getMemo() {
		return Memo;
	}
	public String getCreateTime() {
		return CreateTime;
	}
}
