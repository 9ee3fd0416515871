// Stand-in for the WeChat SDK: makes the share API. There is no WeChat app: a sent request is
// kept, and the last one any API sent can be read here (each share makes its own API).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

	private static SendMessageToWX.Req lastReq;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public void registerApp(String appId) {
			}

			@Override
			public void sendReq(SendMessageToWX.Req req) {
				lastReq = req;
			}
		};
	}

	/** The last request sent through any API, or null before any. */
	public static SendMessageToWX.Req getLastReq() {
		return lastReq;
	}
}
