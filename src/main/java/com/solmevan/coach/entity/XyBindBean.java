package com.solmevan.coach.entity;

public class XyBindBean {
	private String CUSTIOM_ID; // 学员编号, 详情页按此查询
	private String Name; // 学员姓名
	private String Phone; // 手机号
	private String Current_State; // 账户状态
	private String CreateTime; // 绑定时间 (例 : 2015-01-24 20:36:04)
	public String getCUSTIOM_ID() {
		return CUSTIOM_ID;
	}
	public String getName() {
		return Name;
	}
	public String getPhone() {
		return Phone;
	}
	public String getCurrent_State() {
		return Current_State;
	}
	public String getCreateTime() {
		return CreateTime;
	}
}
