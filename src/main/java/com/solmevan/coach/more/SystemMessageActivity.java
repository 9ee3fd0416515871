/*
 * Shows the system message list. onCreate sets up the screen and requests the messages at once,
 * with no parameters. When the reply is OK and its result is true, Gson turns the varList array
 * into system_Message and SYS_SUCCESS is posted. The handler then builds a MessageAdapter and
 * fills the list on the main looper. For any other reply no adapter is set, so the list stays
 * empty.
 */
package com.solmevan.coach.more;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.MessageAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.MessageBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统信息界面
 *
 */
public class SystemMessageActivity extends Activity implements View.OnClickListener{
	private TextView tv_title;
	private ListView message_lv;
	/**
	 * The network callback writes this list before it posts SYS_SUCCESS, and the handler reads it
	 * when that message is handled.
	 */
	private List<MessageBean> system_Message;
	protected static final int SYS_SUCCESS = 0;
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SYS_SUCCESS:
				MessageAdapter adapter = new MessageAdapter(SystemMessageActivity.this, system_Message);
				message_lv.setAdapter(adapter);
				break;

			
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		message_lv = (ListView) findViewById(R.id.message_lv);
		findViewById(R.id.iv_finish).setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("系统消息");
		getSystemMessage();
	}
	private void getSystemMessage() {
		// This endpoint takes no parameters, so null is passed.
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.system_Message, null, new AsyncHttpHelp.HttpResponseForNetCallBack() {
			
			@Override
			public void OnResponseCallback(ResponseForNet response) {
				if(response.getResponseStatus() == ResponseForNet.OK){
					try {
						JSONObject jsonObj=new JSONObject(response.getResponseJSON());
						// getBoolean throws when "result" is missing or cannot be read as a
						// boolean. That exception is only logged, and the screen shows nothing.
						boolean result = jsonObj.getBoolean("result");
						if(result){
							JSONArray jsonArray = jsonObj.getJSONArray("varList");
							Gson gson=new Gson();
							Type type=new TypeToken<List<MessageBean>>(){}.getType();
							system_Message = gson.fromJson(jsonArray.toString(), type);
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
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_finish:
			finish();
			break;

		}
	}

}
