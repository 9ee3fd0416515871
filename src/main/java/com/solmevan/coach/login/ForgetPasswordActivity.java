/*
 * Runs the forgot-password screen: the user enters a phone number, requests a verification code,
 * then submits a new password with that code. Both requests go through AsyncHttpHelp, and their
 * callbacks only build a Message and send it to handler. handler owns all UI changes: closing the
 * progress dialog, toasting the server message and finishing on success. A Timer ticks once a
 * second into the same handler to run the 60-second countdown on the code button.
 */
package com.solmevan.coach.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.ResponseBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.LogUtils;
import com.solmevan.coach.utils.MD5Utils;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码
 * 
 */
public class ForgetPasswordActivity extends Activity {
	private EditText phoneET, passwordET, authCodeET;
	private String phone;
	private String password;
	private ProgressDialog releaseDialog;
	/**
	 * Passed to setResult when the password is changed, so the calling screen can tell that this
	 * one finished successfully.
	 */
	protected static final int REGISTER_SUCCESS_FINISH = 104;

	protected static final int REGISTER_SUCCESS = 101;
	protected static final int REGISTER_FAILURE = 102;
	/**
	 * handler has no case for CODE_SUCCESS, so a sent code shows no message; only failures are
	 * toasted.
	 */
	protected static final int CODE_SUCCESS = 201;
	protected static final int CODE_FAILURE = 103;
	private TextView resetTV;

	private Button authCodeBtn;

	private TimerTask task;
	private Timer timer;
	private Resources resources;
	/**
	 * Message code for one countdown tick; it shares handler with the request results, so it must
	 * differ from the other codes.
	 */
	private static final int TASK_TIME = 11;
	int time = 0;
	/**
	 * Created during construction on the main thread, so messages from the timer thread and the
	 * network callbacks are handled there, where views may be touched.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// 成功修改密码，关闭页面
			case REGISTER_SUCCESS:
				if (releaseDialog != null) {
					releaseDialog.dismiss();
				}
				Toast.makeText(ForgetPasswordActivity.this, "成功修改密码", Toast.LENGTH_LONG).show();
				setResult(REGISTER_SUCCESS_FINISH);
				finish();
				break;
			case REGISTER_FAILURE:
			case CODE_FAILURE:
				if (releaseDialog != null) {
					releaseDialog.dismiss();
				}
				if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
					Toast.makeText(ForgetPasswordActivity.this,
							msg.obj.toString(), Toast.LENGTH_SHORT).show();
				}
				break;
			// 重新获取验证码相关处理
			case TASK_TIME:
				// Trace from time = 60: the ticks show 60, 59 … 1 seconds, and the tick that sees
				// 0 re-enables the button and stops the timer, so 61 ticks come about one second
				// apart.
				if (time <= 0) {
					authCodeBtn.setEnabled(true);
					authCodeBtn.setText("获取验证码");
					authCodeBtn.setTextColor(resources.getColor(R.color.white));
					
					task.cancel();
					// The timer's thread ends with it.
					timer.cancel();
				} else {
					authCodeBtn.setText("剩余" + time + "秒");
					authCodeBtn.setTextColor(resources
							.getColor(R.color.black_66));
				}
				// This also runs after the stop, leaving time at -1; the next code request resets
				// it to 60.
				time--;
				break;
			default:
				break;
			}
		};
	};

	// 忘记密码
	private View.OnClickListener resetListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			phone = phoneET.getText().toString();
			// The typed password is trimmed and hashed before validation, so the empty check below
			// tests this digest, and the digest is what gets sent and saved.
			password = MD5Utils.getMessageDigest(passwordET.getText()
					.toString().trim());

			String authcode = authCodeET.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(getApplication(), "请输入您的手机号", Toast.LENGTH_SHORT).show();
			} else if (!Utils.isMobileNO(phone)) {
				Toast.makeText(getApplication(), "格式不正确，请重新输入您的手机号", Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.isEmpty(authcode)) {
				Toast.makeText(getApplication(), "请输入您的验证码", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(password)) {
				Toast.makeText(getApplication(), "请输入您的密码", Toast.LENGTH_SHORT).show();
			} else {
				if (releaseDialog == null || !releaseDialog.isShowing()) {
					releaseDialog = ProgressDialog.show(
							ForgetPasswordActivity.this, null, "请求中...");
				}
				RequestParams params = new RequestParams();
				params.put("Phone", phone);
				params.put("PWD", password);
				params.put("Code", authcode);

				if (releaseDialog == null || !releaseDialog.isShowing()) {
					releaseDialog = ProgressDialog.show(
							ForgetPasswordActivity.this,
							null,
							ForgetPasswordActivity.this.getResources()
									.getString(R.string.registering));
				}

				AsyncHttpHelp.doHttpRequestForNet(AppConfig.forget_password,
						params, new AsyncHttpHelp.HttpResponseForNetCallBack() {

							@Override
							public void OnResponseCallback(
									ResponseForNet response) {
								Message msg = new Message();
								Gson gson = new Gson();
								// The body is parsed whatever the status; entry is null when the
								// body is empty, which leaves success false and errMsg empty.
								ResponseBean entry = gson.fromJson(response
										.getResponseJSON(), ResponseBean.class);
								boolean success = false;
								String errMsg = "";
								if (entry != null) {
									success = entry.isResult();
									errMsg = entry.getMsg();
								}
								// A failing status overrides the body, and the toast then shows
								// response.getErrorMsg(); handler skips the toast when that is
								// null or empty.
								if (response.getResponseStatus() == ResponseForNet.OK) {
									if (success) {
										msg.what = REGISTER_SUCCESS;
										SharedPreferences sp = getSharedPreferences(
												"user", MODE_PRIVATE);
										SharedPreferences.Editor et = sp.edit();
										// Saves the same digest that was sent as PWD in the user
										// preferences, so the stored password matches the new one.
										et.putString("PWD",password);
										et.commit();
									} else {
										msg.what = REGISTER_FAILURE;
									}
									msg.obj = errMsg;
								} else {
									msg.what = REGISTER_FAILURE;
									msg.obj = response.getErrorMsg();
								}
								handler.sendMessage(msg);
							}
						});
			}
		}
	};

	private View.OnClickListener authCodeListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// An invalid number only shows a toast; no request is sent and no countdown starts.
			if (Utils.isMobileNO(phoneET.getText().toString().trim())) {
				// 把验证码框设为可用
				authCodeET.setEnabled(true);
				phone = phoneET.getText().toString();
				RequestParams params = new RequestParams();
				params.put("Phone", phone);
				AsyncHttpHelp.doHttpRequestForNet(AppConfig.forgetAuthCode,
						params, new AsyncHttpHelp.HttpResponseForNetCallBack() {

							@Override
							public void OnResponseCallback(
									ResponseForNet response) {
								Message msg = new Message();
								Gson gson = new Gson();
								ResponseBean entry = gson.fromJson(response
										.getResponseJSON(), ResponseBean.class);
								LogUtils.logOut(" entry init");
								boolean success = false;
								String errMsg = "";
								if (entry != null) {
									success = entry.isResult();
									errMsg = entry.getMsg();
								}
								if (response.getResponseStatus() == ResponseForNet.OK) {
									if (success) {
										msg.what = CODE_SUCCESS;
									} else {
										msg.what = CODE_FAILURE;

									}
									msg.obj = errMsg;

								} else {
									msg.what = CODE_FAILURE;
									msg.obj = response.getErrorMsg();
								}
								handler.sendMessage(msg);
							}
						});
				// The button is disabled and the countdown started as soon as the request is
				// queued, without waiting for its result, so a failed request still locks the
				// button for 60 seconds.
				authCodeBtn.setEnabled(false);
				task = new TimerTask() {

					@Override
					public void run() {
						handler.sendEmptyMessage(TASK_TIME);
					}
				};
				time = 60;
				// Each countdown gets a fresh Timer; the disabled button stops a second one from
				// starting until the tick at 0 re-enables the button and cancels this timer.
				timer = new Timer();
				// A delay of 0 makes the first tick, showing 60 seconds, come at once, then one
				// every 1000 ms.
				timer.schedule(task, 0, 1000);
			} else {
				Toast.makeText(getApplicationContext(),
						resources.getString(R.string.input_number),
						Toast.LENGTH_LONG).show();
			}
		}
	};

	private View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget_password);
		resources = getResources();
		init();
	}

	@Override
	protected void onDestroy() {
		// A countdown still running stops with the screen.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	private void init() {
		TextView titleTV = (TextView) findViewById(R.id.tv_title);
		titleTV.setText("找回密码");
		phoneET = (EditText) findViewById(R.id.phone_forget_pwd);
		passwordET = (EditText) findViewById(R.id.password_forget);
		resetTV = (TextView) findViewById(R.id.reset_pwd_forget);
		if (resetListener == null) {
			LogUtils.logOut("resetListener == null");
		}
		if (resetTV == null) {
			LogUtils.logOut("resetTV == null");
		}
		resetTV.setOnClickListener(resetListener);
		authCodeET = (EditText) findViewById(R.id.auth_code_forget);
		authCodeBtn = (Button) findViewById(R.id.get_validate_code);
		authCodeBtn.setOnClickListener(authCodeListener);
		// 返回键
		findViewById(R.id.iv_finish).setOnClickListener(backListener);
	}

}
