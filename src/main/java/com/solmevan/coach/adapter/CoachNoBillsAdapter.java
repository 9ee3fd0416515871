/*
 * Binds unsettled account entries to list rows. Each row shows a creation time and three amounts,
 * reusing a recycled row view when one is given.
 */
package com.solmevan.coach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.CoachAccountNoBills;

import java.util.List;

public class CoachNoBillsAdapter extends BaseAdapter{
	private Context context;
	private List<CoachAccountNoBills> list;
	public CoachNoBillsAdapter(Context context, List<CoachAccountNoBills> list) {
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
		// The list must be non-null before the adapter is attached; a null list is not treated as
		// empty here.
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
		View v=null;
		if(convertView!=null){
			v=convertView;
		}else{
			v=View.inflate(context, R.layout.item_coachaccount_nobills, null);
		}
		CoachAccountNoBills accountBills = list.get(position);
		TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
		
		TextView tv_basesalary = (TextView)v.findViewById(R.id.tv_basesalary);
		TextView tv_award = (TextView)v.findViewById(R.id.tv_award);
		TextView tv_total = (TextView)v.findViewById(R.id.tv_total);
		
		tv_time.setText(accountBills.getCreateTime());
		// Empty or null amounts show as ￥0元. Other values appear exactly as given between the
		// currency sign and unit, with no number formatting.
		tv_basesalary.setText(TextUtils.isEmpty(accountBills.getBasicSalary()) ? "￥0元":"￥"+accountBills.getBasicSalary()+"元");
		tv_award.setText(TextUtils.isEmpty(accountBills.getEvaluationSalary())? "￥0元":"￥"+accountBills.getEvaluationSalary()+"元");
		tv_total.setText(TextUtils.isEmpty(accountBills.getSettlementMoney()) ? "￥0元":"￥" +accountBills.getSettlementMoney()+"元");
		
		return v;
	}
}
