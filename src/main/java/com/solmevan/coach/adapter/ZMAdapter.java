package com.solmevan.coach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.ZmBean;

import java.util.List;

/**
 * 佣金奖励列表
 * 
 */
public class ZMAdapter extends BaseAdapter {
	private Context context;
	private List<ZmBean> items;

	public ZMAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<ZmBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		if (convertView != null) {
			v = convertView;
		} else {
			v = View.inflate(context, R.layout.item_zm, null);
		}
		ZmBean bean = items.get(position);
		TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
		TextView tv_phone = (TextView) v.findViewById(R.id.tv_phone);
		TextView tv_date = (TextView) v.findViewById(R.id.tv_date);
		TextView tv_salary = (TextView) v.findViewById(R.id.tv_salary);
		tv_name.setText(bean.getName());
		tv_phone.setText(bean.getPhone());
		tv_date.setText(bean.getCreateTime());
		tv_salary.setText(TextUtils.isEmpty(bean.getMoney()) ? "0元" : bean.getMoney() + "元");
		return v;
	}
}
