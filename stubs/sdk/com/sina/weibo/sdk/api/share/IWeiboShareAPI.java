// Stand-in for the Sina Weibo SDK: the API the app sends its share requests through.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {

	void registerApp();

	int getWeiboAppSupportAPI();

	void sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

	void sendRequest(Activity activity, SendMessageToWeiboRequest request);
}
