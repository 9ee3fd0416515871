// Stand-in for the WeChat SDK: the API the app sends its share requests through.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

	void registerApp(String appId);

	void sendReq(SendMessageToWX.Req req);
}
