/*
 * Shows one student's detail screen. onCreate reads the student ID and name from the launching
 * Intent, binds the views, then requests the detail. The network callback parses the reply into
 * studentBean and posts SUCCESS_LOAD or FAIL_LOAD to mHandler. The handler then either fills the
 * views through setUP or shows a busy toast. The call and message buttons read studentBean, so
 * they only act after a load has succeeded, while the chat button uses just the ID and name from
 * the Intent.
 */
package com.solmevan.coach.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.StudentsListAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.app.AppContext;
import com.solmevan.coach.entity.StudentBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.DialogUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentsDetailActivity extends Activity implements
		View.OnClickListener {

	private TextView tv_name;
	private TextView tv_attendance;
	private TextView tv_phone;
	private TextView tv_start_time;
	private ImageView iv_type_c;
	private TextView call_phone;
	private TextView call_message;
	private ImageView iv_header;
	private ImageView iv_finish;
	private TextView tv_title;

	private String students_ID;
	private String students_Name;
	/**
	 * Null until a load succeeds; the buttons are clickable before then, so every reader checks it
	 * first.
	 */
	private StudentBean studentBean;
	protected static final int SUCCESS_LOAD = 0;
	protected static final int FAIL_LOAD = 1;
	/**
	 * Every load outcome is posted here, so setUP and the toast run on the thread that created the
	 * handler, whatever thread the HTTP callback runs on.
	 */
	private Handler mHandler = new Handler() {
		private StudentsListAdapter adapter;

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS_LOAD:
				setUP();
				break;
			case FAIL_LOAD:
				Toast.makeText(StudentsDetailActivity.this, "服务器忙",
						Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		};
	};
	private ImageLoader imageLoader;

	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to be called before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_students_detail);
		// The launching Intent must carry extras. A missing Students_ID key gives null, which
		// skips the request and goes straight to the busy toast.
		students_ID = getIntent().getExtras().getString("Students_ID");
		students_Name = getIntent().getExtras().getString("Students_Name");
		imageLoader = AppContext.getImageLoader();
		// init runs before initData so the views are bound before any response can be rendered.
		init();
		if (students_ID != null) {
			initData();
		} else {
			mHandler.obtainMessage(FAIL_LOAD).sendToTarget();
		}
	}

	// 更新界面
	protected void setUP() {
		// Only reached from SUCCESS_LOAD, so studentBean is set here. The face image path is
		// appended to the AppConfig.img prefix.
		imageLoader.displayImage(AppConfig.img + studentBean.getFaceImg(),
				iv_header);
		tv_name.setText(studentBean.getName());
		// A null or empty leave value shows as 0%; any other string from the server is shown
		// unchanged.
		tv_attendance
				.setText(TextUtils.isEmpty(studentBean.getStudentsLeave()) ? "0%"
						: studentBean.getStudentsLeave());
		tv_phone.setText(studentBean.getPhone());
		tv_start_time.setText(studentBean.getSignUpDate());
		// Only the exact string C1 picks the c1 icon; any other car type, including null, falls
		// back to c2.
		iv_type_c.setBackgroundResource("C1".equals(studentBean.getCarType()) ? R.drawable.c1
				: R.drawable.c2);
	}

	/**
	 * 按学员ID向服务器请求学员详情
	 */
	private void initData() {
		RequestParams params = new RequestParams();
		// The request parameter uses the same Students_ID key as the Intent extra.
		params.put("Students_ID", students_ID);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.stu_Detail, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {
					@Override
					public void OnResponseCallback(ResponseForNet response) {
						if (response.getResponseStatus() == ResponseForNet.OK) {
							try {
								JSONObject jsonObject = new JSONObject(response
										.getResponseJSON());
								Log.v("LML", "jsonObject"
										+ jsonObject.toString());
								String result = jsonObject.getString("result");
								// result is compared as the string true. A missing result key
								// makes getString throw JSONException, which lands in the catch
								// and also reports FAIL_LOAD.
								if ("true".equals(result)) {
									// 返回顶级json对象的result是true
									JSONArray jsonArray = jsonObject
											.getJSONArray("varList");
									// 获取varList对应的json数组
									if (jsonArray.length() == 0) {
										// 返回的varList为空
										mHandler.obtainMessage(FAIL_LOAD)
												.sendToTarget();
									} else {
										// varList不为空 用Gson解析
										Gson gson = new Gson();
										Type type = new TypeToken<List<StudentBean>>() {
										}.getType();
										// Gson parses the whole varList, but only the first
										// element is kept; with two students returned, only index
										// 0 is shown.
										List<StudentBean> list = gson.fromJson(
												jsonArray.toString(), type);
										studentBean = list.get(0);
										mHandler.obtainMessage(SUCCESS_LOAD)
												.sendToTarget();
									}
								} else {
									// 返回该请求解析的result是false
									mHandler.obtainMessage(FAIL_LOAD)
											.sendToTarget();
								}
							} catch (JSONException e) {
								// A malformed body, a missing key or a varList that is not an
								// array all end here and give the same busy toast as a server
								// failure.
								Log.v("LML", "解析错误");
								mHandler.obtainMessage(FAIL_LOAD)
										.sendToTarget();
								e.printStackTrace();
							}
						} else {
							// A non-OK status skips parsing entirely and reports failure.
							mHandler.obtainMessage(FAIL_LOAD).sendToTarget();
						}
					}
				});
	}

	private void init() {
		iv_finish = (ImageView) findViewById(R.id.iv_finish);
		iv_header = (ImageView) findViewById(R.id.iv_header);
		iv_type_c = (ImageView) findViewById(R.id.iv_type_c);
		call_phone = (TextView) findViewById(R.id.call_phone);
		call_message = (TextView) findViewById(R.id.call_message);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("学员详情");
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_attendance = (TextView) findViewById(R.id.tv_attendance);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);

		findViewById(R.id.tv_ry_online).setOnClickListener(this);
		iv_finish.setOnClickListener(this);
		call_message.setOnClickListener(this);
		call_phone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_phone:
			// Before the detail has loaded, or after it failed, there is no number yet.
			if (studentBean != null && !TextUtils.isEmpty(studentBean.getPhone())) {
				// The number is dialled only after the user confirms the dialog. ACTION_CALL
				// places the call directly, which needs the CALL_PHONE permission.
				DialogUtils.showMyDialog(this,
						("是否拨打电话 " + studentBean.getPhone()),
						new DialogUtils.DialogCallBack() {
							@Override
							public void confirmEvent() {
								Intent intent = new Intent(
										Intent.ACTION_CALL, Uri
												.parse("tel:"
														+ studentBean
																.getPhone()));
								startActivity(intent);
							}
						});
			}
			break;
		case R.id.call_message:
			if (studentBean != null) {
				// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the student;
				// nothing is sent until the user sends it.
				Uri smsToUri = Uri.parse("smsto:" + studentBean.getPhone());
				Intent mIntent = new Intent(Intent.ACTION_SENDTO,
						smsToUri);
				startActivity(mIntent);
			}
			break;
		case R.id.iv_finish:
			finish();
			break;
		case R.id.tv_ry_online:
			// Opens a private RongIM conversation with the student ID as target and also passes
			// the name from the Intent, so it works even if the detail never loaded.
			RongIM.getInstance().startConversation(this,
					Conversation.ConversationType.PRIVATE, students_ID, students_Name);// 第二个参数是传入私聊会话类型，第三个参数为targetId目标Id是userId
			break;
		}
	}

}
