package com.solmevan.coach.entity;

public class ZmBean {
	private String Name; // 学员姓名
	private String Phone; // 手机号
	private String CreateTime; // 绑定时间 (例 : 2015-01-24 20:36:04)
	private String Money; // 佣金(元)
	public String getName() {
		return Name;
	}
	public String getPhone() {
		return Phone;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getMoney() {
		return Money;
	}
}
