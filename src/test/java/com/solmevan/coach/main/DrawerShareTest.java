package com.solmevan.coach.main;

import static com.solmevan.coach.main.MyQrCodeActivityTest.share;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;

public class DrawerShareTest extends ServerTest {

	private static final String MESSAGE = "驾本易 拿照快，选驾本易学车平台 http://www.share.example:803/appshare.html";

	@Test
	public void drawerShareHandsTheAppMessageToEachPlatform() {
		MainActivity main = openMain("13800000001");
		share(main, R.id.my_share_rl, R.id.weixin_share);
		WXMediaMessage wx = WXAPIFactory.getLastReq().message;
		assertEquals(MESSAGE, wx.title + " " + wx.description + " " + wx.mediaObject.webpageUrl);
		assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.getLastReq().scene);
		share(main, R.id.my_share_rl, R.id.weixin_friends_share);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.getLastReq().scene);
		share(main, R.id.my_share_rl, R.id.qq_share);
		Bundle qq = MainActivity.mTencent.getLastParams();
		assertEquals(MESSAGE, qq.getString("title") + " " + qq.getString("summary") + " " + qq.getString("targetUrl"));
		assertFalse(MainActivity.mTencent.isLastToQzone());
		share(main, R.id.my_share_rl, R.id.qq_weibo_share);
		assertTrue(MainActivity.mTencent.isLastToQzone());
		share(main, R.id.my_share_rl, R.id.sina_share);
		WeiboMultiMessage wb = ((SendMultiMessageToWeiboRequest) WeiboShareSDK.getLastRequest()).multiMessage;
		assertEquals(MESSAGE, wb.mediaObject.title + " " + wb.textObject.text + " " + wb.mediaObject.actionUrl);
	}
}
