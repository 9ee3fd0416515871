/*
 * Opens the main screen's share entry for each target and checks that every one receives the same
 * message. The expected string is title, description or summary, and link joined by spaces, so
 * each part must match its own slice of it.
 */
package com.solmevan.coach.main;

import static com.solmevan.coach.main.MyQrCodeActivityTest.popup;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;

public class DrawerShareTest extends ServerTest {

	@Test
	public void eachPlatformGetsTheAppMessage() {
		String message = "驾本易 拿照快，选驾本易学车平台 http://www.share.example:803/appshare.html";
		MainActivity main = openMain("13800000001");
		// The session and timeline scenes map to the weixin_share and weixin_friends_share
		// buttons; the scene value leads the compared text, so a wrong scene fails as well.
		for (int scene : new int[] {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline}) {
			popup(main, R.id.my_share_rl, scene == SendMessageToWX.Req.WXSceneSession ? R.id.weixin_share : R.id.weixin_friends_share);
			SendMessageToWX.Req wx = WXAPIFactory.getLastReq();
			assertEquals(scene + " " + message, wx.scene + " " + wx.message.title + " " + wx.message.description + " " + wx.message.mediaObject.webpageUrl);
		}
		for (boolean qzone : new boolean[] {false, true}) {
			// qq_weibo_share must send to Qzone and qq_share must not, checked through
			// isLastToQzone.
			popup(main, R.id.my_share_rl, qzone ? R.id.qq_weibo_share : R.id.qq_share);
			Bundle qq = MainActivity.mTencent.getLastParams();
			assertEquals(qzone + " " + message, MainActivity.mTencent.isLastToQzone() + " " + qq.getString("title") + " " + qq.getString("summary") + " " + qq.getString("targetUrl"));
		}
		popup(main, R.id.my_share_rl, R.id.sina_share);
		WeiboMultiMessage wb = ((SendMultiMessageToWeiboRequest) WeiboShareSDK.getLastRequest()).multiMessage;
		assertEquals(message, wb.mediaObject.title + " " + wb.textObject.text + " " + wb.mediaObject.actionUrl);
	}
}
