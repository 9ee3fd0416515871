/*
 * Lets the signed-in user set a new password. onCreate loads the stored user. On a tap, a
 * non-blank entry is hashed with MD5Utils and sent along with the user's phone number. The
 * response callback only posts SUCCESS or FAIL to mHandler. On success the handler logs in again
 * with the same phone and hash and then closes the screen. MD5password is the field that carries
 * the hash from resetPass to the handler.
 */
package com.solmevan.coach.more;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.LoginUtils;
import com.solmevan.coach.utils.MD5Utils;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码界面
 *
 */
public class ResetPasswordActivity extends Activity implements View.OnClickListener{
	private MyUserInfo userInfo;
	private EditText password_reset;
	protected static final int SUCCESS = 0;
	protected static final int FAIL = 1;
	private String MD5password;
	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates the
	 * activity, so the toasts and the re-login run on the UI thread.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			case SUCCESS:
				Toast.makeText(ResetPasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
				//重新登录用新密码
				LoginUtils loginUtils=new LoginUtils(ResetPasswordActivity.this);
				// This reuses the hash that resetPass stored before sending, so the new login uses
				// exactly the password the server accepted.
				loginUtils.login(userInfo.getPhone(), MD5password);
				finish();
				break;
			case FAIL:
				Toast.makeText(ResetPasswordActivity.this, "服务器忙，稍后再试", Toast.LENGTH_SHORT).show();
				
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		// The user is read once here; resetPass and the handler both take the phone number from
		// this copy.
		userInfo = Utils.getUserInfo(this);
		init();
	}
	private void init() {
		ImageView iv_finish =(ImageView) findViewById(R.id.iv_finish);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("重置密码");
		password_reset = (EditText) findViewById(R.id.password_reset);
		TextView reset_pwd_reset= (TextView) findViewById(R.id.reset_pwd_reset);
		iv_finish.setOnClickListener(this);
		reset_pwd_reset.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_finish:
			finish();
			break;
		case R.id.reset_pwd_reset:
			String pass=password_reset.getText().toString().trim();
			// The text is trimmed first, so an entry of only spaces counts as empty and no request
			// is sent.
			if(TextUtils.isEmpty(pass)){
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			}else{
				resetPass();
			}
			break;
		}
	}
	private void resetPass() {
		RequestParams params=new RequestParams();
		params.add("Phone", userInfo.getPhone());
		 // The hash is taken from the same trimmed text that passed the empty check, so leading
		 // and trailing spaces are never part of the password.
		 MD5password = MD5Utils.getMessageDigest(password_reset.getText().toString().trim());
		params.add("PWD", MD5password);
		
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.resetPass, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {
			
			@Override
			public void OnResponseCallback(ResponseForNet response) {
				if(response.getResponseStatus() == ResponseForNet.OK){
					try {
						JSONObject jsonObject=new JSONObject(response.getResponseJSON());
						// getString throws when "result" is missing, and the catch block turns
						// that into FAIL. Any value other than the text "true" also counts as
						// failure.
						String result=jsonObject.getString("result");
						if("true".equals(result)){
							mHandler.obtainMessage(SUCCESS).sendToTarget();
						}else{
							mHandler.obtainMessage(FAIL).sendToTarget();
						}
					} catch (JSONException e) {
						mHandler.obtainMessage(FAIL).sendToTarget();
						e.printStackTrace();
					}
				}else{
					mHandler.obtainMessage(FAIL).sendToTarget();
				}
				
			}
		});
		
	}
}
