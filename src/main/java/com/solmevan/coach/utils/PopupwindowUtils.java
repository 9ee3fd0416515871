/*
 * Shows a full-screen share sheet at the bottom of the given view and wires each button to a
 * ShareUtils call. Every share button logs its choice, starts the share and then dismisses the
 * window; the cancel button only dismisses. The caller's Weibo API object is used only by the
 * Weibo button.
 */
package com.solmevan.coach.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.solmevan.coach.R;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

public class PopupwindowUtils {

	public static void showSharePopupwindow(final Context context, View v, final IWeiboShareAPI mWeiboShareAPI) {
		View contentView = View.inflate(context, R.layout.share_popupwindow, null);
		// Passing true makes the window focusable so it receives touches and the back key; it
		// fills the parent in both directions.
		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// The anchor view only supplies the window token; gravity and zero offsets place the sheet
		// at the bottom centre.
		popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		contentView.findViewById(R.id.share_dimiss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		contentView.findViewById(R.id.weixin_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logOut("分享给微信好友");
				// The flag 1 here goes with the friend log and 0 below with the timeline log, the
				// same convention QrCodeShareUtils.shareToWx uses.
				ShareUtils.shareToWx(context, 1);
				popupWindow.dismiss();
			}
		});
		contentView.findViewById(R.id.weixin_friends_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logOut("分享给微信朋友圈");
				ShareUtils.shareToWx(context, 0);
				popupWindow.dismiss();
			}
		});
		contentView.findViewById(R.id.qq_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logOut("分享给qq好友");
				ShareUtils.shareQQ(context);
				popupWindow.dismiss();
			}
		});
		contentView.findViewById(R.id.sina_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logOut("新浪微博分享");
				ShareUtils.shareToWb(context, mWeiboShareAPI);
				popupWindow.dismiss();
			}
		});
		contentView.findViewById(R.id.qq_weibo_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logOut("分享到qq空间");
				ShareUtils.shareQQZone(context);
				popupWindow.dismiss();
			}
		});

	}
}
