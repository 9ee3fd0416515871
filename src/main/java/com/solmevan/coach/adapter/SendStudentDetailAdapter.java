/*
 * Shows a list of students with name, phone and face image, and opens a student's detail screen
 * when a row is tapped. The list and the image loader come from the caller and are kept as given.
 * Each bind looks up the row's views again and replaces the row's click listener with one for the
 * student now shown.
 */
package com.solmevan.coach.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.SendBean;
import com.solmevan.coach.user.StudentsDetailActivity;
import com.solmevan.coach.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SendStudentDetailAdapter extends BaseAdapter {
	private List<SendBean> dayStudentList;
	private Context context;
	private ImageLoader imageLoader;

	public SendStudentDetailAdapter(Context context,
			List<SendBean> dayStudentList, ImageLoader imageLoader) {
		this.context = context;
		this.dayStudentList = dayStudentList;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		// Expects the constructor to have received a non-null list; there is no empty fallback.
		return dayStudentList.size();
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
		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			view = View.inflate(context, R.layout.send_student_item, null);
		}
		TextView nameTV = (TextView) view.findViewById(R.id.send_name);
		TextView phoneTV = (TextView) view.findViewById(R.id.send_phone);
		CircleImageView faceImg = (CircleImageView) view
				.findViewById(R.id.send_img);

		final SendBean student = dayStudentList.get(position);
		String imgUrl = student.getFaceImg();
		nameTV.setText(student.getName());
		phoneTV.setText(student.getPhone());
		// Replaced on each bind, so a recycled row opens the student it now shows, not the one it
		// showed before.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, StudentsDetailActivity.class);
				// Uses the same extra keys as StudentsListAdapter, which passes them inside a
				// Bundle.
				intent.putExtra("Students_ID", student.getStudents_ID());
				intent.putExtra("Students_Name", student.getName());
				context.startActivity(intent);
			}

		});
		// The stored value is a path appended to AppConfig.img. An empty path shows the loader's
		// empty-image placeholder and cancels a load still running for a recycled row.
		if (!TextUtils.isEmpty(imgUrl)) {
			imageLoader.displayImage(AppConfig.img + imgUrl, faceImg);
		} else {
			imageLoader.displayImage(null, faceImg);
		}
		return view;
	}

}
