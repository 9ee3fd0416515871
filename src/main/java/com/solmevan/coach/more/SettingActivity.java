/*
 * Settings screen: it shows the installed version name and opens the password reset screen. It
 * hands update checks to the Umeng agent and signs the user out. Signing out overwrites the stored
 * user with an empty MyUserInfo, stops JPush, opens LoginActivity and then finishes this screen.
 * mHandler and downLoadNewVersion form a separate path that queues a system download of down_path
 * when a NEW_VERSION message arrives.
 */
package com.solmevan.coach.more;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.login.LoginActivity;
import com.solmevan.coach.utils.Utils;
import com.umeng.update.UmengUpdateAgent;

/**
 * 设置界面
 *
 */
public class SettingActivity extends Activity implements View.OnClickListener{
	protected static final int NEW_VERSION = 1;
	private String version;
	private String versionName;
	private String version_ID;
	private String down_path;
	private String OldversionCode;
	private Handler mHandler =new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case NEW_VERSION:
				Toast.makeText(SettingActivity.this, "version"+version+"version_ID"+version_ID+"down_path"+down_path, Toast.LENGTH_SHORT).show();
				downLoadNewVersion();
				break;

			default:
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		init();
	}
	/** 
	 * 更新到最新版本
	 */
		protected void downLoadNewVersion() {
			 // DownloadManager runs the download as a system service. The id that enqueue returns
			 // is not kept, so this screen cannot track or cancel the download.
			 DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
			 Uri uri = Uri.parse(down_path);
			 DownloadManager.Request request = new DownloadManager.Request(uri);
			 dm.enqueue(request);
	}
		private void init() {
			ImageView iv_finish = (ImageView) findViewById(R.id.iv_finish);
			TextView tv_title =(TextView) findViewById(R.id.tv_title);
			TextView vesion_setting = (TextView) findViewById(R.id.vesion_setting);
			TextView quit_login = (TextView) findViewById(R.id.quit_login);
			try {
				// This reads this app's own package. If the lookup fails, the exception is only
				// logged and versionName stays null.
				PackageInfo packageInfo=getPackageManager().getPackageInfo(getPackageName(), 0);
				// Adding "" turns the value into a string, so a null versionName would become the
				// text "null".
				versionName=packageInfo.versionName+ "";
				OldversionCode=packageInfo.versionCode+ "";
			
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			vesion_setting.setText(versionName);
			tv_title.setText("设置");
			RelativeLayout reset_password_rl = (RelativeLayout) findViewById(R.id.reset_password_rl);
			RelativeLayout new_version_rl = (RelativeLayout) findViewById(R.id.new_version_rl);
			iv_finish.setOnClickListener(this);
			reset_password_rl.setOnClickListener(this);
			new_version_rl.setOnClickListener(this);
			quit_login.setOnClickListener(this);
			

			
			
		}
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.iv_finish:
				finish();
				break;
			case R.id.reset_password_rl:
				
				startActivity(new Intent(this,ResetPasswordActivity.class));
				break;
			case R.id.new_version_rl:
				// Checking for and prompting about a new version are left entirely to the Umeng
				// update agent.
				UmengUpdateAgent.forceUpdate(this);
				break;
				
			case R.id.quit_login:
				quitLogin();
				// finish runs after LoginActivity is started, so Back from the login screen does
				// not come back to settings.
				finish();
				
			}
		}
		private void quitLogin() {
			
			// Saving an empty MyUserInfo replaces the stored user that the other screens read
			// through Utils.getUserInfo.
			Utils.saveUserInfo(SettingActivity.this, new MyUserInfo());
			//停止推送
			try {
				// Any exception from stopPush is swallowed so that sign-out still goes on to the
				// login screen.
				JPushInterface.stopPush(SettingActivity.this);
			} catch (Exception e) {
			}
			
			startActivity(new Intent(SettingActivity.this,LoginActivity.class));
			
		}
}
