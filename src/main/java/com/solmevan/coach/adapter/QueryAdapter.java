/*
 * Lists booking records in one of two row layouts, picked by the course code passed to setItems,
 * and deletes a record on the server when its delete view is tapped. setItems swaps in the list
 * and course and redraws. getView builds or reuses a row and binds one QueryInfo to it. onClick
 * posts the record's YYLCDJB_ID, and if the JSON "result" is true it removes that row from the
 * same list and redraws. The course must be set before any row is bound, because getView calls
 * equals on it.
 */
package com.solmevan.coach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.beforetest.QueryInfo;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.http.ResponseForNet;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class QueryAdapter extends BaseAdapter implements
		View.OnClickListener {
	private Context mContext;
	/**
	 * Course code of the current list. "2" selects the layout with turn and car counts; any other
	 * value selects the layout with a route.
	 */
	private String course;
	private List<QueryInfo> items;

	public QueryAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * Keeps the caller's list object itself, so a removal in the delete callback also changes the
	 * caller's list.
	 */
	public void setItems(List<QueryInfo> items, String course) {
		this.items = items;
		this.course = course;
		notifyDataSetChanged();
	}

	public int getCount() {
		// Stays zero until setItems has run, so no row is bound while course is still unset.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		// Views are looked up only when a row is inflated and are kept in the holder. Later binds
		// reuse them through the tag, when the row was built for the same course's layout.
		if (convertView == null || !course.equals(((ViewHolder) convertView.getTag()).course)) {
			holder = new ViewHolder();
			holder.course = course;
			if (course.equals("2")) {
				convertView = View.inflate(mContext,
						R.layout.item_query_lv, null);
				holder.tv_turn_count = (TextView) convertView
						.findViewById(R.id.tv_turn_count);
				holder.tv_car_count = (TextView) convertView
						.findViewById(R.id.tv_car_count);
			} else {
				convertView = View.inflate(mContext,
						R.layout.item_query_3_lv, null);
				holder.tv_route = (TextView) convertView
						.findViewById(R.id.tv_route);
			}
			holder.tv_car_type = (TextView) convertView
					.findViewById(R.id.tv_car_type);
			holder.tv_place = (TextView) convertView
					.findViewById(R.id.tv_place);
			holder.tv_no_pass_reason = (TextView) convertView
					.findViewById(R.id.tv_no_pass_reason);
			holder.tv_team = (TextView) convertView
					.findViewById(R.id.tv_team);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			holder.tv_people_count = (TextView) convertView
					.findViewById(R.id.tv_people_count);
			holder.tv_delete = (TextView) convertView
					.findViewById(R.id.tv_delete);
			holder.tv_state = (TextView) convertView
					.findViewById(R.id.tv_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		QueryInfo info = items.get(position);
		if (course.equals("2")) {
			holder.tv_car_count.setText(String.valueOf(info.getSL()));
			holder.tv_turn_count.setText(String.valueOf(info.getNUMBER()));
		} else {
			holder.tv_route.setText(info.getLINE());
		}
		holder.tv_car_type.setText(info.getVEHICLETYPE());
		holder.tv_no_pass_reason.setText(info.getREMARK());
		holder.tv_people_count.setText(String.valueOf(info.getCOUNTS()));
		holder.tv_place.setText(info.getROOMNAME());
		holder.tv_state.setText(info.getFALGS());
		holder.tv_team.setText(info.getTEAMNAME());
		holder.tv_time.setText(info.getStartDate());
		// The delete view carries two values for onClick. Its tag holds the record ID sent to the
		// server, and its view ID is replaced with the row position to remove. Example: row 3 gets
		// ID 3, so a successful delete removes items index 3.
		holder.tv_delete.setTag(info.getYYLCDJB_ID());
		holder.tv_delete.setId(position);
		holder.tv_delete.setOnClickListener(this);
		return convertView;
	}

	class ViewHolder {
		/**
		 * Course whose layout these views were found in. getView compares it with the current
		 * course and rebuilds the row when they differ.
		 */
		String course;
		TextView tv_car_type;
		TextView tv_no_pass_reason;
		TextView tv_team;
		TextView tv_time;
		TextView tv_people_count;
		TextView tv_delete;
		TextView tv_state;
		TextView tv_place;

		/**
		 * These two are found only in the course "2" layout, and tv_route only in the other, so
		 * the views of the layout not in use stay null.
		 */
		TextView tv_turn_count;
		TextView tv_car_count;

		TextView tv_route;
	}

	@Override
	public void onClick(final View v) {
		// Reads back the record ID that getView stored in the tag.
		String id = (String) v.getTag();
		RequestParams params = new RequestParams();
		params.add("YYLCDJB_ID", id);
		AsyncHttpHelp.postWithDialog(mContext, AppConfig.before_test_delete,
				params, new AsyncHttpHelp.HttpResponseForNetCallBack() {

					@Override
					public void OnResponseCallback(ResponseForNet response) {
						if (response.getResponseStatus() == ResponseForNet.OK) {
							try {
								JSONObject json = new JSONObject(response
										.getResponseJSON());
								// A false or missing "result" shows a message that the booking
								// already has a timetable and can't be deleted.
								if (json.optBoolean("result")) {
									// The index comes from the view ID set at the last bind of
									// this row.
									items.remove(v.getId());
									notifyDataSetChanged();
									Toast.makeText(mContext, "信息删除成功",
											Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(mContext,
											"删除失败,您的预约已经生成时间表,无法删除",
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
							}

						} else {
							// Any status other than OK shows a network error toast and leaves the
							// list unchanged.
							Toast.makeText(mContext, "网络异常,请稍候重试",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
}
