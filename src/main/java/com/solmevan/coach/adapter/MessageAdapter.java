package com.solmevan.coach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.MessageBean;

import java.util.List;

/**
 * 消息列表
 * 
 */
public class MessageAdapter extends BaseAdapter {
	private Context context;
	private List<MessageBean> list;

	public MessageAdapter(Context context, List<MessageBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A list that was never loaded is null and shows no rows.
		return list == null ? 0 : list.size();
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
		View v;
		if (convertView != null) {
			v = convertView;
		} else {
			v = View.inflate(context, R.layout.message_item_layout, null);
		}
		MessageBean bean = list.get(position);
		TextView message_item_title = (TextView) v.findViewById(R.id.message_item_title);
		TextView message_item_time = (TextView) v.findViewById(R.id.message_item_time);
		message_item_title.setText(bean.getTitle());
		message_item_time.setText(bean.getCreateTime());
		return v;
	}
}
