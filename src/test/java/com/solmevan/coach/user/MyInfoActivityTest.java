/*
 * Tests the profile screen opened from the main screen's drawer entry. An edited name, gender and
 * age must reach the stored user, the server and, once the main screen resumes, the drawer; an
 * empty name is refused. The picture tests answer the gallery or camera request by writing a
 * generated JPEG to the output URI that the request named. They then compare the bytes served
 * under the new head-image path with what was written.
 */
package com.solmevan.coach.user;

import static com.solmevan.coach.server.StubServer.str;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.main.MainActivity;
import com.solmevan.coach.main.MyQrCodeActivityTest;
import com.solmevan.coach.utils.Utils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MyInfoActivityTest extends ServerTest {

	private ActivityController<MainActivity> main;

	/** The drawer's entry, with MainActivity's controller kept to resume it afterwards. */
	private MyInfoActivity open() {
		loginAs("13800000001");
		Environment.getExternalStorageDirectory().mkdirs(); // the shared storage a device has, where the picture is kept
		main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.my_rl).performClick();
		return next(main.get(), MyInfoActivity.class);
	}

	@Test
	public void savedProfileReachesServerStoredUserAndDrawer() {
		MyInfoActivity a = open();
		assertEquals("王建国 男 38", text(a.getWindow().getDecorView(), R.id.et_name, R.id.tv_sex, R.id.tv_age));
		((EditText) a.findViewById(R.id.et_name)).setText("王建华");
		// Choosing the female entry in the gender popup makes the saved gender 2.
		MyQrCodeActivityTest.popup(a, R.id.ll_sex, R.id.rl_female);
		((EditText) a.findViewById(R.id.tv_age)).setText("40");
		a.findViewById(R.id.tv_save).performClick();
		waitFor(() -> "王建华".equals(Utils.getUserInfo(a).getName()));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("2 40", Utils.getUserInfo(a).getGender() + " " + Utils.getUserInfo(a).getAge());
		JsonObject held = server.find("coaches", "Teachers_ID", "T001");
		assertEquals("王建华 2 40", str(held, "Name") + " " + str(held, "Gender") + " " + str(held, "Age"));
		// Pausing and resuming the main screen makes it show the stored user again, so the drawer
		// carries the new name.
		main.pause().resume();
		assertEquals("王建华", text(main.get().findViewById(R.id.my_rl), R.id.name));
	}

	@Test
	public void emptyNameIsNotSent() {
		MyInfoActivity a = open();
		((EditText) a.findViewById(R.id.et_name)).setText("");
		a.findViewById(R.id.tv_save).performClick();
		assertEquals("姓名不可以为空", ShadowToast.getTextOfLatestToast());
	}

	private static byte[] jpeg(int side) throws IOException {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// A side-by-side pixel image encoded as JPEG by ImageIO; only its bytes matter to the
		// tests.
		ImageIO.write(new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		return jpeg.toByteArray();
	}

	/** The picture app of that request answers as the platform's would: the JPEG written to the output it was given. */
	private static void answer(MyInfoActivity a, byte[] jpeg) throws IOException {
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		// Mode "wt" truncates, so the bytes written replace anything already at that output.
		try (OutputStream out = a.getContentResolver().openOutputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "wt")) {
			out.write(jpeg);
		}
		// The result carries an empty intent, so the screen has to take the picture from the
		// output it named.
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent());
	}

	/** The uploaded picture, once the stored user has its new path. */
	private static byte[] uploaded(MyInfoActivity a) throws IOException {
		// Waits until the stored head-image path differs from the seeded one. It then checks that
		// the server holds the same path, and downloads that path from the image base URL.
		waitFor(() -> !"head/T001.png".equals(Utils.getUserInfo(a).getHeadImg()));
		String path = Utils.getUserInfo(a).getHeadImg();
		assertEquals(path, str(server.find("coaches", "Teachers_ID", "T001"), "HeadImg"));
		return new URL(AppConfig.img + path).openStream().readAllBytes();
	}

	@Test
	public void pickedPictureIsUploadedServedAndShown() throws Exception {
		MyInfoActivity a = open();
		byte[] jpeg = jpeg(180);
		MyQrCodeActivityTest.popup(a, R.id.ll_icon, R.id.rl_gallery);
		// peek leaves the request queued, so answer can still take it next.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(a).peekNextStartedActivityForResult().intent.getData());
		answer(a, jpeg);
		assertArrayEquals(jpeg, uploaded(a));
		String path = Utils.getUserInfo(a).getHeadImg();
		main.pause().resume();
		// The picture counts as shown once the image loader's memory cache holds a key starting
		// with its full URL.
		waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(AppConfig.img + path)));
	}

	/** The photo goes through the host's media provider to the camera, then to the crop; the crop's picture is uploaded. */
	@Test
	public void photoTakenIsCroppedAndUploaded() throws Exception {
		MyInfoActivity a = open();
		MyQrCodeActivityTest.popup(a, R.id.ll_icon, R.id.rl_camera);
		// The first answer is the camera's 640-pixel photo. The second request, answered with the
		// 180-pixel JPEG, is the crop, and those bytes must be the ones uploaded.
		answer(a, jpeg(640));
		byte[] cropped = jpeg(180);
		answer(a, cropped);
		assertArrayEquals(cropped, uploaded(a));
	}
}
