/*
 * Shows a month calendar for a teacher to view and publish the morning, noon and night courses of
 * a day. onCreateView builds the layout only for users whose TYPE is not "2". init creates the
 * calendar grid around a shared Calendar and records today's Julian day. Clicking a day calls
 * queryOrder, which fills courseList and the three course panels, and sets whether publishing is
 * allowed. The add and edit buttons open ReleasePlanActivity with the chosen date and list. A
 * successful result from that activity triggers a fresh query.
 */
package com.solmevan.coach.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.app.GolbalCode;
import com.solmevan.coach.calendar.CalendarAdapter;
import com.solmevan.coach.calendar.Day;
import com.solmevan.coach.entity.CourseBean;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.LogUtils;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanFragment extends Fragment implements OnClickListener ,OnItemClickListener,OnItemSelectedListener{
	
	private View contentview;
	
	private RelativeLayout calendarRL;
	private RelativeLayout base;
	private ImageView prev,next,editIV,addIV;
	private TextView month ;
	private GridView calendar;
	private CalendarAdapter mAdapter;
	private ScrollView orderContainer;
	private Calendar cal;
	private TextView morningTitle,noonTitle,nightTitle,morningCourse,noonCourse,nightCourse;
	private String place;
	/**
	 * Written by a runnable posted from init, so it stays 0 until that runnable runs.
	 */
	private int todayInt;  //今天  儒略日 数
	private String myDate;
	
	/**
	 * Null until a day is clicked. It becomes an empty list on each click and is then replaced by
	 * the server's list. The add and edit listeners branch on these three states.
	 */
	private List<CourseBean> courseList;	//上午下午晚上 三个课程
	private boolean result;
	
	private ProgressDialog releaseDialog;
	/**
	 * The value "2" stops a view from being built and turns month navigation and setTitleMonth
	 * into no-ops.
	 */
	private String type;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MyUserInfo userInfo= Utils.getUserInfo(getActivity());
		type = userInfo.getTYPE();
		// For TYPE "2" the fragment returns no view, so initView never runs and every view field
		// stays null.
		if(userInfo != null && userInfo.getTYPE().equals("2")){
			return null;
		}else{
				contentview = inflater.inflate(R.layout.fragment_plan, null);
				initView();
				return contentview;
		}
	}
	
	public void initView(){
		calendarRL = (RelativeLayout)contentview.findViewById(R.id.calendar);
		orderContainer = (ScrollView)contentview.findViewById(R.id.order_container);
		// The course panel stays hidden until a query returns at least one course.
		orderContainer.setVisibility(View.INVISIBLE);
		
		editIV = (ImageView)contentview.findViewById(R.id.edit_btn);
		addIV = (ImageView)contentview.findViewById(R.id.add_btn);
		morningTitle = (TextView)contentview.findViewById(R.id.morning_title);
		noonTitle = (TextView)contentview.findViewById(R.id.noon_title);
		nightTitle = (TextView)contentview.findViewById(R.id.night_title);
		morningCourse = (TextView)contentview.findViewById(R.id.morning_content);
		noonCourse = (TextView)contentview.findViewById(R.id.noon_content);
		nightCourse = (TextView)contentview.findViewById(R.id.night_content);
		
		place = Utils.getUserInfo(getActivity()).getPlacesaddress();
		LogUtils.logOut("place = " + place);
		addIV.setOnClickListener(addListener);
		editIV.setOnClickListener(editListener);
		
		init();
	}
	
	/**
	 * 	初始化控件，组装成日历形式
	 */
	@SuppressLint("NewApi")
	private void init(){
		// The month on display. The adapter receives this same instance, and nextMonth and
		// previousMonth change it in place.
		cal = Calendar.getInstance();
		
		base = new RelativeLayout(getActivity());
		base.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		base.setMinimumHeight(50);
		// Ids 1 to 4 are set by hand. onClick dispatches on ids 1 and 3, and the grid is placed
		// BELOW id 4.
		base.setId(4);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = 16;
		params.topMargin = 50;
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		prev = new ImageView(getActivity());
		prev.setId(1);
		prev.setLayoutParams(params);
		prev.setImageResource(R.drawable.navigation_previous_item);
		prev.setOnClickListener(this);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params1.addRule(RelativeLayout.CENTER_VERTICAL);
		month = new TextView(getActivity());
		month.setId(2);
		month.setLayoutParams(params1);
		month.setTextAppearance(getActivity(), android.R.style.TextAppearance_Large);
		month.setText(new StringBuilder().append(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())).append(" ").append(cal.get(Calendar.YEAR)));
		month.setTextSize(25);
		
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.rightMargin = 16;
		params2.topMargin = 50;
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		next = new ImageView(getActivity());
		next.setImageResource(R.drawable.navigation_next_item);
		next.setLayoutParams(params2);
		next.setId(3);
		next.setOnClickListener(this);
		
		calendarRL.addView(base);
		
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		params3.bottomMargin = 20;
		params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params3.addRule(RelativeLayout.BELOW, base.getId());
		calendar = new GridView(getActivity());
		calendar.setLayoutParams(params3);
		calendar.setVerticalSpacing(4);
		calendar.setHorizontalSpacing(4);
		// Seven columns, one per weekday; the adapter's items are Day objects.
		calendar.setNumColumns(7);
		calendar.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		calendar.setDrawSelectorOnTop(true);
		mAdapter = new CalendarAdapter(getActivity(),cal);
		calendar.setAdapter(mAdapter);
		calendar.setOnItemClickListener(this);
		calendar.setOnItemSelectedListener(this);
		calendarRL.addView(calendar);
		
		// Time.getJulianDay takes the time in milliseconds and the zone offset in seconds, so the
		// day number changes at local midnight rather than UTC midnight.
		calendarRL.postDelayed(new Runnable() {
			@Override
			public void run() {
				Calendar cTemp = Calendar.getInstance();
				todayInt = Time.getJulianDay(cTemp.getTimeInMillis(),
						TimeUnit.MILLISECONDS.toSeconds(TimeZone.getDefault().getOffset(cTemp.getTimeInMillis())));
			}
		}, 10);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:
			previousMonth();
			break;
		case 2:
			
			break;
		case 3:
			nextMonth();
		default:
			break;
		}
	}
	
	
	public void nextMonth(){
		if(!type.equals("2")){
			// In the last month, roll to the first month of the next year on day 1. Otherwise the
			// next month, also on day 1 (a 31st would overflow past a shorter month).
			if (cal.get(Calendar.MONTH) == cal.getActualMaximum(Calendar.MONTH)) {
				cal.set((cal.get(Calendar.YEAR) + 1), cal.getActualMinimum(Calendar.MONTH), 1);
			} else {
				cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, 1);
			}
			rebuildCalendar();
		}
	}
	
	public void previousMonth(){
		if(!type.equals("2")){
			// Mirror of nextMonth: the first month wraps to the last month of the previous year,
			// any other goes back one month, day 1 in both.
			if (cal.get(Calendar.MONTH) == cal.getActualMinimum(Calendar.MONTH)) {
				cal.set((cal.get(Calendar.YEAR) - 1), cal.getActualMaximum(Calendar.MONTH), 1);
			} else {
				cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) - 1, 1);
			}
			rebuildCalendar();
		}
		
	}
	
	private void rebuildCalendar(){
		if(month != null){
			// Uses the same "month name year" label as init, so the label matches cal after each
			// move.
			month.setText(new StringBuilder().append(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())).append(" ").append(cal.get(Calendar.YEAR)));
			refreshCalendar();
		}
	}
	public void refreshCalendar(){
		// The adapter was constructed with the same cal, so it is rebuilt in place and redrawn
		// instead of being replaced.
		mAdapter.refreshDays();
		mAdapter.notifyDataSetChanged();
		
	}


	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long rowId) {
		// Builds myDate with a zero-padded month (the Day month is 0-based, so +1) and an unpadded
		// day; for example, month index 2 and day 7 give "YYYY-03-7".
		Day date = mAdapter.getItem(position);
		String year = String.valueOf(date.getYear());
		DecimalFormat df=new DecimalFormat("00");
		String month = df.format(date.getMonth()+1);
		String day = String.valueOf(date.getDay());
		myDate = year + "-" + month + "-" + day;
		// The query runs for every clicked day, including days outside the publishing window, so
		// past days still show their courses.
		courseList = new ArrayList<CourseBean>();
		queryOrder(myDate);
		
		int clickDay = date.getStartDay();
		// Publishing is allowed only strictly after today, up to three days ahead. With today at
		// T, days T+1, T+2 and T+3 pass; T itself and T+4 do not.
		boolean notAvalible = clickDay <= todayInt || clickDay > (todayInt+3);
		if(notAvalible){
			Log.i("cz",todayInt+"...."+clickDay);
			Toast.makeText(getActivity(), "只能发布今天之后三天内课程", Toast.LENGTH_SHORT).show();
		}
		isAddClickable = !notAvalible;
		// The button images reflect the window state, while the actual guard is isAddClickable,
		// checked in addListener.
		addIV.setImageResource(isAddClickable?R.drawable.task_btn02:R.drawable.task_btn02_no);
		editIV.setImageResource(isAddClickable?R.drawable.iconfont_bianji:R.drawable.iconfont_bianji_no);
	}
	
	private boolean isAddClickable;
	
	private OnClickListener addListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!isAddClickable){
				Toast.makeText(getActivity(), "抱歉，仅支持发布三天内的课程", Toast.LENGTH_LONG).show();
			}else {
				// Null means no day has been clicked yet. An empty list means the day has no
				// courses, so the release screen opens to create them. A non-empty list means the
				// courses exist and must be edited instead.
				if(courseList == null){
					Toast.makeText(getActivity(), "您还未选择发布课程时间", Toast.LENGTH_SHORT).show();
				}else if(courseList.size() == 0){	 // 时间未设定学时
					Intent  intent = new  Intent(getActivity(), ReleasePlanActivity.class);
					intent.putExtra("time", myDate);
					intent.putExtra("orderlist", (Serializable)courseList);
					startActivityForResult(intent, GolbalCode.COURSE_REFERSH);
				}else if(courseList.size() > 0){
					Toast.makeText(getActivity(), "课程已经发布，无法再次发布。请选择编辑修改", Toast.LENGTH_SHORT).show();
					orderContainer.setVisibility(View.VISIBLE);
				}
			}
		}

	};
	
	private OnClickListener editListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Editing needs an existing non-empty course list; the release screen gets the same
			// date and list extras as in the add path.
			if(courseList != null){
				if(courseList.size() > 0){
					Intent  intent = new  Intent(getActivity(), ReleasePlanActivity.class);
					intent.putExtra("time", myDate);
					intent.putExtra("orderlist", (Serializable)courseList);
					startActivityForResult(intent, GolbalCode.COURSE_REFERSH);
				}else{
					Toast.makeText(getActivity(), "您还未发布课程，请先发布课程", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getActivity(), "您还未选择课程，无法编辑", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
		arg0.setBackgroundResource(R.drawable.task_btn01);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	/**
	 * 	设置日期
	 */
	public void setTitleMonth(TextView monthTV){
		// Formats the shown month as "yyyy.MM"; for example, index 2 gives "2024.03"-style text.
		if(!type.equals("2")){
			if(monthTV == null){
				LogUtils.logOut("monthTV == null");
			}else if(cal == null){
				LogUtils.logOut("cal == null");
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
			String mDate = sdf.format(cal.getTime());
			
			monthTV.setText(mDate);
		}
	}
	
	/*
	 * 查询当前这一天订单
	 * @param time
	 */
	
	public void queryOrder(String time){
		// The dialog is shown before the request and dismissed at the end of the callback,
		// including after a JSONException.
		releaseDialog = ProgressDialog.show(getActivity(), null, getResources().getString(R.string.loading));
		RequestParams params = new RequestParams();
		params.put("Teachers_ID", Utils.getUserInfo(getActivity()).getTeachers_ID());
		params.put("CourseTime", time);
		LogUtils.logOut("Teachers_ID = " + Utils.getUserInfo(getActivity()).getTeachers_ID() + ",CourseTime = " + time);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.queryOrder, params, new AsyncHttpHelp.HttpResponseForNetCallBack() {
			
			@Override
			public void OnResponseCallback(ResponseForNet response) {
				Gson gson = new Gson();
				try{
					JSONObject json = new JSONObject(response.getResponseJSON());
					// When result is false, courseList keeps the empty list set by onItemClick,
					// and the panel keeps its previous visibility.
					result = json.getBoolean("result");
					
					if(json.getBoolean("result")){
						JSONArray list = json.getJSONArray("varList");
						
						// Gson needs a TypeToken to keep the generic element type when parsing the
						// varList array into CourseBean objects.
						Type type = new TypeToken<List<CourseBean>>(){}.getType();
						courseList = gson.fromJson(list.toString(), type);
						if(courseList.size() > 0){
							// substring(5) removes the year and dash, so "YYYY-03-7" becomes
							// "03-7" for the panel titles.
							String date = myDate.substring(5,myDate.length());
							LogUtils.logOut(" substring date = " + date);
							fillCourseDate(courseList, date);
							orderContainer.setVisibility(View.VISIBLE);
						}else{
							orderContainer.setVisibility(View.INVISIBLE);
						}
						
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
				releaseDialog.dismiss();
			}
		});
	}
	
	/**
	 * Maps each course's TimeCate_ID (0, 1, 2) to the morning, noon and night panels. It writes
	 * the student count and the place, and calls setKK(1) on each matched course. Other IDs are
	 * ignored.
	 */
	public void fillCourseDate(List<CourseBean> courseList,String date){
		// Marks which of the three slots a course filled, so the unfilled ones can be reset below.
		int[] courseArray = new int[3];
		morningTitle.setText(date+"  早上");
		noonTitle.setText(date+"  中午");
		nightTitle.setText(date+"  晚上");
		
		for (CourseBean course:courseList) {
			switch (course.getTimeCate_ID()) {
			case 0:
				courseArray[0] = 1;
				course.setKK(1);
				morningCourse.setText("学员数量：" + course.getTotalStudents() + "人\n教学服务点：" + place);
				break;
			case 1:
				courseArray[1] = 1;
				course.setKK(1);
				noonCourse.setText("学员数量：" + course.getTotalStudents() + "人\n教学服务点：" + place);
				break;
			case 2:
				courseArray[2] = 1;
				course.setKK(1);
				nightCourse.setText("学员数量：" + course.getTotalStudents() + "人\n教学服务点：" + place);
				break;
			default:
				break;
			}
		}
		// Slots without a course show zero students. This keeps panels from showing text left over
		// from a previously clicked day.
		if(courseArray[0] == 0){
			morningCourse.setText("学员数量：0人\n教学服务点：" + place);
		}
		if(courseArray[1] == 0){
			noonCourse.setText("学员数量：0人\n教学服务点：" + place);
		}
		if(courseArray[2] == 0){
			nightCourse.setText("学员数量：0人\n教学服务点：" + place);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.logOut("planfragment resultCode = " + resultCode);
		// Only the success code re-queries myDate, so the panels pick up what the release screen
		// saved; any other result leaves them as they are.
		if(resultCode == GolbalCode.COURSE_REFERSH_SUCCESS){
			queryOrder(myDate);
		}
	}
	
}
