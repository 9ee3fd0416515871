/*
 * Lists booking slots with vehicle type, remaining count, date and time range, and opens the
 * booking form for a slot that still has places. getItem returns the YyBean at the given position.
 * A tap hands the whole bean to FillinExaminationOrderDetailActivity as a serialized extra.
 */
package com.solmevan.coach.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.YyBean;
import com.solmevan.coach.more.FillinExaminationOrderDetailActivity;

import java.util.List;

/**
 * 预约列表
 * 
 */
public class YyListAdapter extends BaseAdapter {
	private Context context;
	private List<YyBean> list;

	public YyListAdapter(Context context, List<YyBean> list) {
		this.context = context;
		this.list = list;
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

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			view = View.inflate(context, R.layout.item_yy, null);
		}
		final YyBean yyBean = list.get(position);
		TextView tv_cx = (TextView) view.findViewById(R.id.tv_cx);
		TextView tv_sl = (TextView) view.findViewById(R.id.tv_sl);
		TextView tv_rq = (TextView) view.findViewById(R.id.tv_rq);
		TextView tv_sj = (TextView) view.findViewById(R.id.tv_sj);
		TextView tv_selecter = (TextView) view.findViewById(R.id.tv_selecter);
		tv_cx.setText(yyBean.getCX());
		tv_sl.setText(yyBean.getSL());
		tv_rq.setText(yyBean.getCurrentDate());
		// Start and end times are joined with a hyphen.
		tv_sj.setText(yyBean.getSTARTTIME() + "-" + yyBean.getENDTIME());

		// Only the exact string "0" marks a slot as full; the count is kept as text and never
		// parsed as a number.
		if (yyBean.getSL().equals("0")) {
			tv_selecter.setText("不可预约");
			tv_selecter.setClickable(false);
		} else {
			// A recycled row may still read "not bookable".
			tv_selecter.setText("预约");
			tv_selecter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							FillinExaminationOrderDetailActivity.class);
					Bundle bundle = new Bundle();
					// The bean is stored under "value" as a Serializable, so the launched activity
					// reads it back from the extras rather than sharing this list's object.
					bundle.putSerializable("value", yyBean);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});

		}
		return view;
	}

}
