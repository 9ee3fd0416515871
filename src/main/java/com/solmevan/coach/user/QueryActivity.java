/*
 * Lists the user's pre-test bookings for one course at a time. Checking a course radio button
 * sends the user's phone and the course code (2 or 3) to the query endpoint. A successful response
 * fills the shared QueryAdapter with the returned items for that course.
 */
package com.solmevan.coach.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.QueryAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.beforetest.QueryResp;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

/**
 * 查询界面
 */
public class QueryActivity extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private QueryAdapter adapter;
    private ListView lv_query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query);
        init();
    }

    private void init() {
        initHeader();
        initViews();
    }

    private void initViews() {
        RadioGroup rg = (RadioGroup) findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(this);
        ((RadioButton) rg.getChildAt(0)).setChecked(true);
        lv_query = (ListView) findViewById(R.id.lv_query);
        adapter = new QueryAdapter(this);
        lv_query.setAdapter(adapter);
    }

    //加载数据
    private void initData(final String course) {
        RequestParams params = new RequestParams();
        params.add("PHONE", Utils.getUserInfo(this).getPhone());
        params.add("Course", course);
        // course is final so the callback can pass it to setItems along with the rows returned for
        // it.
        AsyncHttpHelp.postWithDialog(this, AppConfig.before_test_query, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {
            @Override
            public void OnResponseCallback(final ResponseForNet response) {
                if (response.getResponseStatus() == ResponseForNet.OK) {
                    QueryResp queryResp = new Gson().fromJson(response.getResponseJSON(), QueryResp.class);
                    // result is compared as the text true; anything else shows the server-error
                    // toast and keeps the current list.
                    if (queryResp.getResult().equals("true")) {
                        lv_query.setAdapter(adapter);
                        adapter.setItems(queryResp.getVarList(), course);
                    } else {
                        Toast.makeText(QueryActivity.this, "服务器异常,请稍候重试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(QueryActivity.this, "网络异常,请稍候重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initHeader() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("查询");
        findViewById(R.id.iv_finish).setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb_ke_2 maps to course code 2; any other checked button maps to 3.
        String course = checkedId == R.id.rb_ke_2 ? "2" : "3";
        initData(course);
    }

    @Override
    public void onClick(View v) {
        // Only iv_finish is registered with this listener, so any click closes the screen.
        finish();
    }

}
