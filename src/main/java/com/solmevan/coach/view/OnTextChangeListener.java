/*
 * Callback for text changes that passes the AddSubView along with the text.
 */
package com.solmevan.coach.view;

import android.text.Editable;

public interface OnTextChangeListener {
	
	public void beforeTextChanged(CharSequence s, AddSubView view);
	
	public void afterTextChanged(Editable s, AddSubView view);

}
