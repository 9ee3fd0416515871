/*
 * Shares one link to Weibo, WeChat, QQ and Qzone, using the constructor's title and the fixed des
 * text. Each share method builds that platform's message from url, title and des with the launcher
 * icon as thumbnail, then hands it to the platform SDK. The QQ paths post to the main thread and
 * need MainActivity.mTencent to have been set elsewhere; when it is null they skip silently, and
 * their results only reach logging listeners. The Weibo and QQ paths cast the context to Activity,
 * so callers must pass an Activity.
 */
package com.solmevan.coach.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.solmevan.coach.R;
import com.solmevan.coach.app.GolbalCode;
import com.solmevan.coach.main.MainActivity;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class QrCodeShareUtils {

	/**
	 * These public fields are read at share time, so changing them after construction changes what
	 * later shares send.
	 */
	public String url;
	public String title;
	public String des = "加入驾本易，快来参与学员招募吧！";

	public QrCodeShareUtils(String url, String title) {
		super();
		this.url = url;
		this.title = title;
	}

	public IWeiboShareAPI shareToWb(Context context, IWeiboShareAPI mWeiboShareAPI) {

		Resources resources = context.getResources();
		// A new API object is created and registered on every call, then returned to the caller.
		IWeiboShareAPI mWeiboAPI = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
		mWeiboAPI.registerApp(); // 将应用注册到微博客户端
		int supportApi = mWeiboAPI.getWeiboAppSupportAPI();
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = title;
		mediaObject.description = des;

		// 设置缩略图
		Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher);
		mediaObject.setThumbImage(bitmap);
		mediaObject.actionUrl = url;
		mediaObject.defaultText = des;
		// 微博客户端支持的API版本决定能否发送多条消息
		if (supportApi >= 10351) {
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			weiboMessage.textObject = getTextObj();
			weiboMessage.mediaObject = getWebpageObj(context);

			// 2. 初始化从第三方到微博的消息请求
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// 用transaction唯一标识一个请求
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;

			// 3. 发送请求消息到微博，唤起微博分享界面
			mWeiboAPI.sendRequest((Activity) context, request);

		} else {
			WeiboMessage weiboMessage = new WeiboMessage();
			weiboMessage.mediaObject = getWebpageObj(context);
			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());// 用transaction唯一表示一个请求
			request.message = weiboMessage;
			// 3. 发送请求消息到微博，唤起微博分享界面
			mWeiboAPI.sendRequest((Activity) context, request);

		}
		return mWeiboAPI;
	}

	/**
	 * 分享到微信
	 * 
	 * @param context
	 *            上下文
	 * @param isFriends
	 *            0为朋友圈 1为好友
	 */
	public void shareToWx(Context context, int isFriends) {
		Resources resources = context.getResources();
		IWXAPI api = WXAPIFactory.createWXAPI(context, GolbalCode.WX_APP_ID, true);
		api.registerApp(GolbalCode.WX_APP_ID);

		// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;

		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = des;
		Bitmap thumb = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher);
		// Passing true recycles the thumbnail after compressing, which is fine because it is
		// decoded fresh on each call.
		msg.thumbData = bmpToByteArray(thumb, true);

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		// 用于区分唯一的请求,是用来在回调中会传回给第三方应用程序的
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;// 默认是朋友圈
		// scene的取值通过api中的两个常量来设置： 发给朋友（WXSceneSession），发送到朋友圈（WXSceneTimeline）
		// 0为朋友圈 1为好友
		if (isFriends == 0) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else if (isFriends == 1) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			Toast.makeText(context, "分享参数错误，请重新选择", Toast.LENGTH_SHORT).show();
			return;
		}
		// 调用api接口发送数据到微信
		api.sendReq(req);
		LogUtils.logOut("微信发送请求");

	}

	/**
	 * 将bitmap转换为byte[]
	 * 
	 * @param bmp
	 * @param needRecycle
	 * @return
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		// PNG is lossless, so the quality of 100 has no effect. With needRecycle true, the caller
		// must not use bmp afterwards.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		// The bytes are taken before close; closing a ByteArrayOutputStream does not affect data
		// already written.
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 创建多媒体（网页）消息对象。
	 * 
	 * @return 多媒体（网页）消息对象。
	 */
	public WebpageObject getWebpageObj(Context context) {
		// A new GUID is generated on each call, so repeated shares never reuse an identify value.
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = title;
		mediaObject.description = des;

		// 设置缩略图
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		mediaObject.setThumbImage(bitmap);
		mediaObject.actionUrl = url;
		mediaObject.defaultText = des;
		return mediaObject;
	}

	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	public static TextObject getTextObj() {
		// The text is fixed and ignores both title and des.
		TextObject textObject = new TextObject();
		textObject.text = "驾本易，让您快速拿驾照";
		return textObject;
	}

	public void shareQQ(Context context) {
		Bundle params = new Bundle();
		params.putString("title", title);// 分享的标题
		params.putString("targetUrl", url);// 分享的URL跳转地址
		params.putString("summary", des);// 分享的摘要
		params.putString("imageUrl", "http://www.drive-app.example:803/img/client.png");// 分享的图片URL
		params.putString("appName", "驾本易");// 应用名称
		params.putInt("req_type", 1);
		params.putInt("cflag", 0);// 标识分享到QQ还是QQ空间;
		doShareToQQ(params, context);
	}

	// 分享到QZone；
	public void shareQQZone(Context context) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		// Qzone uses the fixed app name as its title rather than the title field, and takes its
		// images as a list rather than the single string shareQQ uses.
		params.putString("title", "驾本易");// 标题
		params.putString("summary", des);// 摘要
		params.putString("targetUrl", url);// 链接
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add("http://www.drive-app.example:803/img/client.png");
		params.putStringArrayList("imageUrl", imageUrls);// 图片URL列表
		doShareToQzone(params, context);
	}

	// 在主线程做分享操作；
	public static void doShareToQQ(final Bundle params, final Context context) {
		// The share is deferred to the main thread. mTencent is checked when the runnable runs,
		// not when it is posted.
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (null != MainActivity.mTencent) {
					MainActivity.mTencent.shareToQQ((Activity) context, params, qqShareListener);
				}
			}
		});
	}

	// 在主线程做分享操作；
	public static void doShareToQzone(final Bundle params, final Context context) {
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (null != MainActivity.mTencent) {
					MainActivity.mTencent.shareToQzone((Activity) context, params, qZoneShareListener);
				}
			}
		});
	}

	// qq分享回调；
	public static IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			// Both listeners only write to the log; the user sees nothing from here about cancel,
			// success or error.
			LogUtils.logOut("onCancel: ");
		}

		@Override
		public void onComplete(Object response) {
			LogUtils.logOut("onComplete: " + response.toString());
		}

		@Override
		public void onError(UiError e) {
			LogUtils.logOut("onError: " + e.errorMessage);

		}
	};

	// qq空间分享回调；
	public static IUiListener qZoneShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			LogUtils.logOut("onCancel: ");
		}

		@Override
		public void onError(UiError e) {
			LogUtils.logOut("onComplete: onError: " + e.errorMessage);
		}

		@Override
		public void onComplete(Object response) {
			LogUtils.logOut("onComplete: " + response.toString());
		}
	};

}
