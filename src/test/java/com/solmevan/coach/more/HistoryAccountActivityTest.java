/*
 * Starts HistoryAccountActivity directly after loginAs and checks its title and that iv_finish
 * finishes it.
 */
package com.solmevan.coach.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryAccountActivityTest extends ServerTest {

	@Test
	public void opensAndBackCloses() {
		loginAs("13800000001");
		// The activity is built directly from an explicit intent, so no path from the main screen
		// is needed.
		HistoryAccountActivity a = Robolectric.buildActivity(HistoryAccountActivity.class,
				new Intent(context(), HistoryAccountActivity.class)).setup().get();
		assertEquals("历史收益", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		a.findViewById(R.id.iv_finish).performClick();
		assertTrue(a.isFinishing());
	}
}
