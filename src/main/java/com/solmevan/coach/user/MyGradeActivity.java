/*
 * Shows the signed-in coach's score screen. A header is filled from locally stored user info, then
 * two independent async requests keyed by Teachers_ID run. getScore writes the average score,
 * teaching years and student count straight into text views from its callback. getScoreList parses
 * the review list with Gson into list_grade and hands display to mHandler. Either request's
 * failure posts ERROR_NET, so both failing shows two toasts.
 */
package com.solmevan.coach.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.GradeListAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.app.AppContext;
import com.solmevan.coach.entity.GradeBean;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.Utils;
import com.solmevan.coach.view.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//显示教练评分以及评分详情的类
public class MyGradeActivity extends Activity implements View.OnClickListener{
	/**
	 * Message codes read by mHandler.
	 */
	protected static final int SUCCESS_LOAD =0;
	protected static final int ERROR_NET = 1;
	private ListView lv_mylist;
	private MyUserInfo userInfo;
	private TextView tv_name;
	private TextView tv_carnumber;
	private ImageView iv_cartype;
	private ImageView iv_kemu;
	private TextView tv_grade;
	private TextView tv_total_student;
	private TextView tv_teacherof_year;	
	/**
	 * Written by the getScoreList callback and read by mHandler on SUCCESS_LOAD.
	 */
	private List<GradeBean> list_grade;
    /**
     * Empty-state label, hidden once a list arrives.
     */
    private TextView isnull;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grade);
		
		
		// init must come first, because the request callbacks use userInfo and the view fields it
		// assigns.
		init();
		initData();
	}
	
	private void init() {
		ImageLoader imageLoader = AppContext.getImageLoader();
		findViewById(R.id.iv_finish).setOnClickListener(this);  
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的评分");
		userInfo = Utils.getUserInfo(this);
		isnull = (TextView) findViewById(R.id.isnull);
		CircleImageView tv_face = (CircleImageView) findViewById(R.id.tv_face);
		
		// The avatar URL is AppConfig.img with the stored head-image path appended.
		imageLoader.displayImage(AppConfig.img+userInfo.getHeadImg(),tv_face);
		
		lv_mylist = (ListView) findViewById(R.id.lv_mylist);
		
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_carnumber = (TextView) findViewById(R.id.tv_carnumber);
		iv_cartype = (ImageView) findViewById(R.id.iv_cartype);
		iv_kemu = (ImageView) findViewById(R.id.iv_kemu);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        tv_total_student = (TextView) findViewById(R.id.tv_total_student);
        tv_teacherof_year = (TextView) findViewById(R.id.tv_teacherof_year);
        
        setUP();
	}	

	private void setUP() {
		tv_name.setText(userInfo.getName());
		// Example: CarPai "A123" and CarName "X" give "A123 X". A blank CarPai gives "" even when
		// CarName is set. A blank CarName gives "A123 " with a trailing space.
		tv_carnumber.setText(TextUtils.isEmpty(userInfo.getCarPai())?"":userInfo.getCarPai()+" "+(TextUtils.isEmpty(userInfo.getCarName())?"":userInfo.getCarName()));
		
		String CarType = userInfo.getCarType();
		
		String kemu = userInfo.getTeachingContent();
		
		if (kemu !=null) {
			// Only "2" picks keer, and any other non-null value picks kesan. A null leaves the
			// layout's background.
			iv_kemu.setBackgroundResource("2".equals(kemu) ? R.drawable.keer:R.drawable.kesan);	
		}
		if (CarType !=null) {
			// Only "1" shows c1, and any other non-null value shows c2.
			iv_cartype.setBackgroundResource("1".equals(CarType) ? R.drawable.c1:R.drawable.c2);
		}		
	}

	private void initData() {
		getScore();
		getScoreList();
	}
		
	//方法名解释：获取评分列表
	private void getScoreList() {
		RequestParams params = new RequestParams();
		// Needs a non-null Teachers_ID, since toString is called on it here before the request is
		// sent.
		Log.v("LML", "userInfo.getTeachers_ID()"+userInfo.getTeachers_ID().toString());
		params.put("Teachers_ID", userInfo.getTeachers_ID());
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.getGradeList, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(ResponseForNet response) {
						if (response.getResponseStatus() == ResponseForNet.OK) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(response.getResponseJSON());
								Log.v("LML","getScoreList jsonObject="+ jsonObject.toString());
								// optBoolean yields false when "result" is missing or not a
								// boolean, so such replies count as failures.
								boolean result = jsonObject.optBoolean("result");
								if (result) {
									// A missing varList throws JSONException and ends in
									// ERROR_NET.
									JSONArray jsarray = jsonObject.getJSONArray("varList");
									Gson gson = new Gson();
									// The TypeToken keeps the List<GradeBean> element type, which
									// a plain class literal cannot express.
									Type type = new TypeToken<List<GradeBean>>(){}.getType();
									//json解析
									list_grade = gson.fromJson(jsarray.toString(), type);
									// Views are not touched here; mHandler builds the adapter from
									// list_grade.
									mHandler.obtainMessage(SUCCESS_LOAD).sendToTarget();									
								}else {
									mHandler.obtainMessage(ERROR_NET).sendToTarget();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								mHandler.obtainMessage(ERROR_NET).sendToTarget();							
							}
						}else {
							mHandler.obtainMessage(ERROR_NET).sendToTarget();
						}
					}
				});
	}

	//方法名解释：获取评分
	private void getScore() {
		RequestParams params = new RequestParams();
		params.put("Teachers_ID", userInfo.getTeachers_ID());
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.getGradeNumber, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {
					@Override
					public void OnResponseCallback(ResponseForNet response) {
						if (response.getResponseStatus() == ResponseForNet.OK) {
							JSONObject jsonObject = null;
							try {
								jsonObject = new JSONObject(response.getResponseJSON());
								Log.v("LML"," getScore jsonObject="+ jsonObject.toString());
								boolean result = jsonObject.optBoolean("result"); 
								if (result) {
									JSONArray jsarray = jsonObject.getJSONArray("varList");
									// An empty varList makes get(0) throw JSONException, which ends
									// in the "server busy" toast; the fields keep their layout text.
									JSONObject js = (JSONObject) jsarray.get(0);
										
									// optString returns "" for missing keys, which the defaults
									// below then replace.
									String AVGScore = js.optString("AVGScore");
									String TeachingAge = js.optString("TeachingAge");
									String TotalStudents = js.optString("TotalStudents");
									
									// A blank AVGScore shows "10", while blank TotalStudents or
									// TeachingAge show "0".
									tv_grade.setText(TextUtils.isEmpty(AVGScore)?"10":AVGScore);
									
									tv_total_student.setText(TextUtils.isEmpty(TotalStudents)?"0":TotalStudents);
									
									tv_teacherof_year.setText(TextUtils.isEmpty(TeachingAge)?"0":TeachingAge);
								} else {
									mHandler.obtainMessage(ERROR_NET).sendToTarget();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Log.v("LML","解析出错");
								mHandler.obtainMessage(ERROR_NET).sendToTarget();
							}
						}
						else {
							mHandler.obtainMessage(ERROR_NET).sendToTarget();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish:
			// Closes this screen and returns to the previous one.
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Created during activity construction, so it is bound to the main thread's Looper and its
	 * handleMessage runs there.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS_LOAD:
				GradeListAdapter listAdapter = new GradeListAdapter(list_grade,MyGradeActivity.this);
				Log.v("LML", "list_grade = "+list_grade.toString());
				// Only null is checked. An empty varList still gives an empty list, which hides
				// the label over an empty ListView.
				if (list_grade !=null) {
					isnull.setVisibility(View.INVISIBLE);
				}
				lv_mylist.setAdapter(listAdapter);
				break;
			case ERROR_NET:
				// Shared by both requests, so each failed request shows its own toast.
				Toast.makeText(MyGradeActivity.this, "服务器忙", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};
}
