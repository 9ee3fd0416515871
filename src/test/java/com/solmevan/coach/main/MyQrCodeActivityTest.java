/*
 * Drives the QR code screen reached from the main screen's rl_qrcode row. decode reads the bitmap
 * shown in iv_qrcode back into text with the ZXing reader, and popup taps one entry in the popup
 * that the share button opens. The test checks the default code, then the code shown after rb_no,
 * and then that each share entry hands that second code's link to its SDK entry point
 * (WXAPIFactory, MainActivity.mTencent, WeiboShareSDK), read back from the last request each one
 * recorded.
 */
package com.solmevan.coach.main;

import static org.junit.Assert.*;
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

	/** Clicks the opener, then the button in the popup it opened, and checks the popup closed. */
	public static void popup(Activity a, int opener, int button) {
		a.findViewById(opener).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(button).performClick();
		// Idling the main looper runs what the click posted, so the dismissal has happened before
		// isShowing is checked; without it the assertion could still see the popup open.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(popup.isShowing());
	}

	private static String decode(Activity a) throws Exception {
		// The casts require iv_qrcode to hold a BitmapDrawable; getPixels copies the rows with
		// stride w into px, the w*h ARGB ints that RGBLuminanceSource takes.
		Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
		int w = b.getWidth(), h = b.getHeight();
		int[] px = new int[w * h];
		b.getPixels(px, 0, w, 0, 0, w, h);
		// If the image holds no readable QR code, QRCodeReader throws and the test fails with that
		// exception.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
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
		popup(q, R.id.share, R.id.weixin_share);
		assertEquals(SendMessageToWX.Req.WXSceneSession + " 学车助手 " + link, WXAPIFactory.getLastReq().scene + " "
				+ WXAPIFactory.getLastReq().message.title + " " + WXAPIFactory.getLastReq().message.mediaObject.webpageUrl);
		popup(q, R.id.share, R.id.weixin_friends_share);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.getLastReq().scene);
		for (boolean qzone : new boolean[] {false, true}) {
			popup(q, R.id.share, qzone ? R.id.qq_weibo_share : R.id.qq_share);
			assertEquals(qzone + " " + link, MainActivity.mTencent.isLastToQzone() + " " + MainActivity.mTencent.getLastParams().getString("targetUrl"));
		}
		popup(q, R.id.share, R.id.sina_share);
		assertEquals(link, ((SendMultiMessageToWeiboRequest) WeiboShareSDK.getLastRequest()).multiMessage.mediaObject.actionUrl);
	}
}
