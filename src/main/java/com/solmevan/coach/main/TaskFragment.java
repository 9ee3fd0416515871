/*
 * Lists a teacher's course orders grouped by course time and opens the sign-in screen for a chosen
 * order. onCreateView returns no view for users whose type is "2". A user with no teacher id has
 * the stored user info cleared and is sent to the login screen. Otherwise onResume, and
 * onHiddenChanged when the fragment is shown again, call getTask. getTask downloads the orders,
 * splits runs of consecutive entries with equal course time into maps keyed by Order_ID, and gives
 * mapList to a TaskAdapter that is created once per view. The adapter's orderListener starts
 * StudentSignActivity for a result, passing the slot and the order id.
 */
package com.solmevan.coach.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.TaskAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.app.GolbalCode;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.entity.OrderBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.login.LoginActivity;
import com.solmevan.coach.utils.LogUtils;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragment extends Fragment {
	private ProgressDialog releaseDialog;
	private ListView taskLV;
	private RelativeLayout bgRL;
	private View view;
	private List<OrderBean> orderList;
	private TaskAdapter myAdapter;
	/**
	 * One map per run of consecutive orders that share a course time; the adapter holds this same
	 * list object.
	 */
	private List<Map<String, OrderBean>> mapList;
	private String teacherID;
	/**
	 * Read in onCreateView; onResume and onHiddenChanged skip loading when it is "2".
	 */
	private String type ;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MyUserInfo userInfo = Utils.getUserInfo(getActivity());
		type = userInfo.getTYPE();
		if (userInfo != null && type.equals("2")) {
			return null;
		}
		view = inflater.inflate(R.layout.fragment_task, null);
		mapList = new ArrayList<Map<String,OrderBean>>();
		// A new view gets a new list, so the adapter is built again for its ListView.
		myAdapter = null;
		// When the id is empty, the fragment still returns its inflated view while login is
		// started and the host activity is finished.
		teacherID = Utils.getUserInfo(getActivity()).getTeachers_ID();
		if (!TextUtils.isEmpty(teacherID)) {
			initView();
		} else {
			Toast.makeText(getActivity(), "数据获取错误，请重新登录",
					Toast.LENGTH_SHORT).show();
			Utils.saveUserInfo(getActivity(), new MyUserInfo());
			startActivity(new Intent(getActivity(), LoginActivity.class));
			getActivity().finish();
		}
		return view;
	}

	public void initView() {
		taskLV = (ListView) view.findViewById(R.id.list);
		bgRL = (RelativeLayout) view.findViewById(R.id.null_bg);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!type.equals("2")) {
			// Closes a dialog left open by an earlier load before getTask opens a new one, so no
			// dialog is orphaned.
			if (releaseDialog != null && releaseDialog.isShowing()) {
				releaseDialog.dismiss();
			}
			getTask(teacherID);
		}

	}

	public void getTask(final String id) {
		releaseDialog = ProgressDialog.show(getActivity(), null, getResources()
				.getString(R.string.loading));
		RequestParams params = new RequestParams();
		params.put("Teachers_ID", id);
		AsyncHttpHelp.doHttpRequestForNet(AppConfig.getOrderList, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(ResponseForNet response) {
						Gson gson = new Gson();
						try {
							JSONObject json = new JSONObject(response
									.getResponseJSON());
							boolean result = json.getBoolean("result");
							if (result) {
								// 获取成功
								JSONArray list = json.getJSONArray("varList");
								Type type = new TypeToken<List<OrderBean>>() {
								}.getType();
								orderList = gson.fromJson(list.toString(), type);
								// The list is cleared in place rather than replaced. Later reloads
								// into the same view only call notifyDataSetChanged on the adapter
								// built from this same list.
								if (mapList != null) {
									mapList.clear();
								}

								// When the list is empty, mapList has already been cleared above
								// and the background view replaces the list.
								if (orderList.size() > 0) {
									taskLV.setVisibility(View.VISIBLE);
									bgRL.setVisibility(View.INVISIBLE);
									
									// 获取第一条课程的时间
									String firstTime = orderList.get(0).getCourseTime();
									if (!TextUtils.isEmpty(firstTime) && firstTime.length() == 10) {
										String month = firstTime.substring(5,7);
									}

									// 按课程时间分组
									String timeBefore = orderList.get(0).getCourseTime();
									Map<String, OrderBean> iMap = new HashMap<String, OrderBean>();
									
									for (int i = 0; i < orderList.size(); i++) {
										if (timeBefore.equals(orderList.get(i).getCourseTime())) {
											iMap.put(orderList.get(i).getOrder_ID(),orderList.get(i));
										}else{
											mapList.add(iMap);
											iMap = new HashMap<String, OrderBean>();
											
											iMap.put(orderList.get(i)
													.getOrder_ID(),
													orderList.get(i));
											timeBefore = orderList.get(i).getCourseTime();
										}
									}
									
									// The loop adds a group only when the time changes, so the
									// last open group must be added here.
									mapList.add(iMap);
									if (releaseDialog.isShowing()) {
										releaseDialog.dismiss();
									}
									// The adapter is created once a view; every later load just
									// refreshes it.
									if (myAdapter == null) {
										myAdapter = new TaskAdapter(
												getActivity(), mapList,
												orderListener);
										taskLV.setAdapter(myAdapter);
										LogUtils.logOut("获取数据成功，设置adapter");
										LogUtils.logOut("orderList.size() = "+orderList.size());
									} else {
										myAdapter.notifyDataSetChanged();
										LogUtils.logOut("adapter刷新数据");
										LogUtils.logOut("orderList.size() = "+orderList.size());
									}
								} else {
									taskLV.setVisibility(View.INVISIBLE);
									bgRL.setVisibility(View.VISIBLE);
								}
							} else {
								Toast.makeText(getActivity(), "获取数据失败，请重新启动",
										Toast.LENGTH_SHORT).show();
								if (releaseDialog.isShowing()) {
									releaseDialog.dismiss();
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(getActivity(), "连接超时，请您稍后再试",
									Toast.LENGTH_SHORT).show();
							if (releaseDialog.isShowing()) {
								releaseDialog.dismiss();
							}
						}
						// Catches any path above that left the dialog open, such as the empty-list
						// branch.
						if (releaseDialog.isShowing()) {
							releaseDialog.dismiss();
						}
						

					}
				});
	}

	private TaskAdapter.OrderListener orderListener = new TaskAdapter.OrderListener() {

		// time becomes the "time" extra, which StudentSignActivity reads as 0, 1 or 2, with -1
		// meaning missing.
		public void enterOrder(int time, String orderId) {
			Intent intent = new Intent(getActivity(), StudentSignActivity.class);
			intent.putExtra("time", time);
			intent.putExtra("orderid", orderId);
			startActivityForResult(intent, GolbalCode.SIGN);
		}
	};
	
	   @Override    
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {    
	        super.onActivityResult(requestCode, resultCode, data);  
	        LogUtils.logOut("taskfragment result = "+resultCode);
	        // The result is only logged. The list is reloaded by onResume when this fragment
	        // resumes after the sign-in screen closes.
	        if (GolbalCode.SIGN_SUCCESS == resultCode) {
				LogUtils.logOut("刷新数据");
			}
	    }

		@Override
		public void onHiddenChanged(boolean hidden) {
			super.onHiddenChanged(hidden);
			// Called when the fragment is shown or hidden within its activity, and reloads the
			// orders each time it becomes visible.
			if (!hidden && !type.equals("2")) {
				getTask(teacherID);
			} 
		}
}
