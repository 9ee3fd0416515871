/*
 * Lets the signed-in coach look up earnings, either for a chosen date range or for a preset span
 * of one or three months. init fills the two date labels with a default range that ends today. The
 * date popups change a label only when the start stays on or before the end. The query button and
 * the preset buttons each send a request with the coach's Teachers_ID and show the shared progress
 * dialog. Each response callback turns the reply into a total and a bill list and passes them to
 * setUP, and every failing path still calls setUP with a zero total and a null list and closes the
 * dialog.
 */
package com.solmevan.coach.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.CalendarTimePicker.CalendarPopupWindow;
import com.solmevan.coach.CalendarTimePicker.KCalendar;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.CoachBillsAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.CoachAccountBills;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益查询界面
 *
 */
public class QueryAccountActivity extends Activity implements View.OnClickListener{
	private TextView tv_timer_start;
	private TextView tv_timer_end;
	private TextView tv_query;
	private TextView tv_total_account;
	private ListView lv_query;
	private ProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView adds content, so it comes first in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_account);
		init();
	}
	private void init() {
		// One dialog is built here and reused by every query button; diadismiss closes it from the
		// response callbacks.
		dialog=new ProgressDialog(this);
		dialog.setMessage("loading");
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("收益查询");
		findViewById(R.id.iv_finish).setOnClickListener(this);
		tv_timer_start = (TextView) findViewById(R.id.tv_timer_start);
		tv_timer_end = (TextView) findViewById(R.id.tv_timer_end);
		tv_query = (TextView) findViewById(R.id.tv_query);
		tv_total_account = (TextView) findViewById(R.id.tv_total_account);
		tv_query.setOnClickListener(this);
		findViewById(R.id.tv_one_month).setOnClickListener(this);
		findViewById(R.id.tv_three_month).setOnClickListener(this);
		lv_query = (ListView) findViewById(R.id.lv_query);
		findViewById(R.id.ll_start).setOnClickListener(this);
		findViewById(R.id.ll_end).setOnClickListener(this);
		//设置默认时间
		Date date=new Date();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal=Calendar.getInstance();
		cal.setTime(date);
		// The default start is one month before today. Calendar clamps the day of the month, so
		// starting from the 31st of a month gives the last day of the shorter month before it.
		cal.add(Calendar.MONTH, -1);
		// The range checks compare label text as strings, so their order is correct only while
		// both labels use the zero-padded yyyy-MM-dd layout, where string order matches date
		// order.
		tv_timer_end.setText(KCalendar.formatDate(date));
		
		tv_timer_start.setText(sdf.format(cal.getTime()));
		tv_timer_start.setOnClickListener(this);
		tv_timer_end.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish:
			finish();
			break;
		case R.id.tv_timer_start:
		case R.id.ll_start:
			new CalendarPopupWindow(this){
				protected boolean onConfirmClick() {
					boolean flag =true;
					// The start changes only when the picked date is on or before the current end.
					// Equal dates pass, so a one-day range is allowed.
					if(tv_timer_end.getText().toString().compareTo(getDate())>=0){
						tv_timer_start.setText(getDate());
					}else{
						Toast.makeText(QueryAccountActivity.this, "开始时间不能大于结束时间，请重新选择", Toast.LENGTH_LONG).show();
						flag = false;
					}
					return flag;
				}
			}.show(this, tv_timer_start);
			break;
		case R.id.tv_timer_end:
		case R.id.ll_end:
			new CalendarPopupWindow(this){
				protected boolean onConfirmClick() {
					boolean flag=true;
					// This mirrors the start check: the end changes only when it is on or after
					// the current start.
					if(tv_timer_start.getText().toString().compareTo(getDate())<=0){
						tv_timer_end.setText(getDate());
					}else{
						flag=false;
						Toast.makeText(QueryAccountActivity.this, "开始时间不能大于结束时间，请重新选择", Toast.LENGTH_LONG).show();
					}
					return flag;
				}
			}.show(this, tv_timer_end);
			break;
		case R.id.tv_query:
			String start=tv_timer_start.getText().toString();
			String end=tv_timer_end.getText().toString();
			Query(start,end);//查询
			// The dialog is shown after the request is started. Each branch of the callback calls
			// diadismiss to close it again.
			dialog.show();
			break;
		case R.id.tv_one_month:
			QueryMonth(1);
			dialog.show();
			break;
		case R.id.tv_three_month:
			QueryMonth(3);
			dialog.show();
			break;
		}
	}
	/**
	 * Sends the coach id and the raw label texts as StartDate and EndDate. It does no range check
	 * of its own and relies on the popups having kept start no later than end.
	 */
	private void Query(String start,String end) {
		RequestParams params=new RequestParams();
	
		String teachers_ID = Utils.getUserInfo(this).getTeachers_ID();
		params.put("Teachers_ID",teachers_ID);
		params.put("StartDate", start);
		params.put("EndDate", end);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.QueryBills, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {
			
			@Override
			public void OnResponseCallback(ResponseForNet response) {
				if(response.getResponseStatus() == ResponseForNet.OK){
					try {
						JSONObject jsonObject=new JSONObject(response.getResponseJSON());
						Log.v("LML", "jsonObject="+jsonObject.toString());
						// optBoolean returns false when "result" is missing or is not a boolean,
						// so a malformed reply takes the failure branch.
						boolean result=jsonObject.optBoolean("result");
						if(result){
							// getJSONObject and getJSONArray throw when pd or item is missing,
							// which lands in the catch block below. optString gives an empty total
							// when the key is absent, so the label shows only the currency sign.
							JSONObject pd=jsonObject.getJSONObject("pd");
							String total=pd.optString("total");
							JSONArray jsonArray=pd.getJSONArray("item");
							Gson gson=new Gson();
							// The TypeToken subclass keeps the generic element type, so Gson
							// builds CoachAccountBills objects and not plain maps.
							Type type = new TypeToken<List<CoachAccountBills>>(){}.getType();
							List<CoachAccountBills> bills_list=gson.fromJson(jsonArray.toString(), type);
							setUP(total,bills_list);
							diadismiss();
						}else{
							Toast.makeText(QueryAccountActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
							// Resetting to "0" and a null list clears any results left from an
							// earlier query.
							setUP("0",null);
							diadismiss();
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(QueryAccountActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
						setUP("0",null);
						diadismiss();
					}
				}else{
					diadismiss();
					setUP("0",null);
					Toast.makeText(QueryAccountActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
	}
	/** 
	 * 等待dialog关闭
	 */
	public void diadismiss(){
		if(dialog.isShowing() && dialog!=null){
			dialog.dismiss();
		}
	}
	

	/**
	 * The server gets sign, which is 1 or 3 from onClick, in place of dates, and the date labels
	 * are left unchanged. The reply is handled as in Query, except that a false result or a parse
	 * error closes the dialog without a toast; only a failed status shows one.
	 */
	private void QueryMonth(int sign) {
		RequestParams params=new RequestParams();
		String teachers_ID = Utils.getUserInfo(this).getTeachers_ID();
		params.put("Teachers_ID", teachers_ID);
		params.put("sign", sign);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.QueryBills_Month,params,new AsyncHttpHelp.HttpResponseForNetCallBack() {
			
			@Override
			public void OnResponseCallback(ResponseForNet response) {
				if(response.getResponseStatus() == ResponseForNet.OK){
					
					try {
						JSONObject jsonObject=new JSONObject(response.getResponseJSON());
						Log.v("LML", "jsonObject = "+jsonObject.toString());
						boolean result=jsonObject.optBoolean("result");
						if(result){
							JSONObject pd=jsonObject.getJSONObject("pd");
							String total=pd.optString("total");
							JSONArray jsonArray=pd.getJSONArray("item");
							Gson gson=new Gson();
							Type type = new TypeToken<List<CoachAccountBills>>(){}.getType();
							List<CoachAccountBills> bills_list=gson.fromJson(jsonArray.toString(), type);
							setUP(total,bills_list);
							diadismiss();
								
						}else{
							setUP("0",null);
							diadismiss();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						diadismiss();
						setUP("0",null);
					}
					
				}else{
					diadismiss();
					setUP("0",null);
					Toast.makeText(QueryAccountActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
	}
	/** 
	 * 显示总收益和账单列表
	 */
	protected void setUP(String total, List<CoachAccountBills> bills_list) {
		// A new adapter is built on every call, so it replaces the list contents instead of adding
		// to them.
		CoachBillsAdapter adapter=new CoachBillsAdapter(this,bills_list);
		// For example, a total of "120.5" is shown as "￥120.5", and every failure path shows "￥0".
		tv_total_account.setText("￥"+total);
		lv_query.setAdapter(adapter);
	}
}
