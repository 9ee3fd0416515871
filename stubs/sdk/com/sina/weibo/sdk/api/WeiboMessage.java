// Stand-in for the Sina Weibo SDK: a shared message of a web page.
package com.sina.weibo.sdk.api;

public class WeiboMessage {

	public WebpageObject mediaObject;
}
