/*
 * Shows the signed-in teacher's QR code in one of two forms, chosen by a radio group, and opens a
 * bottom popup of share targets for a recruit link. onCreate reads the teacher ID and builds
 * coachCode from it. It then checks the group's first button, which fires onCheckedChanged, so a
 * code is drawn at once. onClick serves both the activity's buttons and the popup's. The share
 * button must be clicked first, because that case creates shareUtils and popupWindow, which every
 * share-target case then uses and dismisses.
 */
package com.solmevan.coach.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.solmevan.coach.R;
import com.solmevan.coach.utils.QrCodeShareUtils;
import com.solmevan.coach.utils.Utils;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.zxing.encoding.EncodingHandler;

/**
 * 二维码
 */
public class MyQrCodeActivity extends Activity implements OnClickListener,OnCheckedChangeListener{ 
	private ImageView iv_qrcode;
	QrCodeShareUtils shareUtils;
	/**
	 * Base of the share link. The teacher ID and "&TYPE=2" are appended both when sharing and when
	 * drawing the recruit code, so both encode the same link.
	 */
	private String shareurl = "http://share.example:8090/FUHM/forward/index.html?SALE_ID=";//分享链接
	private String id;
	private String coachCode;
	PopupWindow popupWindow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView; calling it after content is set
		// makes the platform throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myqrcode);
		id=Utils.getUserInfo(this).getTeachers_ID();
		Log.v("LML", "id="+id);
		// The coach payload is the ID with "teacher" appended; for example, ID 15 gives
		// "15teacher".
		coachCode=id+"teacher";
		iv_qrcode=(ImageView) findViewById(R.id.iv_qrcode);
		// The group listener is attached before the first radio button is checked, so that check
		// triggers the first QR render.
		findViewById(R.id.share).setOnClickListener(this);
		((RadioGroup)findViewById(R.id.rg_account)).setOnCheckedChangeListener(this);
		((RadioButton)(((RadioGroup)findViewById(R.id.rg_account)).getChildAt(0))).setChecked(true);
		findViewById(R.id.iv_finish).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_title)).setText("我的二维码");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish:
			finish();
			break;
		case R.id.share://点击分享图标
			// A new QrCodeShareUtils is built each time the popup opens, holding the recruit link
			// and a fixed title; every target case below uses this instance.
			shareUtils=new QrCodeShareUtils(shareurl+id+"&TYPE=2", "学车助手");
			View view = View.inflate(this, R.layout.share_popupwindow, null);
			view.findViewById(R.id.share_dimiss).setOnClickListener(this);
			view.findViewById(R.id.weixin_share).setOnClickListener(this);//微信图标
			view.findViewById(R.id.weixin_friends_share).setOnClickListener(this);//朋友圈图标
			view.findViewById(R.id.qq_share).setOnClickListener(this);//qq图标
			view.findViewById(R.id.sina_share).setOnClickListener(this);
			view.findViewById(R.id.qq_weibo_share).setOnClickListener(this);

			// The true flag makes the full-screen popup focusable. The second
			// setBackgroundDrawable call replaces the transparent background with a translucent
			// black dim.
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.setFocusable(true);
			popupWindow.setAnimationStyle(R.style.AnimBottom);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
			popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.sina_share:
			//微博分享
			IWeiboShareAPI mWeiboShareAPI =  WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
			shareUtils.shareToWb(this,mWeiboShareAPI);
			popupWindow.dismiss();
			break;
		case R.id.qq_weibo_share:
			//qq空间分享
			shareUtils.shareQQZone(this);
			popupWindow.dismiss();
			break;
		case R.id.weixin_share:
			//微信分享
			shareUtils.shareToWx(this,1);
			popupWindow.dismiss();
			break;
		case R.id.weixin_friends_share:
			//朋友圈分享
			shareUtils.shareToWx(this,0);
			
			popupWindow.dismiss();
			break;
		case R.id.qq_share:
			//qq分享
			shareUtils.shareQQ(this);
			popupWindow.dismiss();
			break;
		case R.id.share_dimiss:
			popupWindow.dismiss();
			break;
		}
	}
	
	void showCoachQrCode(){
		try {
			// Encodes the payload with size argument 200. If a WriterException occurs, the stack
			// trace is printed and the previous image stays in place.
			Bitmap qrCode = EncodingHandler.createQRCode(coachCode, 200);
			iv_qrcode.setImageBitmap(qrCode);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	void showRecruitQrCode(){
		try {
			Bitmap qrCode = EncodingHandler.createQRCode(shareurl+id+"&TYPE=2", 200);
			iv_qrcode.setImageBitmap(qrCode);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// rb_yes shows the coach payload and rb_no shows the recruit link; any other id leaves the
		// image unchanged.
		switch (checkedId) {
		case R.id.rb_yes:
			showCoachQrCode();
			break;
		case R.id.rb_no:
			showRecruitQrCode();
			break;

		default:
			break;
		}
	}
}
