/*
 * Shows one row per day of courses, each split into morning, noon and night slots, and puts a
 * month header on a row when its month is later than the last header's. Each list element maps to
 * that day's orders. Every order fills the slot named by its TimeCate_ID, and any slot left
 * unfilled gets a greyed placeholder whose listener shows a toast. Tapping a filled slot passes
 * the slot index and Order_ID to the host's OrderListener. Month tracking lives in fields shared
 * by all getView calls.
 */
package com.solmevan.coach.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solmevan.coach.R;
import com.solmevan.coach.entity.OrderBean;
import com.solmevan.coach.utils.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 课程列表
 * 
 */
public class TaskAdapter extends BaseAdapter{

	private Context context;
	private Resources resources;

	/**
	 * Each element is one day. Only the map's values, that day's orders, are read; the keys are
	 * never used.
	 */
	private List<Map<String, OrderBean>> orderlist;

	private OrderListener orderListener;

	/**
	 * preMonthString and nowMonthString ("yyyy-MM") keep their values across getView calls. So
	 * whether a month header appears depends on the order rows are bound in, not only on the data.
	 */
	private String nowMonthString = "";

	private String preMonthString = "";

	/**
	 * Two-digit month of the last parsed course time; this is the text shown in the header.
	 */
	private String month = "";

	public TaskAdapter(Context context,
			List<Map<String, OrderBean>> orderlist, OrderListener orderListener) {
		super();
		this.context = context;
		this.orderlist = orderlist;
		this.orderListener = orderListener;
		// Cached so each bind can read slot colours without another lookup.
		resources = this.context.getResources();
	}

	@Override
	public int getCount() {
		return orderlist.size();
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
			view = View.inflate(context, R.layout.task_item, null);
		}
		TextView orderTime = (TextView) view.findViewById(R.id.time_order_tv);
		LinearLayout morningLL = (LinearLayout) view
				.findViewById(R.id.morning_LL);
		TextView morningTotal = (TextView) view
				.findViewById(R.id.morning_total);
		TextView morningSign = (TextView) view.findViewById(R.id.morning_sign);

		LinearLayout noonLL = (LinearLayout) view.findViewById(R.id.noon_LL);
		TextView noonTotal = (TextView) view.findViewById(R.id.noon_total);
		TextView noonSign = (TextView) view.findViewById(R.id.noon_sign);

		LinearLayout nightLL = (LinearLayout) view.findViewById(R.id.night_LL);
		TextView nightTotal = (TextView) view.findViewById(R.id.night_total);
		TextView nightSign = (TextView) view.findViewById(R.id.night_sign);

		TextView morningTitle = (TextView) view
				.findViewById(R.id.morning_title);
		TextView noonTitle = (TextView) view.findViewById(R.id.noon_title);
		TextView nightTitle = (TextView) view.findViewById(R.id.night_title);
		
		TextView tv_morning_time = (TextView) view
				.findViewById(R.id.tv_morning_time);
		TextView tv_noon_time = (TextView) view.findViewById(R.id.tv_noon_time);
		TextView tv_night_time = (TextView) view
				.findViewById(R.id.tv_night_time);
		
		TextView monthTV = (TextView) view.findViewById(R.id.month_iv_task);

		Map<String, OrderBean> dayOrder = orderlist.get(position);
		// Hidden first so a recycled row doesn't keep an old header. Only the checks at the end of
		// the method show it again.
		monthTV.setVisibility(View.GONE);
		// One flag per slot. A slot still at 0 after the loop is shown greyed out, with zero
		// counts, no time and the no-course toast; a slot with a course gets its white back.
		int[] hasDate = new int[3];
		for (Iterator<Map.Entry<String, OrderBean>> ite = dayOrder.entrySet()
				.iterator(); ite.hasNext();) {
			Map.Entry<String, OrderBean> entry = ite.next();
			final OrderBean order = entry.getValue();
			// Only a 10-character time is parsed: "2026-07-dd" gives the month "07" and
			// nowMonthString "2026-07". Otherwise both keep the previous row's month.
			if (!TextUtils.isEmpty(order.getCourseTime())
					&& order.getCourseTime().length() == 10) {
				month = order.getCourseTime().substring(5, 7);

				nowMonthString = order.getCourseTime().substring(0, 7);

				if (position == 0) {
					preMonthString = nowMonthString;
				}
				
			}
			// Every order writes the day label, so when a day has several orders the one iterated
			// last sets the text.
			orderTime.setText(order.getCourseTime());
			// TimeCate_ID "0", "1" and "2" select morning, noon and night. An order with any other
			// value sets no flag and fills no slot.
			if ("0".equals(order.getTimeCate_ID())) {
				hasDate[0] = 1;
				morningTitle
						.setTextColor(resources.getColor(R.color.blue_morning));
				// YYSL fills the booked count and QDSL the signed-in count. Filled slots use the
				// "booked" label and empty slots the "total" label.
				morningTotal.setText("预约数：" + order.getYYSL() + "人");
				morningSign.setText("已签到：" + order.getQDSL() + "人");
				morningLL.setBackgroundResource(R.color.white);
				tv_morning_time.setText(order.getTIMECATE_NAME());
				// The listener captures this order, so each bind replaces a recycled row's
				// listener with one for the current day.
				morningLL.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						orderListener.enterOrder(0, order.getOrder_ID());
					}
				});
			} else if ("1".equals(order.getTimeCate_ID())) {
				hasDate[1] = 1;
				noonTitle.setTextColor(resources.getColor(R.color.orange_noon));
				noonTotal.setText("预约数：" + order.getYYSL() + "人");
				noonSign.setText("已签到：" + order.getQDSL() + "人");
				noonLL.setBackgroundResource(R.color.white);
				tv_noon_time.setText(order.getTIMECATE_NAME());
				noonLL.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						orderListener.enterOrder(1, order.getOrder_ID());
					}
				});

			} else if ("2".equals(order.getTimeCate_ID())) {
				hasDate[2] = 1;
				nightTitle
						.setTextColor(resources.getColor(R.color.purple_night));
				nightTotal.setText("预约数：" + order.getYYSL() + "人");
				nightSign.setText("已签到：" + order.getQDSL() + "人");
				nightLL.setBackgroundResource(R.color.white);
				tv_night_time.setText(order.getTIMECATE_NAME());
				nightLL.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						orderListener.enterOrder(2, order.getOrder_ID());
					}
				});
			}

		}
		// Each empty slot resets every field that a filled slot writes, so a recycled row shows
		// none of the previous day's data.
		if (hasDate[0] == 0) {
			morningTitle.setTextColor(resources.getColor(R.color.gray));
			morningTotal.setText("总人数：0人");
			morningSign.setText("已签到：0人");
			tv_morning_time.setText("");
			morningLL.setBackgroundResource(R.drawable.bg_08);
			morningLL.setOnClickListener(failureListener);
		}
		if (hasDate[1] == 0) {
			noonTitle.setTextColor(resources.getColor(R.color.gray));
			noonTotal.setText("总人数：0人");
			noonSign.setText("已签到：0人");
			tv_noon_time.setText("");
			noonLL.setBackgroundResource(R.drawable.bg_08);
			noonLL.setOnClickListener(failureListener);
		}
		if (hasDate[2] == 0) {
			nightTitle.setTextColor(resources.getColor(R.color.gray));
			nightTotal.setText("总人数：0人");
			nightSign.setText("已签到：0人");
			tv_night_time.setText("");
			nightLL.setBackgroundResource(R.drawable.bg_08);
			nightLL.setOnClickListener(failureListener);
		}

		// The first row always shows its month. If its time parsed, it has also reset the
		// reference month, so scrolling back to the top restarts header tracking. Example: rows 0
		// and 1 are bound in that order with months "07" and "08". Row 1's "yyyy-08" is later than
		// "yyyy-07", so it shows "08" and becomes the reference. If row 1 is bound again later,
		// its month equals the reference and no header appears.
		if (position == 0) {
			monthTV.setText(month);
			monthTV.setVisibility(View.VISIBLE);
		} else {
			// A row whose course time isn't 10 characters keeps the last parsed month. At the end
			// of every call that month is never later than the reference, so such a row gets no
			// header.
			if (!nowMonthString.equals(preMonthString)) {
				// "yyyy-MM" texts compare as dates: "2026-12" < "2027-01". So a header appears only
				// when the month moves forward, in the same year or the next, and the reference
				// month then moves forward to it.
				if (nowMonthString.compareTo(preMonthString) > 0) {
					monthTV.setText(month);
					monthTV.setVisibility(View.VISIBLE);
					preMonthString = nowMonthString;
					LogUtils.logOut("change  preMonthString = " + preMonthString);
					
				}
			}
		}

		return view;
	}

	/**
	 * A single instance shared by every empty slot of every row.
	 */
	private View.OnClickListener failureListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Toast.makeText(context, "无此时间段的课程", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * time is the slot index (0 morning, 1 noon, 2 night) of the tapped order.
	 */
	public interface OrderListener {
		/**
		 * order_ID is the Order_ID of the order in the tapped slot.
		 */
		void enterOrder(int time, String order_ID);
	}
}
