package com.solmevan.coach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.YyBeanHistory;

import java.util.List;

/**
 * 我的预约列表; every row also shows the coach's own name.
 * 
 */
public class YyHistoryAdapter extends BaseAdapter {
	private List<YyBeanHistory> list;
	private Context context;
	private String name;

	public YyHistoryAdapter(List<YyBeanHistory> list, Context context, String name) {
		this.list = list;
		this.context = context;
		this.name = name;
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
		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			view = View.inflate(context, R.layout.item_yy_history, null);
		}
		YyBeanHistory bean = list.get(position);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		TextView tv_cx = (TextView) view.findViewById(R.id.tv_cx);
		TextView tv_sl = (TextView) view.findViewById(R.id.tv_sl);
		TextView tv_rq = (TextView) view.findViewById(R.id.tv_rq);
		TextView tv_sj = (TextView) view.findViewById(R.id.tv_sj);
		TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
		tv_name.setText(name);
		tv_cx.setText(bean.getCX());
		tv_sl.setText(bean.getSL());
		tv_rq.setText(bean.getCurrentDate());
		tv_sj.setText(bean.getSTARTTIME() + "-" + bean.getENDTIME());
		tv_state.setText(bean.getYYSTATE());
		return view;
	}
}
