package com.solmevan.coach.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyQrCodeActivityTest extends ServerTest {

	private static String decode(Activity a) throws Exception {
		Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
		int w = b.getWidth(), h = b.getHeight();
		int[] px = new int[w * h];
		b.getPixels(px, 0, w, 0, 0, w, h);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
	}

	/** Opens the share popup with the view given, clicks the platform's button, checks the popup closed. */
	static void share(Activity a, int opener, int button) {
		a.findViewById(opener).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(popup.isShowing());
	}

	@Test
	public void bothCodesDecodeAndEachPlatformGetsTheLink() throws Exception {
		MainActivity main = openMain("13800000001");
		main.findViewById(R.id.rl_qrcode).performClick();
		MyQrCodeActivity q = next(main, MyQrCodeActivity.class);
		String link = "http://share.example:8090/FUHM/forward/index.html?SALE_ID=T001&TYPE=2";
		assertEquals("T001teacher", decode(q));
		q.findViewById(R.id.rb_no).performClick();
		assertEquals(link, decode(q));

		share(q, R.id.share, R.id.weixin_share);
		SendMessageToWX.Req wx = WXAPIFactory.getLastReq();
		assertEquals(SendMessageToWX.Req.WXSceneSession, wx.scene);
		assertEquals("学车助手 " + link, wx.message.title + " " + wx.message.mediaObject.webpageUrl);
		share(q, R.id.share, R.id.weixin_friends_share);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.getLastReq().scene);
		share(q, R.id.share, R.id.qq_share);
		assertEquals("学车助手 " + link, MainActivity.mTencent.getLastParams().getString("title") + " "
				+ MainActivity.mTencent.getLastParams().getString("targetUrl"));
		assertFalse(MainActivity.mTencent.isLastToQzone());
		share(q, R.id.share, R.id.qq_weibo_share);
		assertTrue(MainActivity.mTencent.isLastToQzone());
		assertEquals(link, MainActivity.mTencent.getLastParams().getString("targetUrl"));
		share(q, R.id.share, R.id.sina_share);
		assertEquals(link, ((SendMultiMessageToWeiboRequest) WeiboShareSDK.getLastRequest()).multiMessage.mediaObject.actionUrl);
	}
}
