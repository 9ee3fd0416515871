package com.solmevan.coach.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.http.HttpUtils;
import com.solmevan.coach.login.LoginActivity;
import com.solmevan.coach.utils.Utils;

/**
 * 启动页：已登录则自动登录进入主界面，否则进入登录界面
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		MyUserInfo info = Utils.getUserInfo(this);
		if (info.isLogin() && !TextUtils.isEmpty(info.getPhone())
				&& !TextUtils.isEmpty(info.getPWD())) {
			HttpUtils.autoLogin(this, info.getPhone(), info.getPWD(), this);
		} else {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	/**
	 * 被主界面或登录界面盖住后关闭，返回时不再回到启动页
	 */
	@Override
	protected void onStop() {
		super.onStop();
		finish();
	}

	public void AcExit() {
		finish();
	}
}
