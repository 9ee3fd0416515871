package com.solmevan.coach.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solmevan.coach.R;

public class DialogUtils {

	public interface DialogCallBack {
		void confirmEvent();
	}

	/**
	 * 确认对话框：确定关闭后回调 confirmEvent，取消只关闭
	 */
	public static void showMyDialog(Context context, String message,
			final DialogCallBack callBack) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_layout);
		((TextView) dialog.findViewById(R.id.content_dialog)).setText(message);
		dialog.findViewById(R.id.cancel_btn_dialog).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.findViewById(R.id.confirm_btn_dialog).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						callBack.confirmEvent();
					}
				});
		dialog.show();
	}
}
