/*
 * Shows the students of one course order and lets the coach sign each one in. onCreate reads the
 * session slot and order id from the launching intent. initView sets the slot image and, only when
 * both values are usable, calls getOrderDeatil, which loads the student list into personList and
 * gives it, with the mySign listener, to a SignAdapter. A tap in the adapter reaches
 * connectToSign, which posts the sign-in, copies the returned sign-in state back into the same
 * personList and refreshes the list. signResult records whether any sign-in succeeded and is
 * reported as a result code when the screen is closed by the back key or the close icon.
 */
package com.solmevan.coach.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.SignAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.app.GolbalCode;
import com.solmevan.coach.app.AppContext;
import com.solmevan.coach.entity.PersonDeatilBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.LogUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentSignActivity extends Activity implements View.OnClickListener {
	/**
	 * Filled by getOrderDeatil and later patched in place by connectToSign, so the adapter built
	 * over it sees each change.
	 */
	private List<PersonDeatilBean> personList;
	private SignAdapter myAdapter;
	private ListView studentLV;
	private int time = -1;// 签到时间，0：上午、1：下午、2：晚上
	private String orderID;
	private ImageView timeIV; // 显示上午、下午或晚上
	private ProgressDialog releaseDialog;
	private AppContext app;
	private ImageLoader imageLoader;
	/**
	 * Set to true on the first successful sign-in and never reset, so closing reports SIGN_SUCCESS
	 * if any student was signed in during this visit.
	 */
	private boolean signResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_student_sign);
		// -1 is the default when the extra is absent, and initView treats it as an error.
		time = getIntent().getIntExtra("time", -1);
		orderID = getIntent().getStringExtra("orderid");
		app = (AppContext) getApplication();
		LogUtils.logOut("time = " + time + ", orderID" + orderID);
		initView();
	}

	public void initView() {
		imageLoader = AppContext.getImageLoader();
		if (imageLoader == null) {
			LogUtils.logOutV("imageLoader == null");
		}
		studentLV = (ListView) findViewById(R.id.student_sign_list);
		timeIV = (ImageView) findViewById(R.id.time_iv);

		// The title and the close listener are set only when both the slot and the order id are
		// valid; otherwise only a toast is shown.
		if (time == -1) {
			Toast.makeText(this, "课程时间错误，请你选择其他课程", Toast.LENGTH_SHORT).show();
		} else {
			switch (time) {
			case 0:
				timeIV.setImageResource(R.drawable.pic_morning);
				break;
			case 1:
				timeIV.setImageResource(R.drawable.pic_noon);
				break;
			case 2:
				timeIV.setImageResource(R.drawable.pic_night);
				break;

			// A value other than 0, 1 or 2 keeps the image from the layout but still goes on to
			// load the list.
			default:
				break;
			}

			if (TextUtils.isEmpty(orderID)) {
				Toast.makeText(this, "课程id不存在，请你选择其他课程", Toast.LENGTH_SHORT).show();
			} else {
				getOrderDeatil(orderID);
				((TextView) findViewById(R.id.tv_title)).setText("学员签到");
				findViewById(R.id.iv_finish).setOnClickListener(this);
			}
		}

	}

	/**
	 * 查询学生列表
	 * 
	 * @param id
	 */
	public void getOrderDeatil(final String id) {
		// The dialog is kept in a field so the response callback can dismiss it; each request
		// replaces the reference.
		releaseDialog = ProgressDialog.show(this, null, getResources()
				.getString(R.string.loading));
		RequestParams params = new RequestParams();
		params.put("Order_ID", id);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.getOrderItem, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(ResponseForNet response) {
						Gson gson = new Gson();
						try {
							JSONObject json = new JSONObject(response
									.getResponseJSON());
							boolean result = json.getBoolean("result");
							if (result) {
								// 获取成功
								JSONArray list = json.getJSONArray("varList");
								Type type = new TypeToken<List<PersonDeatilBean>>() {
								}.getType();
								personList = gson.fromJson(list.toString(),
										type);
								// An empty list sets no adapter, so the ListView keeps whatever it
								// already showed.
								if (personList.size() > 0) {
									myAdapter = new SignAdapter(
											StudentSignActivity.this,
											personList, mySign, imageLoader);
									studentLV.setAdapter(myAdapter);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(StudentSignActivity.this,
									"连接超时，请稍后再试", Toast.LENGTH_SHORT).show();
						}
						releaseDialog.dismiss();
					}
				});
	}

	/**
	 * Given to each SignAdapter, which calls sign with the OrderItem_ID of the tapped row.
	 */
	private SignAdapter.SignListener mySign = new SignAdapter.SignListener() {

		public void sign(String OrderItem_ID) {
			connectToSign(OrderItem_ID);
		}
	};

	/**
	 * 提交学生签到信息
	 * 
	 * @param OrderItem_ID
	 */
	public void connectToSign(final String OrderItem_ID) {
		LogUtils.logOut("学员签到");
		releaseDialog = ProgressDialog.show(this, null, getResources()
				.getString(R.string.loading));
		RequestParams params = new RequestParams();
		LogUtils.logOut("OrderItem_ID = " + OrderItem_ID);
		params.put("OrderItem_ID", OrderItem_ID);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.studentSgin, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(ResponseForNet response) {
						Gson gson = new Gson();
						try {
							JSONObject json = new JSONObject(response
									.getResponseJSON());
							boolean result = json.getBoolean("result");
							if (result) {
								// 签到成功，返回 pd
								signResult = true;
								// "pd" is the updated student record. Only its sign-in value is
								// copied, onto every entry whose OrderItem_ID matches; for
								// example, a returned "12" updates the row with OrderItem_ID "12",
								// and notifyDataSetChanged then redraws it.
								JSONObject pd = json.getJSONObject("pd");
								PersonDeatilBean personChange = gson.fromJson(
										pd.toString(),
										PersonDeatilBean.class);

								if (personChange != null) {
									for (PersonDeatilBean person : personList) {
										if (person.getOrderItem_ID().equals(
												personChange.getOrderItem_ID())) {
											person.setSignIn(personChange
													.getSignIn());
										}
									}
									myAdapter.notifyDataSetChanged();
								}
							} else {
								// optString yields "" when "msg" is absent, which selects the
								// generic failure toast.
								String msg = json.optString("msg");
								if (TextUtils.isEmpty(msg)) {
									Toast.makeText(StudentSignActivity.this,
											"签到提交失败，请重新操作",
											Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(StudentSignActivity.this,
											msg, Toast.LENGTH_SHORT).show();
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(StudentSignActivity.this,
									"连接超时，请稍后再试", Toast.LENGTH_SHORT).show();
						}
						releaseDialog.dismiss();
					}
				});
	}

	/**
	 * 按下虚拟返回键
	 */
	@Override
	public void onBackPressed() {
		// Both exit paths set the same result code before finishing, so the caller sees success
		// either way.
		if (signResult) {
			setResult(GolbalCode.SIGN_SUCCESS);
		}
		finish();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_finish:
			if (signResult) {
				setResult(GolbalCode.SIGN_SUCCESS);
			}
			finish();
			break;

		default:
			break;
		}
	}

}
