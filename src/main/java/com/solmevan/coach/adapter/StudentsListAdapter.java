/*
 * Lists a coach's students with face image, name, phone, attendance and sign-up date, and opens a
 * student's detail screen when the row layout is tapped. Unlike the sibling adapters, getItem
 * returns the bean at the given position. The image loader is taken from AppContext when the
 * adapter is built, not passed in by the caller.
 */
package com.solmevan.coach.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.app.AppContext;
import com.solmevan.coach.entity.StudentBean;
import com.solmevan.coach.user.StudentsDetailActivity;
import com.solmevan.coach.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 学员列表
 * 
 */
public class StudentsListAdapter extends BaseAdapter {
	private List<StudentBean> list;
	private Context context;
	private ImageLoader imageLoader;

	public StudentsListAdapter(Context context, List<StudentBean> list) {
		this.context = context;
		this.list = list;
		// May be null; getView then skips image loading.
		imageLoader = AppContext.getImageLoader();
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
	public View getView(int position, View containerView, ViewGroup parent) {
		final StudentBean bean = list.get(position);
		View view;
		if (containerView == null) {
			view = View.inflate(context, R.layout.students_item, null);
		} else {
			view = containerView;
		}
		View rowLayout = view.findViewById(R.id.view_ll);
		// The listener goes on the inner view_ll, not on the whole row, and is replaced on each
		// bind so it always refers to the current bean.
		rowLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, StudentsDetailActivity.class);
				Bundle bundle = new Bundle();
				// Extras travel in a Bundle, and the keys match those SendStudentDetailAdapter
				// puts directly, so StudentsDetailActivity reads both the same way.
				bundle.putString("Students_ID", bean.getStudents_ID());
				bundle.putString("Students_Name", bean.getName());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		CircleImageView iv_header = (CircleImageView) view
				.findViewById(R.id.iv_header);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		TextView tv_attendance = (TextView) view
				.findViewById(R.id.tv_attendance);
		// An empty or null leave value shows "0%"; any other value is shown exactly as the server
		// sent it.
		tv_attendance.setText(TextUtils.isEmpty(bean.getStudentsLeave()) ? "0%"
				: bean.getStudentsLeave());
		TextView tv_start_time = (TextView) view
				.findViewById(R.id.tv_start_time);
		if (imageLoader != null) {
			// The face path is appended to AppConfig.img without an empty check.
			imageLoader.displayImage(AppConfig.img + bean.getFaceImg(),
					iv_header);
		}
		tv_name.setText(bean.getName());
		tv_phone.setText(bean.getPhone());
		tv_start_time.setText(bean.getSignUpDate());
		return view;
	}
}
