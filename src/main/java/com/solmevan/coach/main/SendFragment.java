/*
 * Loads the logged-in teacher's records from the server when the view is created and shows them
 * grouped by exam time. onCreateView inflates the layout, and initView prepares the list view, the
 * image loader and an empty dayList before sendExam starts the request. The response callback
 * parses varList into SendBean objects, splits runs of equal exam time into inner lists, and hands
 * the outer list to EverydayListAdapter.
 */
package com.solmevan.coach.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevan.coach.R;
import com.solmevan.coach.adapter.EverydayListAdapter;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.app.AppContext;
import com.solmevan.coach.entity.SendBean;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.solmevan.coach.utils.LogUtils;
import com.solmevan.coach.utils.Utils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送考ManageFragment
 */
public class SendFragment extends Fragment {
	/**
	 * Kept so initView can find child views after onCreateView inflates it.
	 */
	private View view;
	private ListView sendLV;
	private AppContext app;
	private ImageLoader imageLoader;
	private List<SendBean> everyDayList,sendList;
	/**
	 * Each inner list is one run of records that share an exam time; the outer list is what the
	 * adapter displays.
	 */
	private List<List<SendBean>> dayList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// With a null parent, the layout parameters declared on the XML root are not applied.
		view = inflater.inflate(R.layout.fragment_send, null);
		initView();
		return view;
	}

	public void initView() {
		sendLV = (ListView) view.findViewById(R.id.list);
		app = (AppContext) getActivity().getApplication();
		imageLoader = AppContext.getImageLoader();
		dayList = new ArrayList<List<SendBean>>();
		sendExam();
	}

	public void sendExam() {

		RequestParams params = new RequestParams();
		params.put("Teachers_ID", Utils.getUserInfo(getActivity()).getTeachers_ID());

		LogUtils.logOut("Teachers_ID = "+ Utils.getUserInfo(getActivity()).getTeachers_ID());

		AsyncHttpHelp.doHttpRequestForNet(AppConfig.sendExam, params,
				new AsyncHttpHelp.HttpResponseForNetCallBack() {
					@Override
					public void OnResponseCallback(ResponseForNet response) {
						if (response.getResponseStatus() == ResponseForNet.OK) {

							try {
								JSONObject jsonObject = new JSONObject(
										response.getResponseJSON());
								Log.v("LML", "jsonObject = "
										+ jsonObject.toString());
								boolean result = jsonObject
										.optBoolean("result");
								if (result) {
									Gson gson = new Gson();
									Type type = new TypeToken<List<SendBean>>() {
									}.getType();
									// A missing varList throws JSONException, which shows the
									// failure toast and leaves the list empty.
									sendList = gson.fromJson(
											jsonObject.getJSONArray("varList")
													.toString(), type);

									// An empty varList shows the same failure toast as a parse
									// error, and no adapter is set.
									if (sendList.size()>0){
										String timeBefore = sendList.get(0).getExamTime(); //初始化一个比较对象

										everyDayList = new ArrayList<SendBean>();

										// 按考试时间把连续的记录分组
										for (int i = 0; i < sendList.size(); i++) {
											String timeNow = sendList.get(i).getExamTime();

											// Only neighbouring records are compared, so groups
											// follow server order: times A, A, B, A give three
											// groups, [A, A], [B] and [A].
											if (!timeBefore.equals(timeNow)) {
												dayList.add(everyDayList);
												everyDayList = new ArrayList<SendBean>();
												everyDayList.add(sendList.get(i)); //新的一组
												timeBefore = sendList.get(i).getExamTime(); //推进前进。
											}else{
												everyDayList.add(sendList.get(i));
											}


										}
										// The loop closes a group only when the time changes, so
										// the last run has to be added here.
										dayList.add(everyDayList); //加入最后一个

										EverydayListAdapter myAdapter = new EverydayListAdapter(getActivity(), dayList, imageLoader);
										sendLV.setAdapter(myAdapter);
									}else{
										Toast.makeText(getActivity(),
												"获取送考信息失败", Toast.LENGTH_SHORT)
												.show();
									}


								} else {
									// A false result is only logged; no toast is shown and the
									// list stays empty.
									jsonObject.optString("msg");
									Log.v("LML", "错误信息");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(getActivity(),
										"获取送考信息失败", Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							// Any non-OK response status shows a network error toast.
							Toast.makeText(getActivity(), "网络异常",
									Toast.LENGTH_SHORT).show();
						}

					  }
					});
	}

}
