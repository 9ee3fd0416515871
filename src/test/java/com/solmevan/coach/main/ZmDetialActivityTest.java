/*
 * Opens the detail of the third student on the XYZMActivity list and edits its note: openNote
 * returns the note field only after the detail has loaded the student's phone. The test checks
 * that a blank note is refused with a toast, that a real one is stored in the BZ field of the
 * server record, and that reopening the detail shows it.
 */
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

	/** Taps 孙丽 (C002, third row) on the recruitment list and returns her detail's note. */
	private static EditText openNote(XYZMActivity list) {
		ListView lv = list.findViewById(R.id.lv_xyzm);
		waitFor(() -> lv.getAdapter().getCount() == 5);
		lv.getAdapter().getView(2, null, lv).performClick();
		ZmDetialActivity d = next(list, ZmDetialActivity.class);
		waitFor(() -> ((TextView) d.findViewById(R.id.tv_phone)).getText().toString().equals("13600000002"));
		assertEquals("3500", ((TextView) d.findViewById(R.id.tv_wk)).getText().toString());
		return d.findViewById(R.id.et_notify);
	}

	@Test
	public void savesTheNoteButNotAnEmptyOne() {
		XYZMActivity list = XYZMActivityTest.open();
		EditText note = openNote(list);
		assertEquals("周末练车", note.getText().toString());
		// A note of one space is refused like an empty one.
		note.setText(" ");
		note.getRootView().findViewById(R.id.t_save).performClick();
		assertEquals("输入备注", ShadowToast.getTextOfLatestToast());
		note.setText("只在周六练车");
		note.getRootView().findViewById(R.id.t_save).performClick();
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("只在周六练车", server.find("recruits", "CUSTIOM_ID", "C002").get("BZ").getAsString());
		assertEquals("只在周六练车", openNote(list).getText().toString());
	}
}
