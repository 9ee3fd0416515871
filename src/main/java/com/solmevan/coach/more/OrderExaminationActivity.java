/*
 * Shows the list of bookable exam slots, with a link to the coach's own appointments. onCreate
 * calls init, which creates the loading dialog and binds the views, and then initYyList.
 * initYyList shows the dialog and requests the slot list. Its callback either parses "varList"
 * into list_yybean and posts SUCCESS_YY, or posts ERROR. The handler closes the dialog and then
 * sets a new adapter or shows a toast. After MyExamOrderActivity returns, the list is fetched
 * again.
 */
package com.solmevan.coach.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.ImageStrAdapter;
import com.solmevan.coach.adapter.YyListAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.YyBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.taptwo.android.widget.ViewFlow;

public class OrderExaminationActivity extends Activity implements View.OnClickListener{

	/**
	 * 预约
	 */
	private static final int ORDER = 0;
	/**
	 * 图片加载成功
	 */
	protected static final int PIC_LOAD = 0;
	/**
	 * 预约列表获取成功
	 */
	protected static final int SUCCESS_YY = 1;
	/**
	 * 网络错误或服务器错误
	 */
	protected static final int ERROR = 2;
	private ViewFlow viewFlow;
	private ListView lv_yy;
	
	private List<String> pic_list = new ArrayList<String>();
	private Dialog dialog;
	private List<YyBean> list_yybean;
	private static int INDECATION_COUNT = 0;
	private ImageStrAdapter mImageAdapter;
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS_YY:
				// The guard avoids dismissing a dialog that is not showing, for example when the
				// user has already closed it.
				if(dialog!=null&&dialog.isShowing()){
					dialog.dismiss();
				}
				YYsetUP();
				break;
			case ERROR:
				if(dialog!=null&&dialog.isShowing()){
					dialog.dismiss();
				}
				// ERROR covers a non-OK status, a false or missing "result" and bad JSON, so all
				// three show the same toast.
				Toast.makeText(OrderExaminationActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderexam_detail);
		init();
		initYyList();
	}
	/**
	 * 更新页面
	 */
	protected void YYsetUP() {
		// A new adapter is made on each load, so a reload replaces the rows completely.
		YyListAdapter yyListAdapter = new YyListAdapter(this, list_yybean);
		lv_yy.setAdapter(yyListAdapter);
	}
	private void initYyList() {
		// The dialog is created in init, so init must run before this method or dialog is null
		// here.
		dialog.show();
		// Null params means the request carries no parameters.
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.YY_List, null, new AsyncHttpHelp.HttpResponseForNetCallBack() {
			
			@Override
			public void OnResponseCallback(ResponseForNet response) {
				if(response.getResponseStatus() == ResponseForNet.OK){
					try {
						JSONObject jsonObject = new JSONObject(response.getResponseJSON());
						boolean result = jsonObject.optBoolean("result");
						if(result){
							JSONArray jsonArray = jsonObject.getJSONArray("varList");
							Gson gson = new Gson();
							Type type = new TypeToken<List<YyBean>>() {}.getType(); 
							list_yybean = gson.fromJson(jsonArray.toString(),type);
							mHandler.obtainMessage(SUCCESS_YY).sendToTarget();
						}else{
							mHandler.obtainMessage(ERROR).sendToTarget();
						}
					} catch (JSONException e) {
						mHandler.obtainMessage(ERROR).sendToTarget();
						e.printStackTrace();
					}
				}else{
					mHandler.obtainMessage(ERROR).sendToTarget();
				}
			}
		});
	}
	private void init() {
		// A plain titled dialog, shown for the length of each list request.
		dialog = new Dialog(OrderExaminationActivity.this);
		dialog.setTitle("刷新...");
		lv_yy = (ListView) findViewById(R.id.lv_yy);
		findViewById(R.id.tv_mine).setOnClickListener(this);
		findViewById(R.id.iv_finish).setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish://返回键
			finish();
			break;
		case R.id.tv_mine://我的预约
			// Opens the appointment history and waits for its result with request code ORDER.
			startActivityForResult(new Intent(this, MyExamOrderActivity.class), ORDER);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Reloads for any resultCode, including when the user just presses back in the history
		// screen.
		case ORDER:
			initYyList();
			break;

		default:
			break;
		}
		
	}
}
