/*
 * Shows one record, identified by the "key" intent extra, using fields fetched from
 * AppConfig.FxxtListDetial together with the logged-in user's Teachers_ID. It also lets the user
 * edit a note and upload it through AppConfig.FxxtBz. The note's text colour signals its state:
 * tapping the field switches it to the editing colour, and a confirmed save switches it to the
 * saved colour. A single progress dialog is shown before each upload, and every branch of the
 * upload callback dismisses it.
 */
package com.solmevan.coach.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ZmDetialActivity extends Activity implements View.OnClickListener {
	private TextView tv_bindnumber;// 绑定ID
	private TextView tv_name;// 学员姓名
	private TextView tv_bind_time;// 绑定时间
	private TextView tv_phone;// 手机号
	private TextView tv_state;// 账户状态
	private EditText et_notify;// 备注
	private TextView tv_total;
	private TextView tv_dj;
	private TextView tv_wk;
	private String customId;
	private String teachers_ID;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zm_xy);
		// getStringExtra returns null when the extra is absent, and that value is then used both
		// in the detail request and in later saves.
		customId = getIntent().getStringExtra("key");// 获取编号

		// teachers_ID must be set before initDetial, because the detail request sends it as
		// SALE_ID.
		teachers_ID = Utils.getUserInfo(this).getTeachers_ID();

		// Views are bound before the request, because its callback fills them.
		init();
		initDetial(customId);

	}

	private void init() {
		// The dialog is created once and reused for every save.
		dialog = new ProgressDialog(this);
		dialog.setMessage("loading");
		findViewById(R.id.iv_finish).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("详情");
		findViewById(R.id.t_save).setOnClickListener(this);
		et_notify = (EditText) findViewById(R.id.et_notify);
		et_notify.setOnClickListener(this);
		tv_bindnumber = (TextView) findViewById(R.id.tv_bindnumber);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_bind_time = (TextView) findViewById(R.id.tv_bind_time);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_total = (TextView) findViewById(R.id.tv_total);
		tv_dj = (TextView) findViewById(R.id.tv_dj);
		tv_wk = (TextView) findViewById(R.id.tv_wk);
	}

	// 获取学员详情并显示
	private void initDetial(String customId) {
		RequestParams params = new RequestParams();
		params.put("SALE_ID", teachers_ID);// 营销人员
		params.put("CUSTIOM_ID", customId);
		Log.v("LML","CUSTIOM_ID="+customId);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.FxxtListDetial, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(ResponseForNet response) {

						// On a non-OK status the fields keep their layout defaults, and no message
						// is shown.
						if (response.getResponseStatus() == ResponseForNet.OK) {
							try {
								JSONObject jsonObject = new JSONObject(response
										.getResponseJSON());
								Log.v("LML", "Detial jsonObject ="
										+ jsonObject.toString());

								// A missing "pd" throws before any view is updated, and the broad
								// catch below then leaves every field untouched.
								JSONObject pd = jsonObject
										.getJSONObject("pd");
								String name = pd.optString("Name");
								String state = pd.optString("Current_State");
								String phone = pd.optString("Phone");
								// Missing keys become empty strings. DISTRIBUTION_MONEY goes to
								// tv_dj, total_fee goes to tv_total and TOTALFEE_MONEY goes to
								// tv_wk.
								String static_rewards = pd.optString("DISTRIBUTION_MONEY");
								String total = pd.optString("total_fee");
								String TOTALFEE_MONEY = pd.optString("TOTALFEE_MONEY");
								String createtime = pd.optString("CreateTime");
								String notify = pd.optString("BZ");
								tv_bind_time.setText(createtime);
								tv_name.setText(name);
								tv_phone.setText(phone);
								tv_state.setText(state);
								tv_total.setText(total);
								tv_dj.setText(static_rewards);
								tv_wk.setText(TOTALFEE_MONEY);
								// The note loaded from "BZ" is put in the editable field, so
								// saving without changes re-uploads the same text.
								et_notify.setText(notify);

							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_finish:
			finish();
			break;

		case R.id.et_notify:// 备注
			// Tapping the note switches it to black_32 to mark it as being edited; a successful
			// save sets it back to black_66.
			ColorStateList editColor = getResources().getColorStateList(
					R.color.black_32);
			et_notify.setTextColor(editColor);
			break;

		case R.id.t_save:
			// 上传备注
			if (TextUtils.isEmpty(et_notify.getText().toString().trim())) {
				Toast.makeText(this, "输入备注", Toast.LENGTH_SHORT).show();
			} else {
				// The dialog is shown before the request starts, and each callback branch
				// dismisses it.
				dialog.show();
				saveBz(et_notify.getText().toString());
			}

			break;

		default:
			break;
		}

	}

	/**
	 * 保存备注
	 * 
	 * @param bz
	 */
	private void saveBz(String bz) {
		RequestParams params = new RequestParams();
		// Only the record id and the note are sent; unlike the detail request, no SALE_ID is
		// included.
		params.put("CUSTIOM_ID", customId);
		params.put("BZ", bz);
	
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.FxxtBz, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {
					
					@Override
					public void OnResponseCallback(ResponseForNet response) {
						
						if (response.getResponseStatus()==ResponseForNet.OK) {
							try {
								JSONObject jsonObject = new JSONObject(response.getResponseJSON());
								// When "result" is false the dialog is dismissed with no toast,
								// and the note keeps its editing colour.
								boolean result = jsonObject.optBoolean("result");
								if (result) {
									ColorStateList savedColor = getResources()
											.getColorStateList(R.color.black_66);
									et_notify.setTextColor(savedColor);
									Toast.makeText(ZmDetialActivity.this, "保存成功",
											Toast.LENGTH_SHORT).show();
									// The isShowing guard keeps dismiss from running when the
									// dialog is not currently shown.
									if (dialog!=null&&dialog.isShowing()) {
										dialog.dismiss();
									}
								} else if (dialog!=null&&dialog.isShowing()) {
									dialog.dismiss();
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
								if (dialog!=null&&dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						}else{
							if (dialog!=null&&dialog.isShowing()) {
								dialog.dismiss();
							}
						}
						
					}
				});

	}

}
