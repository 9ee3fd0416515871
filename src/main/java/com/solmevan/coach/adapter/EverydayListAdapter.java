/*
 * Groups students by day. Each outer row shows the exam time of its group's first SendBean and
 * embeds a ListView of that group's students through SendStudentDetailAdapter.
 */
package com.solmevan.coach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.SendBean;
import com.solmevan.coach.utils.AdapterUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EverydayListAdapter extends BaseAdapter {

	private Context context;
	private List<List<SendBean>> sendStudentList;
    private ImageLoader imageLoader;
	public EverydayListAdapter(Context context, List<List<SendBean>> sendStudentList,ImageLoader imageLoader) {
		this.context = context;
		this.sendStudentList = sendStudentList;
        this.imageLoader=imageLoader;
	}

	@Override
	public int getCount() {
		return sendStudentList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		if (convertView != null) {
			v = convertView;
		} else {
			v = View.inflate(context, R.layout.every_day_item, null);
		}
		//按日期查看
		TextView timeTV = (TextView) v.findViewById(R.id.day_tv);
		// Each inner list must be non-empty, because the date comes from its first element.
		timeTV.setText(sendStudentList.get(position).get(0).getExamTime());
		//单天学员列表
		ListView studentList = (ListView)v.findViewById(R.id.student_list);
		// A new inner adapter is built on every call. The nested ListView is then given a fixed
		// height from its children, so every student shows inside the outer row instead of
		// scrolling.
		studentList.setAdapter(new SendStudentDetailAdapter(context, sendStudentList.get(position),imageLoader));
		AdapterUtils.setListViewHeightBasedOnChildren(studentList);
		return v;
	}

}
