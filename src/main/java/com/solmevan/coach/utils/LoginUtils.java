/*
 * Sends the phone and password to the login endpoint and persists the outcome through
 * Utils.saveUserInfo. On an OK status with result true, the returned info is marked logged in,
 * given the password and saved, then read back only to log whether that read worked. Any other
 * outcome saves a fresh empty MyUserInfo, replacing whatever was stored. The call is asynchronous,
 * so login returns before anything is saved.
 */
package com.solmevan.coach.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.entity.ResponseBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.loopj.android.http.RequestParams;

/**
 * 登陆工具类
 */
public class LoginUtils {

	/** 上下文 */
	private Context context;

	/**
	 * 登陆工具类构造器
	 * 
	 * @param context
	 */
	public LoginUtils(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 登陆请求
	 * 
	 * @param phone
	 * @param password
	 */
	public void login(final String phone, final String password) {
		RequestParams params = new RequestParams();
		params.put("Phone", phone);
		params.put("PWD", password);

		AsyncHttpHelp.doHttpRequestForNet(AppConfig.login, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {
			@Override
			public void OnResponseCallback(ResponseForNet response) {
				Gson gson = new Gson();
				// A null parse leaves isResult false, which sends an OK response into the failure
				// branch and clears the stored user.
				ResponseBean responseBean = gson.fromJson(response.getResponseJSON(), ResponseBean.class);
				boolean isResult = false;
				if (responseBean != null) {
					isResult = responseBean.isResult();
				}

				if (ResponseForNet.OK == response.getResponseStatus()) {// 正常响应数据
					if (isResult) {// 登陆成功
						// If result is true but info is missing, nothing is saved and the
						// previously stored user info is kept.
						if (null != responseBean.getInfo()) {
							MyUserInfo info = responseBean.getInfo();
							info.setLogin(true);
							// The plain password passed to login is what gets stored, not anything
							// returned by the server.
							info.setPWD(password);
							Utils.saveUserInfo(context, info);
							MyUserInfo getInfo = Utils.getUserInfo(context);
							if (null != getInfo) {
								LogUtils.logOut("getInfo != null");
							} else {
								LogUtils.logOut("getInfo == null");
							}
						}
					} else {// 登陆失败
						MyUserInfo info = new MyUserInfo();
						Utils.saveUserInfo(context, info);
					}
				} else {// 响应数据异常
					MyUserInfo info = new MyUserInfo();
					Utils.saveUserInfo(context, info);
				}
			}
		});
	}

}
