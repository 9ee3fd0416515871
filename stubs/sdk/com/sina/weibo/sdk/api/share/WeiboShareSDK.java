// Stand-in for the Sina Weibo SDK: makes the share API. There is no Weibo app: it reports a client
// that takes text and web page in one message, a sent request is kept, and the last one any API
// sent can be read here (the app makes a new API for each share).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

public class WeiboShareSDK {

	private static Object lastRequest;

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public void registerApp() {
			}

			@Override
			public int getWeiboAppSupportAPI() {
				// Fixed whether or not a Weibo client is installed; the Weibo SDK reports what the
				// installed client supports.
				return 10351;
			}

			@Override
			public void sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
				lastRequest = request;
			}

			@Override
			public void sendRequest(Activity activity, SendMessageToWeiboRequest request) {
				lastRequest = request;
			}
		};
	}

	/** The last request (either kind) sent through any API, or null before any. */
	public static Object getLastRequest() {
		return lastRequest;
	}
}
