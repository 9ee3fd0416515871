/*
 * Lists students for sign-in, and switches each row's button between a sign action and an
 * already-signed notice based on the person's signIn value. Tapping the sign button hands the
 * person's OrderItem_ID to the SignListener supplied by the host. The adapter never changes signIn
 * itself, so the icon changes only when the row is bound again with new data. Tapping the grade
 * area opens the grading screen for that student.
 */
package com.solmevan.coach.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solmevan.coach.R;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.PersonDeatilBean;
import com.solmevan.coach.main.GradeStudentActivity;
import com.solmevan.coach.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SignAdapter extends BaseAdapter {
	private List<PersonDeatilBean> personList;
	private Context context;
	/**
	 * Receives sign requests from the rows' sign buttons.
	 */
	private SignListener signListener;
	private ImageLoader imageLoader;

	public SignAdapter(Context context, List<PersonDeatilBean> personList,
			SignListener signListener, ImageLoader imageLoader) {
		this.context = context;
		this.personList = personList;
		this.signListener = signListener;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return personList.size();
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
			view = View.inflate(context, R.layout.student_sign_item, null);
		}
		final PersonDeatilBean person = personList.get(position);
		String signIn = person.getSignIn();
		String imgUrl = person.getFaceImg();
		TextView nameTV = (TextView) view.findViewById(R.id.sign_name);
		TextView phoneTV = (TextView) view.findViewById(R.id.sign_phone);
		CircleImageView faceImg = (CircleImageView) view
				.findViewById(R.id.sign_img);
		ImageView signBtn = (ImageView) view.findViewById(R.id.sign);
		nameTV.setText(person.getName());
		phoneTV.setText(person.getPhone());
		// An empty or "0" signIn counts as not signed in; any other value shows the signed icon.
		if (TextUtils.isEmpty(signIn) || "0".equals(signIn)) {
			signBtn.setImageResource(R.drawable.sign_btn);
			// Both branches set a listener, so a recycled row never keeps the previous person's
			// action.
			signBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					signListener.sign(person.getOrderItem_ID());
				}
			});
		} else {
			signBtn.setImageResource(R.drawable.iconfont_qiandaochenggong);
			signBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(context, "此学员已经签到", Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
		// An empty path shows the loader's empty-image placeholder and cancels a load still running
		// for a recycled row.
		if (!TextUtils.isEmpty(imgUrl)) {
			imageLoader.displayImage(AppConfig.img + imgUrl, faceImg);
		} else {
			imageLoader.displayImage(null, faceImg);
		}
		// Also rebound on every call for the same reason. It passes Students_ID under the
		// "studentid" key.
		view.findViewById(R.id.grade_rl).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								GradeStudentActivity.class);
						intent.putExtra("studentid", person.getStudents_ID());
						context.startActivity(intent);
					}
				});
		return view;
	}

	/**
	 * Implemented by the host and called with the order item ID of the row whose sign button was
	 * tapped.
	 */
	public interface SignListener {
		void sign(String orderItem_ID);
	}
}
