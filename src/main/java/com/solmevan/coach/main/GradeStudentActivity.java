/*
 * Shows one coach's student: profile details, a list of learning records and a history of remarks,
 * each loaded by its own async request keyed by the "studentid" intent extra. The three requests
 * run together and fill studentInfo, gradeList and remarkList as their callbacks arrive, in any
 * order. The coach can submit a written comment, which sendGrade posts together with the JSON of
 * the loaded gradeList. The coach can also apply for an exam on the student's behalf, or call or
 * text the student once the details have loaded. releaseDialog is shared by these requests and
 * dismissed by their callbacks.
 */
package com.solmevan.coach.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.CoachGradeAdapter;
import com.solmevan.coach.adapter.RemarkAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.app.AppContext;
import com.solmevan.coach.entity.CoachGradeBean;
import com.solmevan.coach.entity.RemarkBean;
import com.solmevan.coach.entity.StudentBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.DialogUtils;
import com.solmevan.coach.utils.LogUtils;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GradeStudentActivity extends Activity implements View.OnClickListener {

	/**
	 * Null until the detail request succeeds; the call and SMS buttons check this before using the
	 * phone number.
	 */
	private StudentBean studentInfo;
	private AppContext app;
	private ImageLoader imageLoader;
	private TextView startTimeTV;
	private TextView phoneTV;
	private ImageView userImg;
	private ListView gradeLV;
	private TextView saveBtn;
	private EditText commentET;
	private TextView studentName;
	private TextView studentRate;
	private ImageView carType;
	private Gson gson;
	/**
	 * When this extra is empty, initView is skipped, so no listeners are wired and no requests are
	 * sent.
	 */
	private String studentID;
	/**
	 * Shared progress dialog: shown by the detail load and applyExam, and dismissed in those
	 * callbacks and in sendGrade's.
	 */
	private ProgressDialog releaseDialog;
	/**
	 * Filled from the learning-record reply; the same list instance goes to CoachGradeAdapter and
	 * is serialized into the "list" parameter on submit.
	 */
	private List<CoachGradeBean> gradeList;
	private List<RemarkBean> remarkList;
	private ListView remarkLV;
	private ScrollView containerSV;
	private TextView applyTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 取消标题
		setContentView(R.layout.activity_grade_student);
		this.app = (AppContext) getApplication();
		this.imageLoader = AppContext.getImageLoader();
		this.gson = new Gson();
		this.studentID = this.getIntent().getStringExtra("studentid");
		if (!TextUtils.isEmpty(this.studentID)) {
			this.initView();
		}
	}

	/**
	 * 初始化界面
	 */
	public void initView() {
		this.findViewById(R.id.backLL).setOnClickListener(this);
		this.findViewById(R.id.call_message).setOnClickListener(this);
		this.findViewById(R.id.call_phone).setOnClickListener(this);
		this.commentET = (EditText) this.findViewById(R.id.comment_et);
		this.saveBtn = (TextView) this.findViewById(R.id.saveBtn);
		this.studentName = (TextView) this.findViewById(R.id.tv_name);
		this.studentRate = (TextView) this.findViewById(R.id.attendance_rate);
		this.carType = (ImageView) this.findViewById(R.id.iv_type_c);
		this.userImg = (ImageView) this.findViewById(R.id.iv_header);
		this.phoneTV = (TextView) this.findViewById(R.id.student_phone);
		this.startTimeTV = (TextView) this.findViewById(R.id.tv_start_time);
		this.saveBtn.setOnClickListener(this);
		this.containerSV = (ScrollView) this.findViewById(R.id.container_sv);
		this.gradeLV = (ListView) this.findViewById(R.id.learn_record);
		this.remarkLV = (ListView) this.findViewById(R.id.remark_history);

		this.remarkLV.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Stops the outer ScrollView from intercepting the gesture so the nested remark
				// list can scroll; returning false lets the ListView still handle the touch.
				GradeStudentActivity.this.containerSV.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		this.applyTV = (TextView) this.findViewById(R.id.apply_exam);
		this.applyTV.setOnClickListener(this);
		// The three loads are independent; only the detail load shows the progress dialog.
		this.getStudentDeatil(this.studentID);
		this.getLearnRecord(this.studentID);
		this.getRemarkHistory(this.studentID);
		// 软件启动时隐藏软件盘
		this.hideKeyboard(this.commentET);

	}

	/**
	 * 获取学员详情
	 * @param studentid
	 */
	public void getStudentDeatil(String studentid) {
		// Assigns the shared dialog field; a later applyExam replaces the reference if it runs
		// before this callback.
		this.releaseDialog = ProgressDialog.show(this, null, this.getResources().getString(R.string.loading));
		RequestParams params = new RequestParams();
		params.put("Students_ID", studentid);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.studentDetail, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {

			@Override
			public void OnResponseCallback(ResponseForNet response) {
				Gson gson = new Gson();
				try {
					JSONObject json = new JSONObject(response.getResponseJSON());
					// getBoolean throws when "result" is missing; the catch only logs, and the
					// dialog is still dismissed below.
					if (json.getBoolean("result")) {
						// Only the "pd" object is parsed into StudentBean, and fillUserData runs
						// only for a non-null result.
						GradeStudentActivity.this.studentInfo = gson.fromJson(json.getJSONObject("pd").toString(),
								StudentBean.class);
						if (GradeStudentActivity.this.studentInfo != null) {
							GradeStudentActivity.this.fillUserData(GradeStudentActivity.this.studentInfo);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				GradeStudentActivity.this.releaseDialog.dismiss();
			}
		});
	}

	/**
	 * 获取学车记录列表数据
	 * @param studentid
	 */
	public void getLearnRecord(String studentid) {
		RequestParams params = new RequestParams();
		params.put("Students_ID", studentid);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.learnHistory, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {

			@Override
			public void OnResponseCallback(ResponseForNet response) {
				try {
					JSONObject json = new JSONObject(response.getResponseJSON());
					if (json.getBoolean("result")) {
						JSONArray list = json.getJSONArray("varList");
						// A TypeToken is needed because a plain List.class would lose the element
						// type, and Gson would not build CoachGradeBean objects.
						Type type = new TypeToken<List<CoachGradeBean>>() {
						}.getType();
						GradeStudentActivity.this.gradeList = GradeStudentActivity.this.gson.fromJson(list.toString(), type);
						// An empty list leaves the ListView without an adapter, but gradeList
						// still holds the empty list, so a later submit sends "[]".
						if (GradeStudentActivity.this.gradeList.size() > 0) {
							final CoachGradeAdapter gradeAdapter = new CoachGradeAdapter(GradeStudentActivity.this,
									GradeStudentActivity.this.gradeList);
							GradeStudentActivity.this.gradeLV.setAdapter(gradeAdapter);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs whether or not loading succeeded, returning the ScrollView to its top after
				// each list callback.
				GradeStudentActivity.this.containerSV.smoothScrollTo(0, 0);
			}
		});
	}

	/**
	 * 获取评价列表数据
	 * @param studentid
	 */
	public void getRemarkHistory(String studentid) {
		RequestParams params = new RequestParams();
		params.put("Students_ID", studentid);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.remarkHistory, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {

			@Override
			public void OnResponseCallback(ResponseForNet response) {
				try {
					JSONObject json = new JSONObject(response.getResponseJSON());
					if (json.getBoolean("result")) {
						JSONArray list = json.getJSONArray("varList");
						Type type = new TypeToken<List<RemarkBean>>() {
						}.getType();
						// Same parsing as the learning records, but into RemarkBean, with the
						// result held in remarkList.
						GradeStudentActivity.this.remarkList = GradeStudentActivity.this.gson.fromJson(list.toString(), type);
						if (GradeStudentActivity.this.remarkList.size() > 0) {
							final RemarkAdapter remarkAdapter = new RemarkAdapter(GradeStudentActivity.this, GradeStudentActivity.this.remarkList);
							GradeStudentActivity.this.remarkLV.setAdapter(remarkAdapter);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				GradeStudentActivity.this.containerSV.smoothScrollTo(0, 0);
			}
		});
	}

	/**
	 * 填充界面数据
	 * @param studentInfo
	 */
	public void fillUserData(StudentBean studentInfo) {
		this.studentName.setText(studentInfo.getName());
		// The rate is shown only when present, with a percent sign appended, e.g. "85" becomes
		// "85%".
		if (!TextUtils.isEmpty(studentInfo.getStudentsLeave())) {
			this.studentRate.setText(studentInfo.getStudentsLeave() + "%");
		}
		this.phoneTV.setText(studentInfo.getPhone());
		this.startTimeTV.setText(studentInfo.getCourseStartDate());

		// Car type "1" shows the c1 image and "2" the c2 image; any other value keeps the layout's
		// default image.
		if ("1".equals(studentInfo.getCarType())) {
			this.carType.setImageResource(R.drawable.c1);
		} else if ("2".equals(studentInfo.getCarType())) {
			this.carType.setImageResource(R.drawable.c2);
		}
		if (!TextUtils.isEmpty(studentInfo.getFaceImg())) {
			// The full image URL is the AppConfig.img prefix with the student's FaceImg path
			// appended.
			this.imageLoader.displayImage(AppConfig.img + studentInfo.getFaceImg(), this.userImg);// 显示图片
		}
	}

	/**
	 * 发送评价信息
	 * @param content
	 */
	public void sendGrade(String content) {
		RequestParams params = new RequestParams();
		params.put("Students_ID", this.studentID);
		LogUtils.logOut("studentid = " + this.studentID);
		// Sends whatever gradeList holds at submit time; if the learning-record load has not set
		// it, Gson serializes null as "null".
		params.put("list", this.gson.toJson(this.gradeList));
		LogUtils.logOut("list json = " + this.gson.toJson(this.gradeList));
		// Memo carries the trimmed comment text checked in gradeStudent.
		params.put("Memo", content);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.gradeStudent, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {

			@Override
			public void OnResponseCallback(ResponseForNet response) {
				try {
					JSONObject json = new JSONObject(response.getResponseJSON());
					if (json.getBoolean("result")) {
						Toast.makeText(GradeStudentActivity.this, "学车评价提交成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(GradeStudentActivity.this, "评价提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(GradeStudentActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				}
				// Dismisses the shared dialog field, which this method does not show itself.
				GradeStudentActivity.this.releaseDialog.dismiss();
			}

		});
	}

	/**
	 * 申请考试
	 */
	public void applyExam() {
		this.releaseDialog = ProgressDialog.show(this, null, this.getResources().getString(R.string.loading));
		RequestParams params = new RequestParams();
		params.put("Students_ID", this.studentID);
		// The teacher ID comes from the user info saved at login.
		params.put("Teachers_ID", Utils.getUserInfo(this).getTeachers_ID());
		LogUtils.logOut("studentid = " + this.studentID + ", Teachers_ID = " + Utils.getUserInfo(this).getTeachers_ID());
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.applyExam, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {

			@Override
			public void OnResponseCallback(ResponseForNet response) {
				try {
					JSONObject json = new JSONObject(response.getResponseJSON());
					// optString returns an empty string when "msg" is absent, which selects the
					// generic failure toast below.
					String msg = json.optString("msg");
					if (json.getBoolean("result")) {
						Toast.makeText(GradeStudentActivity.this, "学车评价提交成功", Toast.LENGTH_SHORT).show();
					} else {
						if (TextUtils.isEmpty(msg)) {
							Toast.makeText(GradeStudentActivity.this, "评价提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(GradeStudentActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(GradeStudentActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				}
				GradeStudentActivity.this.releaseDialog.dismiss();
			}

		});
	}

	/**
	 * 评价学员
	 */
	public void gradeStudent() {
		// Trimmed first, so a comment of only whitespace counts as empty and nothing is sent.
		String remarkContent = this.commentET.getText().toString().trim();
		if (TextUtils.isEmpty(remarkContent)) {
			Toast.makeText(this, "您还为填写评价内容", Toast.LENGTH_SHORT).show();
		} else {
			this.sendGrade(remarkContent);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.backLL:// 返回
				this.finish();
				break;
			case R.id.saveBtn:// 评价
				this.gradeStudent();
				break;
			case R.id.call_phone:// 拨打电话
				// Calling needs loaded details and a non-empty phone; after confirmation,
				// ACTION_CALL dials directly rather than opening the dialer.
				if (this.studentInfo != null) {
					if (!TextUtils.isEmpty(this.studentInfo.getPhone())) {
						DialogUtils.showMyDialog(this, "是否拨打电话 " + this.studentInfo.getPhone(), new DialogUtils.DialogCallBack() {

							@Override
							public void confirmEvent() {
								// 系统拨打电话
								Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + GradeStudentActivity.this.studentInfo.getPhone()));
								GradeStudentActivity.this.startActivity(intent);
							}
						});
					} else {
						Toast.makeText(this, "学员电话为空，无法拨打电话", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "学员信息为空，无法拨打电话", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.call_message:// 发送消息
				if (this.studentInfo != null) {
					if (!TextUtils.isEmpty(this.studentInfo.getPhone())) {
						// The "smsto:" URI opens a messaging app with the student's number already
						// filled in.
						final Uri smsToUri = Uri.parse("smsto:" + this.studentInfo.getPhone());
						final Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
						this.startActivity(mIntent);
					} else {
						Toast.makeText(this, "学员电话为空，无法发送信息", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "学员信息为空，无法发送信息", Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.apply_exam:// 申请考试
				this.applyExam();
				break;
			default:
				break;
		}
	}

	/***
	 *  不显示键盘，除非点击了中间的文本框才显示出来
	 * @param et
	 */
	private void hideKeyboard(EditText et) {
		LogUtils.logOut("启动隐藏键盘的方法");
		// ALWAYS_HIDDEN keeps the soft keyboard closed when the window gains focus; it appears
		// only once the user taps a text field.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
