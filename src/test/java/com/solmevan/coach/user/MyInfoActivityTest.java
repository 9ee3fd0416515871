package com.solmevan.coach.user;

import static com.solmevan.coach.server.StubServer.str;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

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
		main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.my_rl).performClick();
		return next(main.get(), MyInfoActivity.class);
	}

	@Test
	public void savedProfileReachesServerStoredUserAndDrawer() {
		MyInfoActivity a = open();
		assertEquals("王建国 男 38", text(a.getWindow().getDecorView(), R.id.et_name, R.id.tv_sex, R.id.tv_age));
		((EditText) a.findViewById(R.id.et_name)).setText("王建华");
		MyQrCodeActivityTest.popup(a, R.id.ll_sex, R.id.rl_female);
		((EditText) a.findViewById(R.id.tv_age)).setText("40");
		a.findViewById(R.id.tv_save).performClick();
		waitFor(() -> "王建华".equals(Utils.getUserInfo(a).getName()));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("2 40", Utils.getUserInfo(a).getGender() + " " + Utils.getUserInfo(a).getAge());
		JsonObject held = server.find("coaches", "Teachers_ID", "T001");
		assertEquals("王建华 2 40", str(held, "Name") + " " + str(held, "Gender") + " " + str(held, "Age"));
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

	/** The gallery answered as the platform would: the cropped JPEG written to the file it was given. */
	@Test
	public void pickedPictureIsUploadedServedAndShown() throws Exception {
		MyInfoActivity a = open();
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(180, 180, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		MyQrCodeActivityTest.popup(a, R.id.ll_icon, R.id.rl_gallery);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		File file = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), jpeg.toByteArray());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent());
		waitFor(() -> !"head/T001.png".equals(Utils.getUserInfo(a).getHeadImg()));
		String path = Utils.getUserInfo(a).getHeadImg();
		assertEquals(path, str(server.find("coaches", "Teachers_ID", "T001"), "HeadImg"));
		assertArrayEquals(jpeg.toByteArray(), new URL(AppConfig.img + path).openStream().readAllBytes());
		main.pause().resume();
		waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(AppConfig.img + path)));
	}
}
