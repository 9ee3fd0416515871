/*
 * Lists grade records, each as a date and a teaching score. Every call inflates a new row view
 * rather than reusing convertView.
 */
package com.solmevan.coach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.GradeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GradeListAdapter extends BaseAdapter{

	private Context context;
	private List<GradeBean> list;
	private SimpleDateFormat sdf;
	public GradeListAdapter(List<GradeBean> list, final Context context) {
		this.list = list;
		this.context = context;
		// The one formatter is reused for every row's date.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GradeBean gradeBean = list.get(position);
		View v = View.inflate(context, R.layout.grade_item, null);
		TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
		TextView tv_grade = (TextView) v.findViewById(R.id.tv_grade);
		
		String createTime = gradeBean.getCreateTime();
		
		// createTime is epoch milliseconds as text, formatted with the yyyy-MM-dd pattern. An
		// empty value leaves the layout's default text, and a non-numeric one throws
		// NumberFormatException.
		if(!TextUtils.isEmpty(createTime)){
			Date date = new Date(Long.parseLong(createTime));
			tv_time.setText(sdf.format(date));
		}
		
		// An empty or null level shows as 0 points.
		tv_grade.setText(TextUtils.isEmpty(gradeBean.getEvaLevel()) ? "教学评分:0分" : "教学评分:"+gradeBean.getEvaLevel()+"分");
		return v;
	}

}
