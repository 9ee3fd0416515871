/*
 * Shows a coach's messages in one list under two tabs: notices sent to the coach and system
 * notices. If a stored user is found, onCreate starts both requests. Each callback parses the
 * reply's "varList" array into a list of MessageBean, stores it in its own field and posts a code
 * to mHandler. The handler and the tab listener both end in onCheckedChanged, which builds a fresh
 * adapter from the field that belongs to the checked button. With no stored user, no request is
 * made and the list keeps no adapter.
 */
package com.solmevan.coach.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.MessageAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.MessageBean;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.Logger;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心页面
 */
public class MessageCenterActivity extends Activity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	
	private ImageView iv_finish;
	private ListView message_list;
	private RadioGroup message_rg;
	private MyUserInfo userInfo;
	/**
	 * Replaced whole by each successful getStuMessage reply; system_Message is filled the same way
	 * by getSystemMessage.
	 */
	private List<MessageBean> stu_Message;
	private List<MessageBean> system_Message;
	/**
	 * Codes for mHandler messages, 0 for coach notices and 1 for system notices; the handler
	 * treats both the same way.
	 */
	protected static final int STU_SUCCESS = 0;
	protected static final int SYS_SUCCESS = 1;
	/**
	 * Created on the main thread, so handleMessage runs there; network callbacks post here instead
	 * of touching views directly. Either list's arrival redraws the checked tab's list.
	 */
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case STU_SUCCESS:
			case SYS_SUCCESS:
				// getCheckedRadioButtonId returns -1 when no button is checked, which falls to the
				// default case, so nothing is redrawn.
				onCheckedChanged(message_rg, message_rg.getCheckedRadioButtonId());
				break;

			default:
				break;
			}
			
		} 
	}; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, which is why it comes ahead of the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		// May be null; init then skips both requests.
		userInfo = Utils.getUserInfo(this);
		init();
	}

	private void init() {
		this.iv_finish = (ImageView) findViewById(R.id.iv_finish);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("消息中心");
		message_list = (ListView) findViewById(R.id.message_list);
		message_rg = (RadioGroup) findViewById(R.id.message_rg);
		message_rg.setOnCheckedChangeListener(this);
		this.iv_finish.setOnClickListener(this);
		// Both requests are skipped without a user, although getSystemMessage sends no user data.
		if (userInfo != null) {
			getSystemMessage();
			getStuMessage();
		}
	}

	/**
	 * 教练收到的通知
	 */
	private void getStuMessage() {
		RequestParams params = new RequestParams();
		params.put("Teachers_ID", userInfo.getTeachers_ID());
		// The callback stores the parsed list and signals mHandler instead of setting the adapter
		// itself.
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.coach_Message, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {
			
			@Override
			public void OnResponseCallback(ResponseForNet response) {
				// A non-OK status, a false "result" or bad JSON leaves stu_Message unchanged and
				// posts nothing; a JSONException is only printed.
				if (response.getResponseStatus() == ResponseForNet.OK) {
					JSONObject jsonObj;
					try {
						jsonObj = new JSONObject(response.getResponseJSON());
						// getBoolean throws JSONException when "result" is missing or not a
						// boolean, so that case lands in the catch below.
						boolean result = jsonObj.getBoolean("result");
						if (result) {
							JSONArray jsonArray = jsonObj.getJSONArray("varList");
							Gson gson = new Gson();
							// The anonymous TypeToken subclass keeps the generic type
							// List<MessageBean>, so Gson builds MessageBean elements.
							Type type = new TypeToken<List<MessageBean>>() {
							}.getType(); 
							stu_Message = gson.fromJson(jsonArray.toString(),type);
							// obtainMessage takes a Message from the pool with what set to
							// STU_SUCCESS, and sendToTarget queues it on mHandler.
							mHandler.obtainMessage(STU_SUCCESS).sendToTarget();
						}
					} catch (JSONException e) { 
						e.printStackTrace();
					}
				
				}
			}
		});
	}
	/**
	 * 系统通知
	 */
	private void getSystemMessage() {
		// This request takes no parameters. Its result is stored and shown if the system tab is
		// checked.
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.system_Message, null, new AsyncHttpHelp.HttpResponseForNetCallBack() {
			
			@Override
			public void OnResponseCallback(ResponseForNet response) {
				if (response.getResponseStatus() == ResponseForNet.OK) {
					JSONObject jsonObj;
					try {
						jsonObj = new JSONObject(response.getResponseJSON());
						boolean result = jsonObj.getBoolean("result");
						if (result) {
							JSONArray jsonArray = jsonObj.getJSONArray("varList");
							Gson gson = new Gson();
							Type type = new TypeToken<List<MessageBean>>() {
							}.getType(); 
							// Same parsing as the coach request, but the result goes into
							// system_Message and the code sent is SYS_SUCCESS.
							system_Message = gson.fromJson(jsonArray.toString(),type);
							mHandler.obtainMessage(SYS_SUCCESS).sendToTarget();
						}
					} catch (JSONException e) { 
						e.printStackTrace();
					}
				
				}
			}
			
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow closes the screen.
		case R.id.iv_finish:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A list stays null, and shows no rows, until its request answers. Switching tabs replaces
		// the adapter each time.
		switch (checkedId) {
		case R.id.stu_message:
			// Reads the field as it is now; when a reply arrives later, the handler calls this
			// method again with the filled list.
			MessageAdapter adapter = new MessageAdapter(MessageCenterActivity.this, stu_Message);
			Logger.v("LML", "stu_Message" + stu_Message);
			message_list.setAdapter(adapter);
			break;

		case R.id.system_message:
			MessageAdapter adapter_sys = new MessageAdapter(MessageCenterActivity.this, system_Message);
			Logger.v("LML", "system_Message" + system_Message);
			message_list.setAdapter(adapter_sys);
			break;
		default:
			break;
		}
	}
}
