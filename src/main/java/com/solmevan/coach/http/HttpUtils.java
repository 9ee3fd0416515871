/*
 * Logs in silently with a saved phone and password, then routes the app to the main screen or the
 * login screen. autoLogin posts both values as Phone and PWD. Only a 200 status whose JSON body
 * has result true stores the pd object as the current user and opens MainActivity. Every other
 * outcome saves an empty MyUserInfo and opens LoginActivity.
 */
package com.solmevan.coach.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.login.LoginActivity;
import com.solmevan.coach.main.MainActivity;
import com.solmevan.coach.main.SplashActivity;
import com.solmevan.coach.utils.LogUtils;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
	public static void autoLogin(final Context context, String phone,
			final String password,final Activity ac) {
		LogUtils.logOut("启动自动登陆方法");
		RequestParams params = new RequestParams();
		params.put("Phone", phone);
		params.put("PWD", password);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.login, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(ResponseForNet response) {
						try {
							if (response.getResponseStatus() == ResponseForNet.OK) {
								JSONObject json = new JSONObject(response
										.getResponseJSON());
								// optBoolean yields false when result is absent, so a body without
								// it counts as a failed login.
								boolean login = json.optBoolean("result");
								Gson gson = new Gson();
								// 如果成功
								if (login) {
									// getJSONObject throws when pd is missing, and the catch below
									// turns that into the login-screen path.
									JSONObject infoObj = json.getJSONObject("pd");
									MyUserInfo info = gson.fromJson(
											infoObj.toString(),
											MyUserInfo.class);
									info.setLogin(login);
									// The password is stored as it was passed in, not as anything
									// the server sent back.
									info.setPWD(password);
									// The user is saved before the screen switch. MainActivity
									// then starts, and the context is cast to SplashActivity to
									// close it, so a successful call needs that activity as its
									// context.
									Utils.saveUserInfo(context, info);
									// 启动新的activity
									context.startActivity(new Intent(context,
											MainActivity.class));
									((SplashActivity) context).AcExit();
								} else {
									MyUserInfo info = new MyUserInfo();
									Utils.saveUserInfo(context, info);
									context.startActivity(new Intent(context,
											LoginActivity.class));
								}

							} else {
								MyUserInfo info = new MyUserInfo();
								Utils.saveUserInfo(context, info);
								context.startActivity(new Intent(context,
										LoginActivity.class));
							}
						} catch (JSONException e) {
							MyUserInfo info = new MyUserInfo();
							Utils.saveUserInfo(context, info);
							e.printStackTrace();
							context.startActivity(new Intent(context,
									LoginActivity.class));
						}

					}
				});

	}
}
