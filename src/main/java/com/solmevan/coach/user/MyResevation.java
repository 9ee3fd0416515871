/*
 * Builds a booking form for a pre-test training session and posts it to the server. On creation it
 * reads the user's teacher ID and phone, wires the views, fills the date with tomorrow, and
 * requests the coach's school and name. Checking the first course radio button then fires
 * onCheckedChanged, which loads the training places into the spinner and shows the fields for that
 * course. The form state lives in fields shared by the callbacks: room_id follows the spinner,
 * drivingname and teacherName come from the coach response, and todayStr bounds the date picker.
 * On submit, checkContent gates commit2Server, which picks the course endpoint and, on success,
 * opens QueryActivity and closes this screen.
 */
package com.solmevan.coach.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solmevan.coach.CalendarTimePicker.CalendarPopupWindow;
import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.beforetest.CoachInfo;
import com.solmevan.coach.entity.beforetest.CoachResp;
import com.solmevan.coach.entity.beforetest.PlaceInfo;
import com.solmevan.coach.entity.beforetest.PlaceResp;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 我要预约界面
 */
public class MyResevation extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    /**
     * Today as yyyy-MM-dd text; the date picker accepts only a date that sorts after it.
     */
    private String todayStr;
    private TextView tv_time;
    private String phone;
    /**
     * ID of the chosen training place. It is null until the place list arrives, then set to the
     * first place or the spinner's choice, and checkContent requires it.
     */
    private String room_id;
    private String teachers_ID;
    /**
     * School and coach name from the first entry of the coach response. They stay null until that
     * response arrives and are sent with each booking.
     */
    private String drivingname;
    private String teacherName;
    private CheckBox cb_type;
    private EditText et_car_count;
    private EditText et_people_count;
    private EditText et_route;
    private EditText et_team;
    private EditText et_turn_count;
    private RadioGroup rg;
    private View rl_car_count;
    private View rl_route;
    private View rl_turn_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservation);
        init();

    }

    private void init() {
        // phone must be set before initViews, because checking the first radio button there runs
        // onCheckedChanged, which sends phone in the place request.
        teachers_ID = Utils.getUserInfo(this).getTeachers_ID();
        phone = Utils.getUserInfo(this).getPhone();
        initViews();
        initDate();
        initCoachData();
    }

    /**
     * Keeps today in todayStr and shows tomorrow as the default date; adding one to DAY_OF_MONTH
     * lets Calendar roll over into the next month or year at the end of one.
     */
    private void initDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        todayStr = sdf.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        tv_time.setText(sdf.format(calendar.getTime()));
    }

    /**
     * places is the adapter's backing list, so initPlaceData refills it in place and calls
     * notifyDataSetChanged. placeInfos holds the matching entries in the same order, so a spinner
     * position indexes both.
     */
    private ArrayList<String> places;
    private ArrayAdapter<String> adapter;
    private List<PlaceInfo> placeInfos;

    private void initViews() {

        Spinner place_spinner = (Spinner) findViewById(R.id.spinner);
        places = new ArrayList<>();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, places);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        place_spinner.setAdapter(adapter);
        place_spinner.setOnItemSelectedListener(this);

        findViewById(R.id.iv_to_query).setOnClickListener(this);  //点击跳转到查询界面
        // These rows must be found before the radio button is checked below, since the
        // onCheckedChanged it triggers toggles their visibility.
        rl_turn_count = findViewById(R.id.rl_turn_count);  //场次布局
        rl_car_count = findViewById(R.id.rl_car_count);    //挂车数布局
        rl_route = findViewById(R.id.rl_route);            //训练路线布局
        findViewById(R.id.rl_time).setOnClickListener(this);   //日期布局
        tv_time = (TextView) findViewById(R.id.tv_time);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        cb_type = (CheckBox) findViewById(R.id.cb_type);
        et_car_count = (EditText) findViewById(R.id.et_car_count);
        et_people_count = (EditText) findViewById(R.id.et_people_count);
        et_team = (EditText) findViewById(R.id.et_team);
        et_turn_count = (EditText) findViewById(R.id.et_turn_count);
        et_route = (EditText) findViewById(R.id.et_route);
        findViewById(R.id.iv_finish).setOnClickListener(this);
        rg = (RadioGroup) findViewById(R.id.rg);
        // Checking the first button fires onCheckedChanged at once, which makes the first place
        // request, sets the field layout for that course and clears the inputs.
        rg.setOnCheckedChangeListener(this);
        ((RadioButton) rg.getChildAt(0)).setChecked(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:   //返回
                finish();
                break;
            case R.id.iv_to_query://查询
                Intent intent = new Intent(this, QueryActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_time:  //日期按钮
                new CalendarPopupWindow(MyResevation.this) {
                    @Override
                    protected boolean onConfirmClick() {
                        boolean result;
                        // A text comparison against todayStr's yyyy-MM-dd form. For zero-padded
                        // dates of that form it orders by date, so picking today gives 0 and is
                        // rejected with a toast, and only a later date is written to tv_time.
                        if (todayStr.compareTo(getDate()) < 0) {
                            result = true;
                            tv_time.setText(getDate());
                        } else {
                            Toast.makeText(MyResevation.this, "只能预约今天之后的日期", Toast.LENGTH_LONG).show();
                            result = false;
                        }
                        return result;
                    }
                }.show(this, tv_time);
                break;
            case R.id.btn_commit:  //预约
                if (checkContent()) {
                    commit2Server();
                } else {
                    Toast.makeText(this, "信息不完整,无法提交..", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Returns true only when people count and team are filled, the course-specific fields are
     * filled (car count and turn count for rb_ke_2, route otherwise), and room_id is set. For
     * example, on rb_ke_2 an empty route does not matter, but an empty turn count makes it false.
     */
    private boolean checkContent() {
        boolean result = false;
        boolean isComplete = false;
        if (!TextUtils.isEmpty(et_people_count.getText().toString())
                && !TextUtils.isEmpty(et_team.getText().toString())) {
            if (rg.getCheckedRadioButtonId() == R.id.rb_ke_2) {
                if (!TextUtils.isEmpty(et_car_count.getText().toString()) &&
                        !TextUtils.isEmpty(et_turn_count.getText().toString())) {
                    isComplete = true;
                }
            } else {
                if (!TextUtils.isEmpty(et_route.getText().toString())) {
                    isComplete = true;
                }
            }
            if (isComplete && room_id != null) {
                result = true;
            }
        }
        return result;
    }

    private void commit2Server() {
        String url;
        String type;
        // The endpoint is chosen by course, and that choice then decides which course-specific
        // fields are added below.
        if (rg.getCheckedRadioButtonId() == R.id.rb_ke_2) {
            url = AppConfig.before_test_ke2;
        } else {
            url = AppConfig.before_test_ke3;
        }
        // Vehicle type code: 2 when cb_type is checked, 1 otherwise.
        if (cb_type.isChecked()) {
            type = "2";
        } else {
            type = "1";
        }
        RequestParams params = new RequestParams();
        if (url.equals(AppConfig.before_test_ke2)) {
            params.add("SL", et_car_count.getText().toString());   //挂车数量
            params.add("NUMBER", et_turn_count.getText().toString());   //场次
        } else {
            params.add("LINE", et_route.getText().toString());   //训练路线
        }
        //预约日期、训练场地、教练姓名、驾校名字、手机、班级、人数、车型、
        params.add("startDate", tv_time.getText().toString());
        params.add("DRIVINGNAME", drivingname);
        params.add("TEAMNAME", et_team.getText().toString());
        params.add("TEACHERS_NAME", teacherName);
        params.add("PHONE", phone);
        params.add("ROOM_ID", room_id);
        params.add("COUNTS", et_people_count.getText().toString());
        params.add("VEHICLETYPE", type);
        AsyncHttpHelp.postWithDialog(this, url, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {
            @Override
            public void OnResponseCallback(final ResponseForNet response) {
                // Success needs both a network-level OK and result true in the JSON. Otherwise the
                // server's msg text is shown and the form stays open for another try.
                if (response.getResponseStatus() == ResponseForNet.OK) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getResponseJSON());
                        if (jsonObject.optBoolean("result")) {
                            Toast.makeText(MyResevation.this, "您的预约信息已提交成功", Toast.LENGTH_SHORT).show();
                            // On success the query screen is opened and this one finished, so Back
                            // does not return to the filled form.
                            startActivity(new Intent(MyResevation.this, QueryActivity.class));
                            finish();
                        } else {
                            Toast.makeText(MyResevation.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Reached when the response body cannot be parsed as a JSON object.
                        Toast.makeText(MyResevation.this, "服务器异常,请稍候重试", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(MyResevation.this, "网络异常,请稍候重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Places are requested again on every course switch, and all typed fields are cleared.
        // rb_ke_2 shows the turn and car count rows and hides the route; the other course shows
        // only the route.
        initPlaceData();   //请求训练地点数据
        boolean checked = checkedId == R.id.rb_ke_2;
        rl_turn_count.setVisibility(checked ? View.VISIBLE : View.GONE);
        rl_car_count.setVisibility(checked ? View.VISIBLE : View.GONE);
        rl_route.setVisibility(checked ? View.GONE : View.VISIBLE);
        resetViews();
    }

    //重置所有数据
    private void resetViews() {
        et_car_count.setText(null);
        et_people_count.setText(null);
        et_team.setText(null);
        et_turn_count.setText(null);
        et_route.setText(null);
        cb_type.setChecked(false);
    }

    //请求训练地点数据
    private void initPlaceData() {
        RequestParams params = new RequestParams();
        // The coach's phone selects whose training places are listed.
        params.put("COACHE", phone);
        AsyncHttpHelp.postWithDialog(this, AppConfig.before_test_place, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {
            @Override
            public void OnResponseCallback(ResponseForNet response) {
                if (response.getResponseStatus() == ResponseForNet.OK) {
                    PlaceResp placeResp = new Gson().fromJson(response.getResponseJSON(), PlaceResp.class);
                    if (placeResp.getResult().equals("true")) {
                        List<PlaceInfo> varList = placeResp.getVarList();
                        // An empty or missing list leaves the previous places and room_id as they
                        // were and asks the user to complete their info.
                        if (varList != null && varList.size() > 0) {
                            placeInfos = varList;
                            places.clear();
                            // room_id is set to the first place, and the spinner goes back to
                            // position 0 to match it.
                            room_id = placeInfos.get(0).getROOM_ID();
                            for (PlaceInfo placeInfo : placeInfos) {
                                places.add(placeInfo.getROOMNAME());
                            }
                            adapter.notifyDataSetChanged();
                            ((Spinner) findViewById(R.id.spinner)).setSelection(0);
                        } else {
                            Toast.makeText(MyResevation.this, "信息不完整,请先完善信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MyResevation.this, "服务器异常,请稍候重试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MyResevation.this, "网络异常,请稍候重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only the first coach entry is used; its school and coach name fill drivingname and
     * teacherName for later submissions.
     */
    private void initCoachData() {
        RequestParams params = new RequestParams();
        params.put("Teachers_ID", teachers_ID);
        AsyncHttpHelp.postWithDialog(this, AppConfig.before_test_coach, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {
            @Override
            public void OnResponseCallback(ResponseForNet response) {
                if (response.getResponseStatus() == ResponseForNet.OK) {
                    CoachResp coachResp = new Gson().fromJson(response.getResponseJSON(), CoachResp.class);
                    if (coachResp.getResult().equals("true")) {
                        List<CoachInfo> coachInfos = coachResp.getVarList();
                        if (coachInfos != null && coachInfos.size() > 0) {
                            CoachInfo coachInfo = coachInfos.get(0);
                            drivingname = coachInfo.getDRIVINGNAME();
                            teacherName = coachInfo.getTEACHERS_NAME();
                        } else {
                            Toast.makeText(MyResevation.this, "信息不完整,请先完善信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MyResevation.this, "服务器异常,请稍候重试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MyResevation.this, "网络异常,请稍候重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
        // pos indexes placeInfos directly because places was built from it in the same order.
        room_id = placeInfos.get(pos).getROOM_ID();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
