// Stand-in for the Sina Weibo SDK: shared text.
package com.sina.weibo.sdk.api;

public class TextObject {

	public String text;
}
