/*
 * Shows a count and a money total for the logged-in user, fetched from AppConfig.FxxtCounts, above
 * a list of ZmBean rows fetched from AppConfig.FxxtLists. The list's contents depend on which of
 * two radio buttons is checked. Each of the two lists is cached in its own field after its first
 * successful load, and later tab switches reuse it without a new request. All network replies
 * arrive through AsyncHttpHelp callbacks that write straight into views, so the views must be
 * bound before any request starts.
 */
package com.solmevan.coach.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.ZMAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.ZmBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.ToolUtils;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZMActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	private TextView tv_zm_no;// 已拜师
	private TextView tv_zm_money;// 已赚金钱
	private ListView lv_zm;
	private RadioGroup rg_account;
	private ZMAdapter zmAdapter;
	private List<ZmBean> yes_list;
	private List<ZmBean> no_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView adds content to the
		// window.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zm);
		// init runs first because both response callbacks write to the views it binds, and its
		// checking of the first radio button already starts that tab's list request.
		init();
		initCount();
	}
	/**
	 * 获取并显示人数和金额
	 */
	private void initCount() {
		String teachers_ID = Utils.getUserInfo(this).getTeachers_ID();
		RequestParams params = new RequestParams();
		params.put("SALE_ID", teachers_ID);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.FxxtCounts, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {
					
					@Override
					public void OnResponseCallback(ResponseForNet response) {
						// Any non-OK status shows zero people and zero money rather than leaving
						// the labels blank.
						if (response.getResponseStatus() == ResponseForNet.OK) {
							try {
								JSONObject jsonObject = new JSONObject(response
										.getResponseJSON());
								Log.v("LML", "jsonObject = "+jsonObject.toString());
								// If "pd" is absent, getJSONObject throws and the catch below
								// shows the same zeros as a failed request.
								JSONObject pdObject = jsonObject.getJSONObject("pd");
								// optString yields "" for a missing key, which the checks below
								// turn into "0"; for example, pd {"counts":"3"} shows "3人" and
								// "0元".
								String money = pdObject.optString("Money");
								String counts = pdObject.optString("counts");
								Log.v("LML", "counts = "+counts);
								Log.v("LML", "money = "+money);
								if ("".equals(counts)) {
									counts = "0";
								}
								ToolUtils.setColorText(tv_zm_no, counts+"人");
								if ("".equals(money)) {
									money = "0";
								}
								ToolUtils.setColorText(tv_zm_money, money+"元");
								
							} catch (JSONException e) {
								e.printStackTrace();
								ToolUtils.setColorText(tv_zm_no, "0"+"人");
								ToolUtils.setColorText(tv_zm_money, "0"+"元");
								
								
							}
							
						}else{
							ToolUtils.setColorText(tv_zm_no, "0"+"人");
							ToolUtils.setColorText(tv_zm_money, "0"+"元");
						}
						

					}

				});

	}

	private void init() {
		zmAdapter = new ZMAdapter(this);
		lv_zm = (ListView) findViewById(R.id.lv_zm);
		lv_zm.setAdapter(zmAdapter);
		tv_zm_no = (TextView) findViewById(R.id.tv_zm_no);
		tv_zm_money = (TextView) findViewById(R.id.tv_zm_money);
		((TextView) findViewById(R.id.tv_title)).setText("佣金奖励");
		findViewById(R.id.iv_finish).setOnClickListener(this);
		rg_account = (RadioGroup) findViewById(R.id.rg_account);
		// The listener is registered before the first button is checked, so that checking it fires
		// onCheckedChanged and loads the first list.
		rg_account.setOnCheckedChangeListener(this);
		((RadioButton) rg_account.getChildAt(0)).setChecked(true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_yes:
			// A null cache means the list has not loaded successfully yet; failed requests leave
			// it null, so checking the tab again retries the request.
			if (yes_list!=null) {
				zmAdapter.setItems(yes_list);
			}else{
				initCountList(1);//已招生
			}
			break;

		case R.id.rb_no:
			if (no_list!=null) {
				zmAdapter.setItems(no_list);
			}else{
				initCountList(0);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * flag is sent as FLAG: 1 for rb_yes, 0 for rb_no. It also decides which field stores the result.
	 */
	private void initCountList(final int flag) {
		String teachers_ID = Utils.getUserInfo(this).getTeachers_ID();
		RequestParams params = new RequestParams();
		params.put("SALE_ID", teachers_ID);
		// FLAG is 1 for rb_yes and 0 for rb_no, matching the cache field that receives the result.
		params.put("FLAG", flag);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.FxxtLists, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(ResponseForNet response) {
						if (response.getResponseStatus() == ResponseForNet.OK) {
							try {
								JSONObject jsonObject = new JSONObject(response
										.getResponseJSON());

								// A missing or false "result" counts as failure and shows the same
								// toast as a bad status or unparsable JSON.
								boolean result = jsonObject.optBoolean("result");
								if (result) {

									Gson gson = new Gson();
									// The anonymous TypeToken subclass keeps the generic
									// List<ZmBean> type, so Gson builds ZmBean elements rather
									// than untyped maps.
									Type listType = new TypeToken<List<ZmBean>>() {
									}.getType();

									JSONArray varList = jsonObject
											.getJSONArray("varList");
									// The org.json array is turned back into text so that Gson can
									// map it onto ZmBean objects.
									List<ZmBean> items = gson.fromJson(varList.toString(), listType);
									// A list is shown only while its tab is still the checked one.
									if (flag == 1) {
										// The list is cached even when the user has switched tabs,
										// so a later switch back shows it without another request.
										yes_list = items;
										if (rg_account.getCheckedRadioButtonId() == R.id.rb_yes) {
											zmAdapter.setItems(yes_list);
										}
									} else {
										no_list = items;
										if (rg_account.getCheckedRadioButtonId() == R.id.rb_no) {
											zmAdapter.setItems(no_list);
										}
									}
								} else {
									Toast.makeText(ZMActivity.this, "服务器忙",
											Toast.LENGTH_SHORT).show();
								}

							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(ZMActivity.this, "服务器忙",
										Toast.LENGTH_SHORT).show();

							}
						} else {
							Toast.makeText(ZMActivity.this, "服务器忙",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

}
