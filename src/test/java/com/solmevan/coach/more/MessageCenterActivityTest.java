/*
 * Opens MessageCenterActivity and checks that each of its two tabs, system_message and
 * stu_message, shows its own list, also when a tab was tapped before the lists arrived.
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
import org.robolectric.util.ReflectionHelpers;

public class MessageCenterActivityTest extends ServerTest {

	/** A tab tapped before its list arrived (a slow network) shows that list when it arrives. */
	@Test
	public void eachTabShowsItsOwnListAlsoWhenTappedBeforeItArrived() {
		loginAs("13800000001");
		MessageCenterActivity a;
		synchronized (server) { // the server answers only after the tap
			a = Robolectric.buildActivity(MessageCenterActivity.class,
					new Intent(context(), MessageCenterActivity.class)).setup().get();
			a.findViewById(R.id.system_message).performClick();
		}
		ListView lv = a.findViewById(R.id.message_list);
		// The two private fields are read by reflection; once both are non-null both answers have
		// arrived, so the system tab tapped early must by now show its own two messages.
		waitFor(() -> ReflectionHelpers.getField(a, "stu_Message") != null && ReflectionHelpers.getField(a, "system_Message") != null);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("新版教练助手已发布，欢迎更新", row(lv.getAdapter(), 0, R.id.message_item_title));

		a.findViewById(R.id.stu_message).performClick();
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("本周账单已生成，请注意查收 2015-03-06 18:00:00", row(lv.getAdapter(), 0, R.id.message_item_title, R.id.message_item_time));
	}
}
