/*
 * A fixed-height scroll list of 40dp text rows in which offset blank rows pad both ends, and the
 * view measures itself to exactly 2 * offset + 1 rows. setItems and setOffset each rebuild every
 * row, so they may be called in either order. setSelection scrolls by whole rows, and a tap
 * reports the item's text to whatever listener is set at that moment.
 */
package com.solmevan.coach.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Vertical picker: offset empty rows above and below the items, so 2 * offset + 1 rows show and any
 * item can stand in the middle. A tap on an item hands its text to the OnMyClickListener.
 */
public class WheelView extends ScrollView {
	private LinearLayout itemsLayout;
	private int offset;
	private int itemHeight;
	private List<String> items;
	private OnMyClickListener myOnClick;

	public interface OnMyClickListener {
		void onMyOnClick(String content);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		// 40dp converted to pixels once; measuring and scrolling both rely on every row having
		// this height.
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getResources().getDisplayMetrics());
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		addView(itemsLayout);
	}

	public void setOffset(int offset) {
		this.offset = offset;
		fillItems();
	}

	/** The list is only read. */
	public void setItems(List<String> items) {
		this.items = items;
		fillItems();
	}

	/** Scrolls the item at index (0-based) into the middle row. */
	public void setSelection(final int index) {
		// Posted so the scroll runs after layout, when the content is tall enough to scroll to.
		// Item i sits in row offset + i, so scrolling down i rows puts it in the middle: offset 2
		// and index 3 show rows 3 to 7, with row 5 in the middle.
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, index * itemHeight);
			}
		});
	}

	public void setMyOnClick(OnMyClickListener myOnClick) {
		this.myOnClick = myOnClick;
	}

	private void fillItems() {
		itemsLayout.removeAllViews();
		// No items means no rows at all, padding rows included.
		if (items == null) {
			return;
		}
		for (int i = 0; i < offset; i++) {
			itemsLayout.addView(newRow(""));
		}
		for (final String item : items) {
			TextView row = newRow(item);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (myOnClick != null) {
						myOnClick.onMyOnClick(item);
					}
				}
			});
			itemsLayout.addView(row);
		}
		for (int i = 0; i < offset; i++) {
			itemsLayout.addView(newRow(""));
		}
	}

	private TextView newRow(String text) {
		TextView row = new TextView(getContext());
		row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		row.setGravity(Gravity.CENTER);
		row.setTextSize(18);
		row.setTextColor(Color.BLACK);
		row.setText(text);
		return row;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
	}
}
