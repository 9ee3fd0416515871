/*
 * Tests that the system message screen lists the two seeded messages: the newest in row 0, read
 * with its title and time, and the older one below it, read by title only.
 */
package com.solmevan.coach.more;

import static com.solmevan.coach.more.CloseAccountActivityTest.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SystemMessageActivityTest extends ServerTest {

	@Test
	public void listsTheSystemMessagesNewestFirst() {
		SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class,
				new Intent(context(), SystemMessageActivity.class)).setup().get();
		ListView lv = a.findViewById(R.id.message_lv);
		waitFor(() -> lv.getAdapter() != null);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("新版教练助手已发布，欢迎更新 2015-03-04 12:00:00", row(lv.getAdapter(), 0, R.id.message_item_title, R.id.message_item_time));
		assertEquals("系统将于周日凌晨维护两小时", row(lv.getAdapter(), 1, R.id.message_item_title));
	}
}
