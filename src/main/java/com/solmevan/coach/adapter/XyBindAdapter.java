package com.solmevan.coach.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.XyBindBean;
import com.solmevan.coach.main.ZmDetialActivity;

import java.util.List;

/**
 * 绑定学员列表; a tap on a row opens that student's details.
 * 
 */
public class XyBindAdapter extends BaseAdapter {
	private Context context;
	private List<XyBindBean> items;

	public XyBindAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<XyBindBean> items) {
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
			v = View.inflate(context, R.layout.item_zm_xy, null);
		}
		final XyBindBean bean = items.get(position);
		TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
		TextView tv_phone = (TextView) v.findViewById(R.id.tv_phone);
		TextView tv_state = (TextView) v.findViewById(R.id.tv_state);
		TextView tv_bind_time = (TextView) v.findViewById(R.id.tv_bind_time);
		tv_name.setText(bean.getName());
		tv_phone.setText(bean.getPhone());
		tv_state.setText(bean.getCurrent_State());
		tv_bind_time.setText(bean.getCreateTime());
		// Set on every bind, so a recycled row opens the student it now shows.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ZmDetialActivity.class);
				intent.putExtra("key", bean.getCUSTIOM_ID());
				context.startActivity(intent);
			}
		});
		return v;
	}
}
