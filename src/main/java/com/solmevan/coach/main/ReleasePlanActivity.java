/*
 * Lets a teacher publish or change the morning, afternoon and evening course slots for one day and
 * posts them to the server. onCreate builds the views, then reads the date and any existing
 * courses from the launching Intent. recordOrderIds keeps the order ID of each slot that already
 * has students, and setUp checks and shows the matching slots. Checkbox changes toggle each slot's
 * KK flag and panel, and the plus and minus buttons keep each slot's student count between 1 and
 * 10. Publishing turns the three slots into a JSON list, and the HTTP callback hands its outcome
 * to mHandler, which closes the dialog and either finishes with a refresh result or shows a toast.
 */
package com.solmevan.coach.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.app.GolbalCode;
import com.solmevan.coach.entity.CourseBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.ToolUtils;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleasePlanActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private TextView day_tv;
	private LinearLayout ll_morning, ll_afternoon, ll_ninght;
	private String timeString;
	private TextView sutdent_count_morning, sutdent_count_afternoon,
			sutdent_count_ninght;
	/**
	 * Copies of the shown counts; onClick re-reads each one from its text view before changing it,
	 * so the text view is what holds the real value.
	 */
	private int current_student_count_night, current_student_count_morning,
			current_student_count_afternoon;
	private CheckBox cb_am, cb_af, cb_night;
	private String teacherID;
	private TextView weekday_tv;
	/**
	 * Courses passed in under "orderlist"; when the caller sent none this is null, and all three
	 * slots start hidden.
	 */
	private List<CourseBean> oldList;
	/**
	 * What codes of the messages the release callback posts to mHandler.
	 */
	protected static final int SUCCESS_SEND = 0;
	protected static final int ERROR_MSG = 1;
	protected static final int ERROR_NET = 2;
	private String placesaddress;
	/**
	 * One bean per slot, matching TimeCate_ID 0, 1 and 2; its KK field records whether the slot is
	 * selected (1) or not (0), and releasePlan replaces each with a new bean when it builds the
	 * request.
	 */
	private CourseBean morning_bean, afternoon_bean, ninght_bean;
	private ArrayList<CourseBean> plan_list;// 传给服务器的list
	private ProgressDialog dialog;
	/**
	 * Order IDs of slots that already had students; releasePlan attaches them to the outgoing
	 * beans, and a slot with one is still sent after being unchecked, with zero students.
	 */
	private String morning_order_ID, afternoon_order_ID, night_order_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView adds content, which is
		// why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_plan);
		// Views must exist before setUp runs below, because setUp checks boxes and fills the count
		// text views.
		initWidget();
		Intent intent = getIntent();
		timeString = intent.getStringExtra("time");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// If the date string does not parse, the stack trace is printed and the weekday label
			// keeps its layout text.
			weekday_tv.setText(ToolUtils.getWeekOfDate(sdf.parse(timeString)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		day_tv.setText(timeString);
		Log.v("LML", "timeString = " + timeString);
		oldList = (List<CourseBean>) intent.getSerializableExtra("orderlist");
		if (oldList != null) {
			// Order IDs are read from the raw list before setUp, which then makes these same list
			// entries the slot beans.
			recordOrderIds(oldList);
		}
		Log.v("LML", "oldList = " + oldList);
		if (oldList != null) {
			setUp(oldList);
		}

	}

	// 记录已有课程的订单ID
	private void recordOrderIds(List<CourseBean> oldList) {
		// When two entries share a TimeCate_ID, the later one's order ID wins; entries with empty
		// CurrentStudents leave the ID unset, and other category values are ignored.
		for (CourseBean courseBean : oldList) {
			switch (courseBean.getTimeCate_ID()) {
			case 0:
				if (!TextUtils.isEmpty(courseBean.getCurrentStudents())) {
					morning_order_ID = courseBean.getOrder_ID();
				}
				break;
			case 1:
				if (!TextUtils.isEmpty(courseBean.getCurrentStudents())) {
					afternoon_order_ID = courseBean.getOrder_ID();
				}
				break;
			case 2:
				if (!TextUtils.isEmpty(courseBean.getCurrentStudents())) {
					night_order_ID = courseBean.getOrder_ID();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 使用已有数据设置view
	 * 
	 * @param courseList
	 */
	private void setUp(List<CourseBean> courseList) {
		// Each entry becomes the bean for its slot, so later toggles and releasePlan read and
		// change these same objects; categories other than 0 to 2 are skipped.
		for (CourseBean courseBean : courseList) {
			switch (courseBean.getTimeCate_ID()) {
			case 0:
				morning_bean = courseBean;
				setPlanView(morning_bean);
				Log.v("LML", "morning_bean = " + morning_bean.toString());
				break;
			case 1:
				afternoon_bean = courseBean;
				setPlanView(afternoon_bean);
				Log.v("LML", "afternoon_bean = " + afternoon_bean.toString());
				break;
			case 2:
				ninght_bean = courseBean;
				setPlanView(ninght_bean);
				Log.v("LML", "ninght_bean = " + ninght_bean.toString());
				break;
			default:
				break;
			}
		}
	}

	private void setPlanView(CourseBean bean) {
		// KK is set through the slot field, not the argument, which works because setUp assigns
		// that field just before the call. The listeners are already registered, so if the box was
		// unchecked, setChecked(true) also runs onCheckedChanged, which sets KK and visibility
		// again.
		switch (bean.getTimeCate_ID()) {
		case 0:
			ll_morning.setVisibility(View.VISIBLE);
			morning_bean.setKK(1);
			cb_am.setChecked(true);
			sutdent_count_morning.setText(bean.getTotalStudents() + "");
			break;
		case 1:
			afternoon_bean.setKK(1);
			ll_afternoon.setVisibility(View.VISIBLE);
			cb_af.setChecked(true);
			sutdent_count_afternoon.setText(bean.getTotalStudents() + "");
			break;
		case 2:
			ninght_bean.setKK(1);
			ll_ninght.setVisibility(View.VISIBLE);
			cb_night.setChecked(true);
			sutdent_count_ninght.setText(bean.getTotalStudents() + "");
			break;
		default:
			break;
		}
	}

	private void initWidget() {
		// Empty beans give each slot a non-null target for onCheckedChanged and releasePlan even
		// when no existing courses arrive.
		dialog = new ProgressDialog(this);
		dialog.setMessage("loading...");
		morning_bean = new CourseBean();
		afternoon_bean = new CourseBean();
		ninght_bean = new CourseBean();
		teacherID = Utils.getUserInfo(this).getTeachers_ID();
		placesaddress = Utils.getUserInfo(this).getPlacesaddress();
		day_tv = (TextView) findViewById(R.id.day_tv);
		weekday_tv = (TextView) findViewById(R.id.tv_title);
		TextView place_tv_am = (TextView) findViewById(R.id.place_tv_am);
		TextView place_tv_af = (TextView) findViewById(R.id.place_tv_af);
		TextView place_tv_ninght = (TextView) findViewById(R.id.place_tv_ninght);

		place_tv_am.setText(placesaddress);
		place_tv_af.setText(placesaddress);
		place_tv_ninght.setText(placesaddress);

		ll_morning = (LinearLayout) findViewById(R.id.ll_morning);
		ll_afternoon = (LinearLayout) findViewById(R.id.ll_afternoon);
		ll_ninght = (LinearLayout) findViewById(R.id.ll_ninght);
		// All slot panels start hidden; only checking a box or setUp shows them.
		ll_morning.setVisibility(View.GONE);
		ll_afternoon.setVisibility(View.GONE);
		ll_ninght.setVisibility(View.GONE);
		cb_am = (CheckBox) findViewById(R.id.cb_am);
		cb_af = (CheckBox) findViewById(R.id.cb_af);
		cb_night = (CheckBox) findViewById(R.id.cb_night);
		cb_am.setOnCheckedChangeListener(this);
		cb_af.setOnCheckedChangeListener(this);
		cb_night.setOnCheckedChangeListener(this);
		findViewById(R.id.delete_iv_morning).setOnClickListener(this);
		findViewById(R.id.add_iv_morning).setOnClickListener(this);
		findViewById(R.id.delete_iv_afternoon).setOnClickListener(this);
		findViewById(R.id.add_iv_afternoon).setOnClickListener(this);
		findViewById(R.id.delete_iv_ninght).setOnClickListener(this);
		findViewById(R.id.add_iv_ninght).setOnClickListener(this);
		TextView tv_save = (TextView) findViewById(R.id.tv_save);
		tv_save.setText("发布");
		tv_save.setVisibility(View.VISIBLE);
		tv_save.setOnClickListener(this);
		findViewById(R.id.iv_finish).setOnClickListener(this);

		sutdent_count_ninght = (TextView) findViewById(R.id.sutdent_count_ninght);
		sutdent_count_morning = (TextView) findViewById(R.id.sutdent_count_morning);
		sutdent_count_afternoon = (TextView) findViewById(R.id.sutdent_count_afternoon);
		// 先目前有多少个人
		current_student_count_night = Integer.parseInt(sutdent_count_ninght
				.getText().toString());
		current_student_count_afternoon = Integer
				.parseInt(sutdent_count_afternoon.getText().toString());
		current_student_count_morning = Integer
				.parseInt(sutdent_count_morning.getText().toString());
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.iv_finish:// 关闭当前界面
			// Closing sets the same result code as a successful publish, so the caller gets it
			// even when nothing was sent.
			setResult(GolbalCode.COURSE_REFERSH_SUCCESS);
			finish();
			break;
		case R.id.add_iv_morning:// 上午课程人数+1
			current_student_count_morning = Integer
					.parseInt(sutdent_count_morning.getText().toString());
			current_student_count_morning++;
			// Caps the count at 10: from 10 the increment gives 11, which is set back to 10.
			if (current_student_count_morning > 10) {
				current_student_count_morning = 10;
			}
			sutdent_count_morning.setText(current_student_count_morning + "");
			break;
		case R.id.delete_iv_morning:// 上午课程人数-1
			current_student_count_morning = Integer
					.parseInt(sutdent_count_morning.getText().toString());
			Log.v("LML",
					"before - current_student_count_morning="
							+ current_student_count_morning);
			current_student_count_morning--;
			// min_m is 1, so the count never goes below 1: from 2 it becomes 1 and stays, from 1
			// it drops to 0 and is set back to 1.
			if (current_student_count_morning <= min_m) {
				current_student_count_morning = 1;
			}
			Log.v("LML",
					"before - current_student_count_morning="
							+ current_student_count_morning);
			sutdent_count_morning.setText(current_student_count_morning + "");
			break;
		case R.id.add_iv_afternoon:// 下午课程人数+1
			current_student_count_afternoon = Integer
					.parseInt(sutdent_count_afternoon.getText().toString());
			current_student_count_afternoon++;
			// The afternoon and evening buttons keep the same 1 to 10 range, using min_a and min_n
			// as their floors.
			if (current_student_count_afternoon > 10) {
				current_student_count_afternoon = 10;
			}
			sutdent_count_afternoon.setText(current_student_count_afternoon
					+ "");
			break;
		case R.id.delete_iv_afternoon:// 下午课程人数-1
			current_student_count_afternoon = Integer
					.parseInt(sutdent_count_afternoon.getText().toString());
			current_student_count_afternoon--;
			if (current_student_count_afternoon <= min_a) {
				current_student_count_afternoon = 1;
			}
			sutdent_count_afternoon.setText(current_student_count_afternoon
					+ "");
			break;
		case R.id.add_iv_ninght:// 晚上课程人数+1
			current_student_count_night = Integer.parseInt(sutdent_count_ninght
					.getText().toString());
			current_student_count_night++;
			if (current_student_count_night > 10) {
				current_student_count_night = 10;
			}
			sutdent_count_ninght
					.setText(current_student_count_night + "");
			break;
		case R.id.delete_iv_ninght:// 晚上课程人数-1
			current_student_count_night = Integer
					.parseInt(sutdent_count_ninght.getText().toString());
			current_student_count_night--;
			if (current_student_count_night <= min_n) {
				current_student_count_night = 1;
			}
			sutdent_count_ninght
					.setText(current_student_count_night + "");
			break;
		case R.id.tv_save:
			releasePlan();
			break;
		default:
			break;
		}
	}

	/**
	 * 发布计划
	 */
	private void releasePlan() {
		// A new list on each press, so publishing again after a failure does not resend earlier
		// entries.
		plan_list = new ArrayList<CourseBean>();
		int kk_m = morning_bean.getKK();
		int kk_a = afternoon_bean.getKK();
		int kk_n = ninght_bean.getKK();
		// 首先既对上午，又对下午，又对晚上，进行是否不进行任何修改的判断
		if (kk_m == 0 && kk_a == 0 && kk_n == 0) {
			Toast.makeText(this, "没有选择课程", Toast.LENGTH_SHORT).show();
		} else {
			if (kk_m == 1) {//选中了上午的课程
				// A selected slot is rebuilt from the date, category 0, the count shown on screen,
				// the teacher ID and 1, and keeps the existing order ID if there is one.
				morning_bean = new CourseBean(timeString, 0, Integer.parseInt(sutdent_count_morning.getText().toString()), teacherID, 1);
				if (!TextUtils.isEmpty(morning_order_ID)) {
					morning_bean.setOrder_ID(morning_order_ID);
				}
			} else {
				// An unselected slot with an existing order is sent with zero students and 0 as
				// the last argument; an unselected slot without one keeps its current bean, whose
				// KK is 0.
				if (!TextUtils.isEmpty(morning_order_ID)) {
					morning_bean = new CourseBean(timeString, 0, 0, teacherID, 0);
					morning_bean.setOrder_ID(morning_order_ID);
				}
			}
			
			// All three slot beans are added whatever their state, so the list always has three
			// entries, in morning, afternoon, evening order.
			plan_list.add(morning_bean);
			if (kk_a == 1) {
				afternoon_bean = new CourseBean(timeString, 1, Integer.parseInt(sutdent_count_afternoon.getText().toString()), teacherID, 1);
				if (!TextUtils.isEmpty(afternoon_order_ID)) {
					afternoon_bean.setOrder_ID(afternoon_order_ID);
				}
			} else {
				if (!TextUtils.isEmpty(afternoon_order_ID)) {
					afternoon_bean = new CourseBean(timeString, 1, 0, teacherID, 0);
					afternoon_bean.setOrder_ID(afternoon_order_ID);
				}
			}
			plan_list.add(afternoon_bean);
			if (kk_n == 1) {
				ninght_bean = new CourseBean(timeString, 2, Integer.parseInt(sutdent_count_ninght.getText().toString()), teacherID, 1);
				if (!TextUtils.isEmpty(night_order_ID)) {
					ninght_bean.setOrder_ID(night_order_ID);
				}
			} else {
				if (!TextUtils.isEmpty(night_order_ID)) {
					ninght_bean = new CourseBean(timeString, 2, 0, teacherID, 0);
					ninght_bean.setOrder_ID(night_order_ID);
				}
			}
			plan_list.add(ninght_bean);
			Log.v("LML", "plan_list = " + plan_list.toString());
			RequestParams params = new RequestParams();
			Gson gson = new Gson();
			params.put("Teachers_ID", teacherID);
			// The whole list goes as one JSON string field next to the teacher ID.
			params.put("list", gson.toJson(plan_list));
			// Shown before the request; every message case in mHandler dismisses it.
			dialog.show();
			AsyncHttpHelp.doHttpRequestForNet(AppConfig.releaseOrder, params,
					new AsyncHttpHelp.HttpResponseForNetCallBack() {
						@Override
						public void OnResponseCallback(ResponseForNet response) {
							// Success needs an OK status and a true result; a false or missing
							// result forwards the server's msg, while a non-OK status or an
							// unparseable body both become ERROR_NET.
							if (response.getResponseStatus() == ResponseForNet.OK) {
								try {
									JSONObject jsonObject = new JSONObject(
											response.getResponseJSON());
									Log.v("LML", "plan 请求结果jsonObject = "
											+ jsonObject.toString());
									boolean result = jsonObject
											.optBoolean("result");
									if (result) {
										mHandler.obtainMessage(SUCCESS_SEND)
												.sendToTarget();
									} else {
										String msg = jsonObject
												.optString("msg");
										mHandler.obtainMessage(ERROR_MSG, msg)
												.sendToTarget();
									}
								} catch (JSONException e) {
									e.printStackTrace();
									mHandler.obtainMessage(ERROR_NET)
											.sendToTarget();
								}

							} else {
								mHandler.obtainMessage(ERROR_NET)
										.sendToTarget();
							}
						}
					});
		}

	}

	/**
	 * Floors for the minus buttons; all three are 1.
	 */
	private int min_m = 1;
	private int min_a = 1;
	private int min_n = 1;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_am:
			if (isChecked) {
				morning_bean.setKK(1);
				ll_morning.setVisibility(View.VISIBLE);
			} else {
				morning_bean.setKK(0);
				ll_morning.setVisibility(View.GONE);
			}
			break;
		case R.id.cb_af:
			if (isChecked) {
				afternoon_bean.setKK(1);
				ll_afternoon.setVisibility(View.VISIBLE);
			} else {
				afternoon_bean.setKK(0);
				ll_afternoon.setVisibility(View.GONE);
			}
			break;
		case R.id.cb_night:
			if (isChecked) {
				ninght_bean.setKK(1);
				ll_ninght.setVisibility(View.VISIBLE);
			} else {
				ninght_bean.setKK(0);
				ll_ninght.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Created as a field while the activity is constructed, so it runs on that thread's looper,
	 * and the HTTP callback updates the UI only through these messages.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS_SEND:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				Toast.makeText(ReleasePlanActivity.this, "发布成功",
						Toast.LENGTH_SHORT).show();
				// The result code tells the launching screen to refresh before this one closes.
				setResult(GolbalCode.COURSE_REFERSH_SUCCESS);
				finish();
				break;
			case ERROR_MSG:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// optString returns an empty string, not null, when msg is absent, so this check
				// passes for every ERROR_MSG sent from releasePlan.
				if (msg.obj != null) {
					String error_msg = (String) msg.obj;
					Toast.makeText(ReleasePlanActivity.this, error_msg,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case ERROR_NET:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				Toast.makeText(ReleasePlanActivity.this, "服务器忙", Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
			}
		}
	};



}
