/*
 * Shows the coach's recruitment bindings: a count of bound students and a list that can be
 * narrowed to the current month and by state filters. onCreate reads the teacher id, wires the
 * views in init, then sends two independent requests: initBind for the count and initBindList for
 * the list. The by field holds the month toggle and is sent with every later list request, so a
 * state filter picked from the popup keeps the current month setting. One ProgressDialog is
 * shared; onClick shows it, and whichever callback returns dismisses it.
 */
package com.solmevan.coach.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.XyBindAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.XyBindBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XYZMActivity extends Activity implements View.OnClickListener {
	private ListView lv_xyzm;// 展示listview
	private TextView tv_bindnumber;// 绑定人数
	private TextView tv_benyue;// 本月

	private TextView tv_ckbenyue;// 查看本月
	private TextView tv_right;// 筛选
	private PopupWindow popo;
	private ProgressDialog dialog;
	private XyBindAdapter xyBindAdapter;
	private String teachers_ID;
	/**
	 * "0" for all entries and "1" for this month, as set by the month toggle in onClick; sent as
	 * TYPE.
	 */
	private String by = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or the window rejects the feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xyzm);
		teachers_ID = Utils.getUserInfo(this).getTeachers_ID();
		init();
	    initBind();
	    initBindList(teachers_ID,by,"","");
	}

	/**
	 * The first load and the month toggle send empty state and pay values. Each popup filter row
	 * sends a fixed pair for the two.
	 */
	private void initBindList(String sale_id, String type,
			String Current_State, String PayStatus) {
		RequestParams params = new RequestParams();
		params.put("SALE_ID", sale_id);
		params.put("TYPE", type);
		params.put("Current_State", Current_State);
		params.put("PayStatus", PayStatus);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.FxxtList, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(ResponseForNet response) {
						// Only an OK status is parsed. The dialog is dismissed before parsing, so
						// a JSONException leaves the adapter's previous items on screen.
						if (response.getResponseStatus() == ResponseForNet.OK) {
							if (dialog != null & dialog.isShowing()) {
								dialog.dismiss();
							}
							try {
								JSONObject jsonObject = new JSONObject(
										response.getResponseJSON());
								Log.v("LML", "jsonObject ="
										+ jsonObject.toString());
								JSONArray jsonArray = jsonObject
										.getJSONArray("varList");
								Gson gson = new Gson();
								Type type = new TypeToken<List<XyBindBean>>() {
								}.getType();
								// 要转换的json数据
								List<XyBindBean> list = gson.fromJson(
										jsonArray.toString(), type);
								Log.v("LML", "list =" + list.toString());
								// The adapter receives the whole parsed list in one call; the
								// ListView was bound to it in init.
								xyBindAdapter.setItems(list);

							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							if (dialog != null & dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					}
				});

	}

	private void initBind() {
		RequestParams params = new RequestParams();
		params.put("SALE_ID", teachers_ID);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.FxxtCount, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(ResponseForNet response) {
						if (response.getResponseStatus() == ResponseForNet.OK) {
							if (dialog != null & dialog.isShowing()) {
								dialog.dismiss();
							}
							try {
								JSONObject jsonObject = new JSONObject(
										response.getResponseJSON());
								// optString turns a missing "counts" into "", so only the suffix
								// is shown. A missing "pd" throws and leaves the old text.
								String counts = jsonObject.getJSONObject("pd")
										.optString("counts");
								tv_bindnumber.setText(counts + "人");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(XYZMActivity.this, "服务器忙",
									Toast.LENGTH_SHORT).show();
							if (dialog != null & dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					}
				});
	}

	private void init() {
		// Created here but not shown for the first load; only the click handlers show it.
		dialog = new ProgressDialog(this);
		dialog.setMessage("loading...");
		lv_xyzm = (ListView) findViewById(R.id.lv_xyzm);
		xyBindAdapter = new XyBindAdapter(this);
		lv_xyzm.setAdapter(xyBindAdapter);

		findViewById(R.id.iv_finish).setOnClickListener(this);
		findViewById(R.id.tv_save).setOnClickListener(this);

		tv_bindnumber = (TextView) findViewById(R.id.tv_bindnumber);
		tv_benyue = (TextView) findViewById(R.id.tv_benyue);
		tv_ckbenyue = (TextView) findViewById(R.id.tv_ckbenyue);
		((TextView) findViewById(R.id.tv_title)).setText("学员招募");

		tv_ckbenyue.setOnClickListener(this);

		// The same view as tv_save, which init already registered for clicks; here it is made
		// visible and relabelled.
		tv_right = (TextView) findViewById(R.id.tv_save);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("筛选");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish:
			this.finish();
			break;
		case R.id.tv_ckbenyue:
			// The toggle label decides the new by value, and both labels then flip. Each label
			// flips according to its own current text.
			String benyue = tv_benyue.getText().toString();
			String ckbenyue = tv_ckbenyue.getText().toString();
			if ("查看本月".equals(ckbenyue)) {
				by = "1";
				tv_ckbenyue.setText("查看所有");
			} else {
				by = "0";
				tv_ckbenyue.setText("查看本月");
			}

			if ("全部".equals(benyue)) {
				tv_benyue.setText("本月");
			} else {
				tv_benyue.setText("全部");
			}
			initBindList(teachers_ID, by, "", "");
			// Shown after the request is sent, unlike the filter rows, which show it first.
			dialog.show();
			break;
		case R.id.tv_save:
			View popu_Window = View.inflate(this, R.layout.zm_popu, null);
			popu_Window.findViewById(R.id.rl_wjf).setOnClickListener(this);
			popu_Window.findViewById(R.id.rl_wjq).setOnClickListener(this);
			popu_Window.findViewById(R.id.rl_yjq).setOnClickListener(this);
			popu_Window.findViewById(R.id.rl_cancel).setOnClickListener(this);
			// A new popup is built on each tap, and popo always refers to the most recent one.
			popo = new PopupWindow(popu_Window,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			popo.setOutsideTouchable(true);
			// The popup needs a background drawable for the outside-touch setting to close it.
			popo.setBackgroundDrawable(new BitmapDrawable());
			popo.showAtLocation(findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.rl_cancel:
			popo.dismiss();
			break;
		case R.id.rl_wjf:
			popo.dismiss();
			if (dialog != null) {
				dialog.show();
			}
			// Each filter row closes the popup and requests the list with its own fixed state and
			// pay pair, keeping the current by.
			initBindList(teachers_ID, by, "-2", "1");
			break;
		case R.id.rl_wjq:
			popo.dismiss();
			if (dialog != null) {
				dialog.show();
			}
			initBindList(teachers_ID, by, "-1", "1");
			break;
		case R.id.rl_yjq:
			popo.dismiss();
			if (dialog != null) {
				dialog.show();
			}
			initBindList(teachers_ID, by, "-1", "2");
			break;

		default:
			break;
		}
	}

}
