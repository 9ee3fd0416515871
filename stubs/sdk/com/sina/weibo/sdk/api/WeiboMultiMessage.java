// Stand-in for the Sina Weibo SDK: a shared message of text and a web page.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

	public TextObject textObject;
	public WebpageObject mediaObject;
}
