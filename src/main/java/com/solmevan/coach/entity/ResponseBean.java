package com.solmevan.coach.entity;

/**
 * 服务器通用返回：result、msg，用户信息在 pd 中
 */
public class ResponseBean {
	private boolean result;
	private String msg;
	private MyUserInfo pd;

	public boolean isResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public MyUserInfo getInfo() {
		return pd;
	}
}
