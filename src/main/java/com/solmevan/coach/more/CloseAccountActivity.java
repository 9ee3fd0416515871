/*
 * Shows a coach's settled and unsettled earnings bills in one list, switching between them with a
 * two-button radio group. On creation only the settled bills are requested. The unsettled ones are
 * fetched the first time their tab is checked and then kept in nobills_list. Both requests send
 * the logged-in user's Teachers_ID, parse the response's varList array with Gson, and pass the
 * list to a setup method. That method attaches an adapter only if the matching tab is still
 * checked, so a late response cannot replace the other tab's list. One shared progress dialog is
 * shown before each request and dismissed on every response path.
 */
package com.solmevan.coach.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.CoachBillsAdapter;
import com.solmevan.coach.adapter.CoachNoBillsAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.CoachAccountBills;
import com.solmevan.coach.entity.CoachAccountNoBills;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.AsyncHttpHelp.HttpResponseForNetCallBack;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 收益结算
 * */
public class CloseAccountActivity extends Activity implements OnClickListener,
		OnCheckedChangeListener {
	private RadioGroup rg_account;
	private TextView tv_sm_title;
	private TextView tv_sm;
	private TextView tv_title;
	private ImageView iv_finish;
	private ProgressDialog dialog;// 对话框
	boolean isbill = false;
	boolean isnobill = false;
	private TextView tv_save;
	private List<CoachAccountBills> bills_list;
	private List<CoachAccountNoBills> nobills_list;
	private ListView lv_account;
	/**
	 * Explanatory text put into tv_sm when the settled tab is checked; nobills_text plays the same
	 * role for the unsettled tab.
	 */
	private String bills_text = "账单周期为上周六至周五，财务未打款前账单状态为未结算，打款后账单状态为已结算。评分奖励按月度进行结算，每次账单中包含应结的评分奖励";
	private String nobills_text = "账单周期为上周六至周五，在每周六后至下周五之间过考、评分奖励数据会按实际过考时间计入未出账单，等待下次结算周期进入已出账单";
	/**
	 * Kept as a field so that switching back to the settled tab can reattach it without a new
	 * request. It stays null until the first bills response parses.
	 */
	private CoachBillsAdapter adapter_bills;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_coachaccount);

		init();
		initData();
	}

	private void init() {
		dialog = new ProgressDialog(CloseAccountActivity.this);
		dialog.setMessage("loading...");
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_save.setText("收益查询");
		tv_save.setVisibility(View.VISIBLE);
		tv_save.setOnClickListener(this);
		lv_account=(ListView) findViewById(R.id.lv_account);
		rg_account = (RadioGroup) findViewById(R.id.rg_account);
		rg_account.setOnCheckedChangeListener(this);
		tv_sm_title=(TextView) findViewById(R.id.tv_sm_title);
		tv_sm = (TextView) findViewById(R.id.tv_sm);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_finish = (ImageView) findViewById(R.id.iv_finish);
		tv_title.setText("收益结算");
		iv_finish.setOnClickListener(this);
	}

	/**
	 * Only the settled bills load up front; unsettled bills wait until their tab is checked.
	 */
	private void initData() {
		getAccountBills();// 网络请求获取账单信息
	}
/*
 * 获取未出账单数据
 * */
	private void getAccountNoBills() {
		// Each request reuses the single progress dialog created in init.
		if (dialog != null) {
			dialog.show();
		}
		RequestParams params = new RequestParams();
		MyUserInfo userInfo = Utils.getUserInfo(this);
		String teachers_ID = userInfo.getTeachers_ID();
		Log.v("LML", "teachers_ID" + teachers_ID);
		// Same single parameter as the settled-bills request; only the endpoint differs.
		params.put("Teachers_ID", teachers_ID);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.NoBills, params,
				new HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(
							ResponseForNet response) {
						Log.v("LML", "response.toString() ="
								+ response.toString());
						if (response.getResponseStatus() == ResponseForNet.OK) {
							try {
								JSONObject jsonObject = new JSONObject(
										response.getResponseJSON());
								Log.v("LML", "jsonObject =" + jsonObject.toString());
								// getJSONArray throws JSONException when varList is absent. That
								// lands in the catch, which only closes the dialog and leaves
								// nobills_list null, so the next switch to this tab requests
								// again.
								JSONArray jsonArray = jsonObject
										.getJSONArray("varList");
								Gson gson = new Gson();
								// The anonymous TypeToken subclass keeps the generic element type,
								// so Gson builds CoachAccountNoBills objects rather than plain
								// maps.
								Type typeToken = new TypeToken<List<CoachAccountNoBills>>() {}.getType();
								nobills_list = gson
										.fromJson(jsonArray.toString(),
												typeToken);
								Log.v("LML", "nobills_list =" + nobills_list.toString());
								setUpNoBills(nobills_list);
								

								// Dismissed after the list is handed over; the catch and the
								// non-OK branch close the dialog as well.
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Log.v("LML", "json 解析失败" );
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						} else {
							Log.v("LML", "连接失败" );
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					}
				});

	}

	/**
	 * Builds the adapter from the nobills_list field, which the caller assigned just before this
	 * call.
	 */
	protected void setUpNoBills(List<CoachAccountNoBills> nobills_list2) {
		CoachNoBillsAdapter adapter_nobills = new CoachNoBillsAdapter(this, nobills_list);
		// Shown only if its tab is still checked; otherwise the tab shows the list when chosen.
		if (rg_account.getCheckedRadioButtonId() == R.id.rb_no) {
			lv_account.setAdapter(adapter_nobills);
		}
		
	}

	private void getAccountBills() {
		if (dialog != null) {
			dialog.show();
		}
		RequestParams params = new RequestParams();
		MyUserInfo userInfo = Utils.getUserInfo(this);
		String teachers_ID = userInfo.getTeachers_ID();
		Log.v("LML", "teachers_ID" + teachers_ID);
		params.put("Teachers_ID", teachers_ID);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.Bills, params,
				new HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(
							ResponseForNet response) {
						// On a non-OK status or bad JSON, bills_list and adapter_bills keep their
						// earlier values, so the settled tab keeps its old list or stays empty.
						if (response.getResponseStatus() == ResponseForNet.OK) {
							try {
								JSONObject jsonObject = new JSONObject(
										response.getResponseJSON());
								JSONArray jsonArray = jsonObject
										.getJSONArray("varList");
								Gson gson = new Gson();
								Type typeToken = new TypeToken<List<CoachAccountBills>>() {}.getType();
								bills_list = gson
										.fromJson(jsonArray.toString(),
												typeToken);
								setUP(bills_list);

								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						} else {
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					}
				});
	}

	/**
	 * Rebuilds adapter_bills on every call. The check below keeps it off screen while the
	 * unsettled tab is checked, and onCheckedChanged attaches it later.
	 */
	protected void setUP(List<CoachAccountBills> bills_list) {
		adapter_bills = new CoachBillsAdapter(this,
				bills_list);
		if (rg_account.getCheckedRadioButtonId() == R.id.rb_yes) {
			lv_account.setAdapter(adapter_bills);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_yes:
			// If the bills request has not finished, adapter_bills is still null, which clears the
			// list until setUP attaches the real adapter.
			lv_account.setAdapter(adapter_bills);
			tv_sm.setText(bills_text);
			tv_sm_title.setText("已出账单说明");
			break;
		case R.id.rb_no:
			tv_sm.setText(nobills_text);
			tv_sm_title.setText("未出账单说明");
			// A cached list gets a fresh adapter with no request. Null means no load has succeeded
			// yet, so the list is fetched now and setUpNoBills shows it.
			if (nobills_list != null) {
				CoachNoBillsAdapter adapter_nobills = new CoachNoBillsAdapter(
						CloseAccountActivity.this, nobills_list);
				lv_account.setAdapter(adapter_nobills);
			} else {
				getAccountNoBills();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_finish:
			finish();
			break;
		// Opens QueryAccountActivity while this screen stays on the back stack.
		case R.id.tv_save://进入本人收益查询
			startActivity(new Intent(CloseAccountActivity.this,QueryAccountActivity.class));
			break;
		default:
			break;
		}

	}

}
