package com.solmevan.coach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.RemarkBean;

import java.util.List;

/**
 * 评价历史
 * 
 */
public class RemarkAdapter extends BaseAdapter {
	private Context context;
	private List<RemarkBean> list;

	public RemarkAdapter(Context context, List<RemarkBean> list) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		if (convertView != null) {
			v = convertView;
		} else {
			v = View.inflate(context, R.layout.coach_reamrk_item, null);
		}
		RemarkBean bean = list.get(position);
		TextView remark_content = (TextView) v.findViewById(R.id.remark_content);
		TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
		remark_content.setText(bean.getMemo());
		tv_time.setText(bean.getCreateTime());
		return v;
	}
}
