package com.solmevan.coach.main;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ZmDetialActivityTest extends ServerTest {

	/** The detail of the list.s third student (孙丽, C002), opened by tapping the row. */
	private static ZmDetialActivity openThird(XYZMActivity list) {
		ListView lv = list.findViewById(R.id.lv_xyzm);
		waitFor(() -> lv.getAdapter().getCount() == 5);
		lv.getAdapter().getView(2, null, lv).performClick();
		ZmDetialActivity d = next(list, ZmDetialActivity.class);
		waitFor(() -> ((TextView) d.findViewById(R.id.tv_name)).getText().toString().equals("孙丽"));
		return d;
	}

	@Test
	public void showsTheStudentAndSavesTheNote() {
		XYZMActivity list = XYZMActivityTest.open();
		ZmDetialActivity d = openThird(list);
		assertEquals("13600000002", ((TextView) d.findViewById(R.id.tv_phone)).getText().toString());
		assertEquals("3500", ((TextView) d.findViewById(R.id.tv_wk)).getText().toString());
		EditText note = d.findViewById(R.id.et_notify);
		assertEquals("周末练车", note.getText().toString());
		note.setText("只在周六练车");
		d.findViewById(R.id.t_save).performClick();
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("只在周六练车", server.find("recruits", "CUSTIOM_ID", "C002").get("BZ").getAsString());
		EditText again = openThird(list).findViewById(R.id.et_notify);
		assertEquals("只在周六练车", again.getText().toString());
	}

	@Test
	public void emptyNoteIsNotSaved() {
		ZmDetialActivity d = openThird(XYZMActivityTest.open());
		((EditText) d.findViewById(R.id.et_notify)).setText(" ");
		d.findViewById(R.id.t_save).performClick();
		assertEquals("输入备注", ShadowToast.getTextOfLatestToast());
		assertEquals("周末练车", server.find("recruits", "CUSTIOM_ID", "C002").get("BZ").getAsString());
	}
}
