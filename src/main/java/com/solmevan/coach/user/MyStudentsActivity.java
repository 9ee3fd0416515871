/*
 * Shows the coach's students in a list, ten at first. onCreate wires the header and requests the
 * students for this teacher ID. The network callback parses varList into list and posts
 * SUCCESS_LOAD or FAIL_LOAD to mHandler, which updates the views. On success up to ten rows are
 * shown, with a footer that swaps in the full list when tapped.
 */
package com.solmevan.coach.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.StudentsListAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.entity.StudentBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyStudentsActivity extends Activity implements View.OnClickListener {

    private ImageView iv_finish;
    /**
     * Message codes the network callback sends to mHandler.
     */
    protected static final int SUCCESS_LOAD = 0;
    protected static final int FAIL_LOAD = 1;
    private ListView lv_mystudents;
    /**
     * Full student list from the server. subList is its first ten rows, or the whole list when it
     * has ten or fewer.
     */
    private List<StudentBean> list;
    private MyUserInfo userInfo;
    private ProgressBar pb;
    private StudentsListAdapter adapter;
    private List<StudentBean> subList;

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and may touch views whatever thread the request callback uses.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS_LOAD:
                    pb.setVisibility(View.INVISIBLE);    //隐藏加载框
                    // Example: with 25 students subList holds rows 0 to 9, a view backed by list,
                    // and the footer is added. With 8 students the whole list is shown and no
                    // footer appears.
                    if (list.size() > 10) {
                        subList = list.subList(0, 10);           //获得集合的子集,只显示10个数据
                    } else {
                        subList = list;
                    }
                    Log.v("LML", "subList = " + subList.toString());
                    adapter = new StudentsListAdapter(MyStudentsActivity.this, subList);
                    lv_mystudents.setAdapter(adapter);
                    final TextView moreFooter = new TextView(MyStudentsActivity.this);
                    moreFooter.setText("查看更多");
                    moreFooter.setGravity(Gravity.CENTER);
                    moreFooter.setBackgroundResource(R.drawable.top_bg);
                    if (list.size() > 10) {
                        lv_mystudents.addFooterView(moreFooter);                     //更多按钮
                    }
                    // Tapping the footer replaces the adapter with one over the full list and
                    // removes the footer, so it works once per load.
                    moreFooter.setOnClickListener(new View.OnClickListener() {            //查看更多

                        @Override
                        public void onClick(View arg0) {
                            showAll();
                            lv_mystudents.removeFooterView(moreFooter);              //隐藏更多按钮
                        }
                    });
                    break;
                case FAIL_LOAD:
                    pb.setVisibility(View.INVISIBLE);
                    Toast.makeText(MyStudentsActivity.this, "服务器忙", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_students);
        lv_mystudents = (ListView) findViewById(R.id.lv_mystudents);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
        pb = (ProgressBar) findViewById(R.id.pb);
        tv_title.setText("我的学员");
        iv_finish.setOnClickListener(this);
        userInfo = Utils.getUserInfo(this);
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("Teachers_ID", userInfo.getTeachers_ID());
        AsyncHttpHelp.doHttpRequestForNet(AppConfig.app_StudentsList, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {

            @Override
            public void OnResponseCallback(final ResponseForNet response) {
                if (response.getResponseStatus() == ResponseForNet.OK) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getResponseJSON());
                        Log.v("LML", "jsonObject" + jsonObject.toString());
                        String result = jsonObject.getString("result");
                        if ("true".equals(result)) {
                            JSONArray jsonArray = jsonObject.getJSONArray("varList");
                            // An empty varList is handled as a failure, so the user sees the busy
                            // toast instead of an empty list.
                            if (jsonArray.length() == 0) {
                                mHandler.obtainMessage(FAIL_LOAD).sendToTarget();
                            } else {
                                Gson gson = new Gson();
                                // TypeToken keeps the List<StudentBean> element type that erasure
                                // would drop, so Gson builds StudentBean objects rather than maps.
                                Type type = new TypeToken<List<StudentBean>>() {
                                }.getType();
                                list = gson.fromJson(jsonArray.toString(), type);
                                mHandler.obtainMessage(SUCCESS_LOAD).sendToTarget();
                            }
                        } else {
                            mHandler.obtainMessage(FAIL_LOAD).sendToTarget();
                        }
                    } catch (JSONException e) {
                        // A missing result or varList key, or malformed JSON, ends here and shows
                        // the same failure toast.
                        Log.v("LML", "解析错误");
                        mHandler.obtainMessage(FAIL_LOAD).sendToTarget();
                        e.printStackTrace();
                    }
                } else {
                    mHandler.obtainMessage(FAIL_LOAD).sendToTarget();
                }

            }
        });

    }

    /**
     * 显示所有的数据
     */
    private void showAll() {
        // Builds a new adapter over the whole list instead of growing subList.
        lv_mystudents.setAdapter(new StudentsListAdapter(this, list));
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            default:
                break;
        }
    }
}
