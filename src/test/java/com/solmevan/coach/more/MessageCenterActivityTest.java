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

	@Test
	public void coachNoticesFirstThenSystemMessagesOnTheOtherTab() {
		loginAs("13800000001");
		MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class,
				new Intent(context(), MessageCenterActivity.class)).setup().get();
		ListView lv = a.findViewById(R.id.message_list);
		waitFor(() -> lv.getAdapter() != null);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("本周账单已生成，请注意查收 2015-03-06 18:00:00", row(lv.getAdapter(), 0, R.id.message_item_title, R.id.message_item_time));

		// the system tab shows the list stored by its own request, which may still be on its way
		waitFor(() -> ReflectionHelpers.getField(a, "system_Message") != null);
		a.findViewById(R.id.system_message).performClick();
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("新版教练助手已发布，欢迎更新", row(lv.getAdapter(), 0, R.id.message_item_title));
	}
}
