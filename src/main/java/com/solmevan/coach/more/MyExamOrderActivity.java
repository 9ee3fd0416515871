/*
 * Lists the coach's exam appointment history. onCreate reads the stored user, binds the views and
 * then calls initData, which sends the teacher ID to the history endpoint. On a true "result", the
 * callback parses "varList" into YyBeanHistory items, stores them in list and posts SUCCESS. The
 * handler then hides the background image if there are items and sets the adapter. Every failure
 * path only logs, so the screen stays as it was first laid out.
 */
package com.solmevan.coach.more;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.YyHistoryAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.entity.YyBeanHistory;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyExamOrderActivity extends Activity implements View.OnClickListener{
	/**
	 * 结果错误
	 */
	protected static final int RESULT_ERROR = 0;
	/**
	 * 网络错误
	 */
	protected static final int NET_ERROR = 1;
	/**
	 * 成功
	 */
	protected static final int SUCCESS = 2;
	private ImageView iv_bg;
	private TextView tv_title;
	private ListView lv_my_exam_order;
	/**
	 * Assigned only in the request callback, just before SUCCESS is posted, so the handler reads
	 * the list that was just parsed.
	 */
	private List<YyBeanHistory> list;
	private MyUserInfo userInfo;
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS:
				// With zero items iv_bg stays visible; setUp still runs and the list shows no
				// rows.
				if(list.size()!=0){
					iv_bg.setVisibility(View.INVISIBLE);
				}
				setUp();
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
		setContentView(R.layout.activity_my_exam_order);
		userInfo = Utils.getUserInfo(this);
		init();
		initData();
	}
	protected void setUp() {
		// The adapter also gets the user's name along with the history items.
		YyHistoryAdapter historyAdapter = new YyHistoryAdapter(list, this, userInfo.getName());
		lv_my_exam_order.setAdapter(historyAdapter);
		
	}
	/**
	 * 请求数据
	 */
	private void initData() {
		RequestParams params = new RequestParams();
		params.put("Teachers_ID", userInfo.getTeachers_ID());
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.YY_history, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {
			
			@Override
			public void OnResponseCallback(ResponseForNet response) {
				
				if(response.getResponseStatus() == ResponseForNet.OK){
					try {
						JSONObject jsonObject = new JSONObject(response.getResponseJSON());
						// optBoolean returns false when "result" is missing or not a boolean, so
						// such a reply takes the logged false branch instead of the catch.
						boolean result = jsonObject.optBoolean("result");
						if(result){
							// getJSONArray throws when "varList" is missing; the catch below logs
							// it and nothing is posted.
							JSONArray jsonArray = jsonObject.getJSONArray("varList");
							Log.v("LML", "jsonArray=" + jsonArray.toString());
							Gson gson = new Gson();      
							Type type = new TypeToken<List<YyBeanHistory>>() {}.getType(); 
							list = gson.fromJson(jsonArray.toString(),type);
							Log.v("LML", "list=" + list.toString());
							mHandler.obtainMessage(SUCCESS).sendToTarget();
						}else{
							Log.v("LML", "result=false" );
						}
					} catch (JSONException e) {
						Log.v("LML", "json error");
						e.printStackTrace();
					}
				}else{
					// A non-OK status is only logged; no message reaches the handler.
					Log.v("LML", "网络 错误" );
				}
			}
		});
		
	}
	private void init() {
		lv_my_exam_order = (ListView) findViewById(R.id.lv_my_exam_order);
		iv_bg = (ImageView) findViewById(R.id.iv_bg);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的预约");
		// The back arrow is looked up inline and not kept in a field.
		findViewById(R.id.iv_finish).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish://返回键
			finish();
			break;

		default:
			break;
		}
	}
}
