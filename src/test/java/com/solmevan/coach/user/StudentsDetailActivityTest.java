package com.solmevan.coach.user;

import static com.solmevan.coach.user.MyStudentsActivityTest.openList;
import static com.solmevan.coach.user.MyStudentsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StudentsDetailActivityTest extends ServerTest {

	@Test
	public void showsStudentAndHandsThePhoneToDialerSmsAndChat() {
		MyStudentsActivity[] list = new MyStudentsActivity[1];
		ListView lv = openList(list);
		lv.getAdapter().getView(1, null, lv).performClick();
		StudentsDetailActivity d = next(list[0], StudentsDetailActivity.class);
		View root = d.getWindow().getDecorView();
		waitFor(() -> "王芳".equals(text(root, R.id.tv_name)));
		assertEquals("13700000002 17% 2026-02-04", text(root, R.id.tv_phone) + " " + text(root, R.id.tv_attendance)
				+ " " + text(root, R.id.tv_start_time));
		assertEquals(R.drawable.c1, shadowOf(d.findViewById(R.id.iv_type_c).getBackground()).getCreatedFromResId());

		d.findViewById(R.id.call_phone).performClick();
		assertNull(shadowOf(d).getNextStartedActivity());
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn_dialog).performClick();
		Intent call = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel:13700000002", call.getAction() + " " + call.getData());
		d.findViewById(R.id.call_message).performClick();
		Intent sms = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO + " smsto:13700000002", sms.getAction() + " " + sms.getData());

		d.findViewById(R.id.tv_ry_online).performClick();
		RongIM im = RongIM.getInstance();
		assertEquals(Conversation.ConversationType.PRIVATE, im.getLastConversationType());
		assertEquals("S002 王芳", im.getLastTargetId() + " " + im.getLastTitle());
	}
}
