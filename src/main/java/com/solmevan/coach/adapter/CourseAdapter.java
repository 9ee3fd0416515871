/*
 * Shows one course slot per row at a fixed place. Each row has a time-of-day label and icon, a
 * toggle that opens or hides the slot, and a student count with plus and minus buttons. Each click
 * edits the CourseBean at the row's position in the shared list and then sends COURSE_REFERSH to
 * the handler, leaving any redraw to whatever handles that message. The inner listener class posts
 * CB_M, CB_A or CB_N with the checked state instead.
 */
package com.solmevan.coach.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solmevan.coach.R;
import com.solmevan.coach.app.GolbalCode;
import com.solmevan.coach.entity.CourseBean;
import com.solmevan.coach.utils.LogUtils;

import java.util.List;

public class CourseAdapter extends BaseAdapter{
	private Context context;
	private List<CourseBean> courseList;
	private String place;
	private CourseBean courseBean;
	private Handler handler;
    /**
     * Message codes for the inner listener: the handler receives them as msg.what, with the
     * checked state as a Boolean obj.
     */
    public static final int CB_M = 1;
    public static final int CB_A = 2;
    public static final int CB_N = 3;
    private CheckBox morningCB;
    
	public CourseAdapter(Context context, List<CourseBean> courseList, String place, Handler handler) {
		this.context = context;
		this.courseList = courseList;
		this.place = place;
		this.handler =handler;
	}
	@Override
	public int getCount() {
		return courseList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = null;
		if(convertView!= null){
			v = convertView;
		}else{
			v = View.inflate(context, R.layout.course_item, null);
		}
		
		TextView timeTV = (TextView) v.findViewById(R.id.tv_am);
		ImageView timeIV = (ImageView) v.findViewById(R.id.iv_am);
		TextView placeTV = (TextView) v.findViewById(R.id.place_tv);
		TextView morningCountTV = (TextView) v.findViewById(R.id.sutdent_count_morning);
		ImageView morningAddIV = (ImageView) v.findViewById(R.id.add_iv_morning);
		ImageView morningDeleteIV = (ImageView) v.findViewById(R.id.delete_iv_morning);
		morningCB = (CheckBox) v.findViewById(R.id.cb_am);
		LinearLayout courseContent = (LinearLayout) v.findViewById(R.id.ll_am);
		
		// The bean is read fresh on each call. The click listeners below look it up again by
		// position rather than using this field.
		courseBean = courseList.get(position);
		LogUtils.logOut("position = "+position+" course.total = " + courseBean.getTotalStudents()+"course.kk = " + courseBean.getKK());
		placeTV.setText(place);
		// TimeCate_ID values 0, 1 and 2 pick the morning, noon and evening labels and icons. Other
		// ids leave the recycled row's earlier label and icon in place.
		switch (courseBean.getTimeCate_ID()) {
		case 0:
			timeTV.setText("早上");
			timeIV.setImageResource(R.drawable.iconfont_shape23);
			break;
		case 1:
			timeTV.setText("中午");
			timeIV.setImageResource(R.drawable.iconfont_zhongwu);
			break;
		case 2:
			timeTV.setText("晚上");
			timeIV.setImageResource(R.drawable.iconfont_icostyledinner);
			break;
		default:
			break;
		}
		// A KK of 0 means the slot is off: the box is unchecked and its content hidden. Any other
		// value shows the slot.
		if(courseBean.getKK() == 0){
			morningCB.setChecked(false);
			courseContent.setVisibility(View.GONE);
		}else{
			morningCB.setChecked(true);
			courseContent.setVisibility(View.VISIBLE);
		}
		morningCountTV.setText(String.valueOf(courseBean.getTotalStudents()));
		
		morningAddIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CourseBean bean = courseList.get(position);
				bean.setTotalStudents(bean.getTotalStudents() + 1);
				handler.sendEmptyMessage(GolbalCode.COURSE_REFERSH);
			}
		});
		
		morningDeleteIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CourseBean bean = courseList.get(position);
				// This button never takes the count below one. At 1 it shows a toast and sends no
				// message.
				if(bean.getTotalStudents() >1 ){
					bean.setTotalStudents(bean.getTotalStudents() -1);
					handler.sendEmptyMessage(GolbalCode.COURSE_REFERSH);
				}else{
					Toast.makeText(context, "课程最少要有一个学员", Toast.LENGTH_SHORT).show();
				}
			}
		});
		

		
		morningCB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logOut("位置为 "+position + " checkbox被点击，课程显示改变");
				CourseBean bean = courseList.get(position);
				// The checkbox has already toggled when onClick runs, so isChecked gives the new
				// state, which is stored as KK 1 or 0.
				if(((CheckBox) v).isChecked()){
					bean.setKK(1);
					LogUtils.logOut("位置为 "+position + "courseBean.kk = " + bean.getKK());
				}else{
					bean.setKK(0);
					LogUtils.logOut("位置为 "+position + "courseBean.kk = " + bean.getKK());
				}
				handler.sendEmptyMessage(GolbalCode.COURSE_REFERSH);
			}
		});
		
		return v;
	}
	
	class MyOnChangeChanged implements CompoundButton.OnCheckedChangeListener{
		private String str;
		public MyOnChangeChanged(String str) {
			this.str =str;
		}
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The string given at construction picks the message code: "1", "2" and "3" map to
			// CB_M, CB_A and CB_N. Any other string sends nothing.
			switch (str) {
			case "1":
				handler.obtainMessage(CB_M, isChecked).sendToTarget();
				break;

			case "2":
				handler.obtainMessage(CB_A, isChecked).sendToTarget();
				break;
			
			case "3":
				handler.obtainMessage(CB_N, isChecked).sendToTarget();
				break;
			}
		}
	}
}
