/*
 * Tests the reservation query screen reached through the reservation form. It must list the
 * subject's two reservations, and refuse to delete one that already has a schedule. It must delete
 * one still awaiting review. On switching to subject three, it must show the route in a reused
 * row.
 */
package com.solmevan.coach.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QueryActivityTest extends ServerTest {

	@Test
	public void listsTheSubjectsReservationsAndDeletesOneNotYetScheduled() {
		MainActivity main = openMain("13800000001");
		main.findViewById(R.id.rl_before_test).performClick();
		MyResevation form = next(main, MyResevation.class);
		form.findViewById(R.id.iv_to_query).performClick();
		QueryActivity q = next(form, QueryActivity.class);
		ListView lv = q.findViewById(R.id.lv_query);
		waitFor(() -> lv.getAdapter().getCount() == 2);
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("2026-12-23 江宁考场 1 2 待审核", String.join(" ", text(row, R.id.tv_time), text(row, R.id.tv_place),
				text(row, R.id.tv_car_count), text(row, R.id.tv_turn_count), text(row, R.id.tv_state)));
		// The adapter gives each row's delete view the row's position as id.
		lv.getAdapter().getView(0, null, lv).findViewById(0).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("删除失败,您的预约已经生成时间表,无法删除", ShadowToast.getTextOfLatestToast());
		// The refused reservation Y001 stays on the server, while Y003 is gone after its delete.
		assertNotNull(server.find("reservations", "YYLCDJB_ID", "Y001"));
		lv.getAdapter().getView(1, null, lv).findViewById(1).performClick();
		waitFor(() -> lv.getAdapter().getCount() == 1);
		assertEquals("信息删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(server.find("reservations", "YYLCDJB_ID", "Y003"));
		q.findViewById(R.id.rb_ke_3).performClick();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// a row of the other subject's layout, as the list recycles it
		assertEquals("江宁三号线", text(lv.getAdapter().getView(0, row, lv), R.id.tv_route));
	}
}
