/*
 * A LinearLayout with no behaviour of its own; the constructor only hands context and XML
 * attributes on.
 */
package com.solmevan.coach.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 加减数量控件，OnTextChangeListener 的回调中传入
 */
public class AddSubView extends LinearLayout {

	public AddSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
