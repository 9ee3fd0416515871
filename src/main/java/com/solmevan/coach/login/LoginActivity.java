/*
 * Runs the login screen, which validates the phone number and password, hashes the password with
 * MD5Utils and posts both to AppConfig.login. The async callback parses the reply. On success it
 * stores the token and user info, posts MY_LOGIN_SUCCESS to the handler and starts MainActivity.
 * The handler then sets the result, resumes JPush if it was stopped, registers the teacher ID as
 * the push alias and finishes this screen. Every failure path overwrites the stored user info with
 * a blank MyUserInfo and shows a toast; the progress dialog is dismissed on all of them.
 */
package com.solmevan.coach.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.app.GolbalCode;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.entity.ResponseBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.main.MainActivity;
import com.solmevan.coach.utils.JpushUtils;
import com.solmevan.coach.utils.LogUtils;
import com.solmevan.coach.utils.MD5Utils;
import com.solmevan.coach.utils.ToolUtils;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
@SuppressLint("HandlerLeak") public class LoginActivity extends Activity implements View.OnClickListener {
	/**
	 * Request and result codes for this screen; REGISTER_CODE is the request code passed when
	 * opening ForgetPasswordActivity.
	 */
	protected static final int LOGIN_SUCCESS = 101;
	protected static final int LOGIN_FAILURE = 102;
	protected static final int REGISTER_CODE = 103;
	protected static final int REGISTER_SUCCESS = 104;
	/**
	 * Stays -1 when there is no intent; becomes the "request_code" extra, or -2 when the intent
	 * lacks that extra.
	 */
	private int requestCode = -1;
	private LinearLayout backLL;
	private TextView loginBtn;
	private EditText phoneET;
	private EditText passwordET;
	private JpushUtils jpushUtils;
	private TextView forgetPasswordTV;
	/**
	 * Progress dialog shown while the login request is pending; login() creates a new one only
	 * when none is showing, so repeated taps do not stack dialogs.
	 */
	private ProgressDialog releaseDialog;
	/**
	 * Holds the MD5 digest rather than the typed text; kept as a field so the async callback can
	 * write it into the saved user info.
	 */
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		// Built with the application context; the handler later uses it to set the push alias.
		this.jpushUtils = new JpushUtils(this.getApplicationContext());
		Intent intent = this.getIntent();
		if (intent != null) {
			this.requestCode = intent.getIntExtra("request_code", -2);
		}
		this.init();
	}

	/**
	 *  初始化控件数据
	 */
	private void init() {
		((TextView) this.findViewById(R.id.tv_title)).setText("用户登录");
		// INVISIBLE hides the close icon but keeps its space in the title bar layout.
		this.findViewById(R.id.iv_finish).setVisibility(View.INVISIBLE);
		this.findViewById(R.id.loginBtn).setOnClickListener(this);
		this.findViewById(R.id.forgetPasswordTV).setOnClickListener(this);
		this.phoneET = (EditText) this.findViewById(R.id.phoneET);
		this.passwordET = (EditText) this.findViewById(R.id.passwordET);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the whole process with System.exit(0), so the later super call is never
		// reached for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取登录
	 */
	private void login() {
		String phone = this.phoneET.getText().toString();
		// The password is trimmed and hashed before the validation checks below, so only the
		// digest is ever sent.
		this.password = MD5Utils.getMessageDigest(this.passwordET.getText().toString().trim());
		// Checks run in order: empty phone, then phone format via Utils.isMobileNO, then password;
		// the first failure shows its toast and no request is sent.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this.getApplication(), "请输入您的手机号", Toast.LENGTH_SHORT).show();
		} else if (!Utils.isMobileNO(phone)) {
			Toast.makeText(this.getApplication(), "格式不正确，请重新输入您的手机号", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(this.password)) {
			Toast.makeText(this.getApplication(), "请输入您的密码", Toast.LENGTH_SHORT).show();
		} else {
			if ((this.releaseDialog == null) || !this.releaseDialog.isShowing()) {
				this.releaseDialog = ProgressDialog.show(this, null, this.getResources().getString(R.string.logining));
			}
			RequestParams params = new RequestParams();
			params.put("Phone", phone);
			params.put("PWD", this.password);
			AsyncHttpHelp.doHttpRequestForNet(AppConfig.login, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {
				@Override
				public void OnResponseCallback(ResponseForNet response) {
					if (response.getResponseStatus() == ResponseForNet.OK) {
						try {
							JSONObject jsonObject = new JSONObject(response.getResponseJSON());
							// optBoolean yields false when "result" is missing, so a reply without
							// it takes the failure branch.
							boolean result = jsonObject.optBoolean("result");
							if (result) {
								// getJSONObject/getString throw if "pd" or "Token" is absent; the
								// catch below then shows the failure toast and nothing is saved.
								String token = jsonObject.getJSONObject("pd").getString("Token");
								new ToolUtils().setToken(LoginActivity.this, token);
								Gson gson = new Gson();
								ResponseBean entry = gson.fromJson(response.getResponseJSON(), ResponseBean.class);
								if (entry.getInfo() != null) {
									MyUserInfo info = entry.getInfo();
									LogUtils.logOut("info = " + info);
									info.setLogin(true);
									// Overwrites the server-sent PWD with the local digest before
									// saving.
									info.setPWD(password);
									Utils.saveUserInfo(LoginActivity.this, info);
									// Reads the saved info back only to log it; the result is not
									// used further.
									final MyUserInfo getInfo = Utils.getUserInfo(LoginActivity.this);
									if (getInfo != null) {
										LogUtils.logOut("getInfo = " + getInfo.toString());
									} else {
										LogUtils.logOut("getInfo == null");
									}
								}
								// The handler finishes this screen; MainActivity is started right
								// after, from the same callback.
								LoginActivity.this.handler.sendEmptyMessage(GolbalCode.MY_LOGIN_SUCCESS);
								LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class));
							} else {
								// A rejected login overwrites any stored user info with a freshly
								// constructed MyUserInfo.
								MyUserInfo info = new MyUserInfo();
								Utils.saveUserInfo(LoginActivity.this, info);
								Toast.makeText(LoginActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							Toast.makeText(LoginActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					} else {
						MyUserInfo info = new MyUserInfo();
						Utils.saveUserInfo(LoginActivity.this, info);
						Toast.makeText(LoginActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
					}
					// Runs after every branch, including the JSON error path, so the dialog never
					// stays up after a reply.
					LoginActivity.this.releaseDialog.dismiss();
				}
			});
		}
	}

	@Override
	public void onClick(View arg0) {
		Intent intent;
		switch (arg0.getId()) {
			case R.id.loginBtn:
				this.login();
				break;
			case R.id.forgetPasswordTV:
				intent = new Intent(this, ForgetPasswordActivity.class);
				this.startActivityForResult(intent, LoginActivity.REGISTER_CODE);
				break;
			default:
				break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 登录成功
				case GolbalCode.MY_LOGIN_SUCCESS:
					// Reports MY_LOGIN_SUCCESS as the result code to whichever screen started this
					// one.
					LoginActivity.this.setResult(GolbalCode.MY_LOGIN_SUCCESS);
					// 推送已停止时恢复推送
					if (JPushInterface.isPushStopped(LoginActivity.this)) {
						JPushInterface.resumePush(LoginActivity.this);
					}
					// Reads the info saved by the login callback; when Teachers_ID is null, no
					// alias is registered.
					MyUserInfo userInfo = Utils.getUserInfo(LoginActivity.this);
					String alias = userInfo.getTeachers_ID();
					Log.v("JPush", " setAlias id= " + alias);
					if (alias != null) {
						LoginActivity.this.jpushUtils.setAlias(alias);
					}
					LoginActivity.this.finish();
					break;
				default:
					break;
			}
		}
	};

}
