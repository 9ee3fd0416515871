/*
 * Binds settled account bill entries to list rows, reusing a recycled row view when the list
 * passes one in. Each row shows the settlement period, a status flag and three amounts.
 */
package com.solmevan.coach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.CoachAccountBills;

import java.util.List;

public class CoachBillsAdapter extends BaseAdapter{
	private Context context;
	private List<CoachAccountBills> list;
	public CoachBillsAdapter(Context context, List<CoachAccountBills> list) {
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return list==null? 0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v=null;
		if(convertView!=null){
			v=convertView;
		}else{
			v=View.inflate(context, R.layout.item_account_bills, null);
		}
		// All six fields are set on each call, so nothing from a recycled row's earlier entry
		// stays visible.
		CoachAccountBills accountBills = list.get(position);
		TextView tv_time_start = (TextView) v.findViewById(R.id.tv_time_start);
		TextView tv_time_end =(TextView)v.findViewById(R.id.tv_time_end);
		TextView tv_state = (TextView)v.findViewById(R.id.tv_state);
		TextView tv_basesalary = (TextView)v.findViewById(R.id.tv_basesalary);
		TextView tv_award = (TextView)v.findViewById(R.id.tv_award);
		TextView tv_total = (TextView)v.findViewById(R.id.tv_total);
		
		tv_time_start.setText(accountBills.getSettlementStart());
		tv_time_end.setText(accountBills.getSettlementEnd());
		tv_state.setText(accountBills.getFlag());
		// Each amount gets a currency sign and unit. An empty or null value shows as ￥0元, while
		// 150 shows as ￥150元.
		tv_basesalary.setText(TextUtils.isEmpty(accountBills.getBasicSalary()) ? "￥0元":"￥"+accountBills.getBasicSalary()+"元");
		tv_award.setText(TextUtils.isEmpty(accountBills.getEvaluationSalary())? "￥0元":"￥"+accountBills.getEvaluationSalary()+"元");
		tv_total.setText(TextUtils.isEmpty(accountBills.getSettlementMoney()) ? "￥0元": "￥"+accountBills.getSettlementMoney()+"元");		
		return v;
	}
}
