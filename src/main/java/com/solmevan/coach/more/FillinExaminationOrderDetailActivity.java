/*
 * Collects a coach's booking details for a chosen slot and posts them to the AppConfig.YY
 * endpoint. The slot arrives as a YyBean in the launching intent, and the name, phone and
 * Teachers_ID come from the stored user info. Each clickable row opens a bottom popup that holds a
 * WheelView filled from a fixed string list. Picking an entry copies it into that row's TextView
 * and closes the popup. Submission reads those TextViews back as request parameters, and the
 * network callback reports the outcome to mHandler, which closes the dialog, shows a toast and
 * decides whether to leave the screen.
 */
package com.solmevan.coach.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.entity.YyBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.AsyncHttpHelp.HttpResponseForNetCallBack;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.Utils;
import com.solmevan.coach.view.WheelView;
import com.solmevan.coach.view.WheelView.OnMyClickListener;
import com.loopj.android.http.RequestParams;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FillinExaminationOrderDetailActivity extends Activity implements
		OnClickListener {
	/**
	 * Message codes handled by mHandler. SUCCESS_ORDER and MSG_ERROR close the screen, while ERROR
	 * and NET_ERROR leave it open so the form can be submitted again.
	 */
	protected static final int ERROR = 2;
	protected static final int NET_ERROR = 3;
	protected static final int SUCCESS_ORDER = 0;
	protected static final int MSG_ERROR = 1;
	private TextView tv_timers;
	private TextView tv_duration;
	private TextView tv_name;
	private TextView tv_phone;
	private TextView tv_kemu;
	private Dialog dialog;// 对话框
	private TextView tv_title;
	private TextView tv_car_num;
	private MyUserInfo userInfo;
	private YyBean yybean;
	/**
	 * Holds whichever wheel popup was opened most recently. Every row stores its popup here, and
	 * MyOnClickListener dismisses through this field.
	 */
	private PopupWindow popupWindow_exam;
	private WheelView wheelview_durtion;
	private PopupWindow popupWindow_car_num;
	private WheelView wheelview_carnum;
	private PopupWindow window_cartype;
	private TextView tv_carType;
	/**
	 * Built while the activity is constructed on the main thread, so messages posted from the
	 * network callback are handled on that thread, where the dialog is dismissed and toasts are
	 * shown.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS_ORDER:
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

				Toast.makeText(FillinExaminationOrderDetailActivity.this,
						"提交成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case MSG_ERROR:
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				// msg.obj carries the server's msg text that submitOrder attached to this message.
				String MSG = (String) msg.obj;
				Toast.makeText(FillinExaminationOrderDetailActivity.this, MSG,
						Toast.LENGTH_SHORT).show();
				finish();
				break;
			case ERROR:
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				Toast.makeText(FillinExaminationOrderDetailActivity.this,
						"json错误", Toast.LENGTH_SHORT).show();
				break;
			case NET_ERROR:
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				Toast.makeText(FillinExaminationOrderDetailActivity.this,
						"网络错误", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}

	};
	private List<String> mListItem;
	private List<String> mListItem_durtion;
	private List<String> mListItem_kemu;
	/**
	 * Choices for the car-count row; the time, duration and subject lists are filled in init.
	 */
	private List<String> mCarNum=Arrays.asList("1","2","3","4","");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_fillinaxam);
		// Precondition: the launching intent must carry extras holding a Serializable YyBean under
		// "value". With no extras, getExtras returns null and this line throws.
		yybean = (YyBean) this.getIntent().getExtras()
				.getSerializable("value");
		userInfo = Utils.getUserInfo(this);
		Log.v("LML", "userInfo=" + userInfo.toString());
		init();
	}

	private void init() {
		dialog = new Dialog(FillinExaminationOrderDetailActivity.this);
		dialog.setTitle("信息提交中...");
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("填写预约信息");
		tv_car_num = (TextView) findViewById(R.id.tv_car_num);
		tv_timers = (TextView) findViewById(R.id.tv_timers);
		tv_duration = (TextView) findViewById(R.id.tv_duration);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_kemu = (TextView) findViewById(R.id.tv_kemu);
		
		tv_name.setText(userInfo.getName());
		tv_phone.setText(userInfo.getPhone());
		// The time row starts with the slot's start time; the other rows keep their layout text
		// until a wheel pick replaces it.
		tv_timers.setText(yybean.getSTARTTIME());
		findViewById(R.id.tv_submit).setOnClickListener(this);
		findViewById(R.id.iv_finish).setOnClickListener(this);
		findViewById(R.id.rl_timers).setOnClickListener(this);
		findViewById(R.id.rl_duration).setOnClickListener(this);
		findViewById(R.id.rl_car_number).setOnClickListener(this);
		findViewById(R.id.rl_kemu).setOnClickListener(this);
		
		// Half-hour steps from 08:00 to 15:00 for the time wheel; the durations below run from 0.5
		// to 4.0 in steps of 0.5.
		mListItem= Arrays
				.asList("08:00", "08:30", "09:00", "09:30", "10:00", "10:30",
						"11:00", "11:30", "12:00", "12:30", "13:00", "13:30",
						"14:00", "14:30",
						"15:00", "");
		mListItem_durtion=Arrays.asList("0.5", "1.0", "1.5", "2.0", "2.5",
				"3.0","3.5", "4.0", "");
		mListItem_kemu=Arrays.asList("科二","科三","");
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Each of the four wheel rows follows the same steps: inflate popo_wheel, fill its
		// WheelView, bind a MyOnClickListener to the row's TextView, then show a full-width popup
		// at the bottom of ll_main.
		case R.id.rl_timers:
			View view=View.inflate(FillinExaminationOrderDetailActivity.this, R.layout.popo_wheel, null);
			WheelView wheelview = (WheelView) view.findViewById(R.id.wheelview);
			wheelview.setOffset(2);
			wheelview.setItems(mListItem);
			wheelview.setSelection(1);
	        MyOnClickListener myOnClickListener = new MyOnClickListener(tv_timers);
	        wheelview.setMyOnClick(myOnClickListener);
	        popupWindow_exam = new PopupWindow(view,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	        // A background drawable is set together with outside-touchable so that a tap outside
	        // the popup dismisses it.
	        popupWindow_exam.setOutsideTouchable(true);
	        popupWindow_exam.setBackgroundDrawable(new BitmapDrawable());
	        popupWindow_exam.showAtLocation(findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			
			break;
		case R.id.rl_duration:
			View view_durtion=View.inflate(FillinExaminationOrderDetailActivity.this, R.layout.popo_wheel, null);
			wheelview_durtion = (WheelView) view_durtion.findViewById(R.id.wheelview);
			wheelview_durtion.setOffset(2);
			wheelview_durtion.setItems(mListItem_durtion);
			wheelview_durtion.setSelection(1);
	        MyOnClickListener myOnClickListener_durtion = new MyOnClickListener(tv_duration);
	        wheelview_durtion.setMyOnClick(myOnClickListener_durtion);
	        popupWindow_exam = new PopupWindow(view_durtion,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	        popupWindow_exam.setOutsideTouchable(true);
	        popupWindow_exam.setBackgroundDrawable(new BitmapDrawable());
	        popupWindow_exam.showAtLocation(findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
			
		case R.id.rl_car_number:
			View view_carnum=View.inflate(FillinExaminationOrderDetailActivity.this, R.layout.popo_wheel, null);
			wheelview_carnum = (WheelView) view_carnum.findViewById(R.id.wheelview);
			wheelview_carnum.setOffset(2);
			wheelview_carnum.setItems(mCarNum);
			wheelview_carnum.setSelection(1);
	        MyOnClickListener myOnClickListener_carnum = new MyOnClickListener(tv_car_num);
			wheelview_carnum.setMyOnClick(myOnClickListener_carnum);
	        popupWindow_exam = new PopupWindow(view_carnum,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	        popupWindow_exam.setOutsideTouchable(true);
	        popupWindow_exam.setBackgroundDrawable(new BitmapDrawable());
	        popupWindow_exam.showAtLocation(findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			
			break;
		case R.id.rl_kemu:
			View view_kemu=View.inflate(FillinExaminationOrderDetailActivity.this, R.layout.popo_wheel, null);
			WheelView wheelview_kemu = (WheelView) view_kemu.findViewById(R.id.wheelview);
			wheelview_kemu.setOffset(2);
			wheelview_kemu.setItems(mListItem_kemu);
			// The subject wheel starts at selection 0, while the other three wheels start at 1.
			wheelview_kemu.setSelection(0);
			MyOnClickListener myOnClickListener_kemu = new MyOnClickListener(tv_kemu);
			wheelview_kemu.setMyOnClick(myOnClickListener_kemu);
	        popupWindow_exam = new PopupWindow(view_kemu,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	        popupWindow_exam.setOutsideTouchable(true);
	        popupWindow_exam.setBackgroundDrawable(new BitmapDrawable());
	        popupWindow_exam.showAtLocation(findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
			
		case R.id.tv_submit:
			submitOrder();
			break;
		case R.id.iv_finish:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Each field is sent as its TextView's current text, so a row never picked sends whatever it
	 * already shows. For example, picking 1.5 on the duration wheel sends SJ=1.5.
	 */
	private void submitOrder() {
		
		// Shown here and dismissed only by mHandler, so each callback path below posts exactly one
		// message.
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("TIME", tv_timers.getText().toString());
		params.put("SJ", tv_duration.getText().toString());
		params.put("SL", tv_car_num.getText().toString());
		params.put("Memo", tv_kemu.getText().toString());
		params.put("SJB_ID", yybean.getSJB_ID());
		params.put("Teachers_ID", userInfo.getTeachers_ID());
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.YY, params,
				new HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(
							ResponseForNet response) {
						if (response.getResponseStatus() == ResponseForNet.OK) {
							try {
								JSONObject jsonObject = new JSONObject(response
										.getResponseJSON());
								// optBoolean gives false when result is missing, so that reply is
								// treated as a refusal and its msg is shown before the screen
								// closes.
								boolean result = jsonObject
										.optBoolean("result");
								if (result) {
									Log.v("LML", "jsonObject="
											+ jsonObject.toString());
									mHandler.obtainMessage(SUCCESS_ORDER)
											.sendToTarget();
								} else {
									String MSG = jsonObject.optString("msg");
									mHandler.obtainMessage(MSG_ERROR, MSG)
											.sendToTarget();
									Log.v("LML", "MSG=" + MSG);
								}
							} catch (JSONException e) {
								Log.v("LML", "json解析错误");
								mHandler.obtainMessage(ERROR).sendToTarget();
								e.printStackTrace();
							}
						} else {
							mHandler.obtainMessage(NET_ERROR).sendToTarget();
							Log.v("LML", "网络错误");
						}
					}

				});
	}
	 /**
	  * Binds one wheel to the TextView it fills. A pick sets the text and closes the popup held in
	  * popupWindow_exam, which is the one just opened because each row click replaces that field.
	  */
	 class MyOnClickListener implements OnMyClickListener{
		private TextView view;
		
		public MyOnClickListener(TextView view) {
			this.view=view;
		}

		@Override
		public void onMyOnClick(String content) {
			view.setText(content);
			popupWindow_exam.dismiss();
		}
	}

}
