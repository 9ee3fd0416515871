/*
 * Grades a student from the sign-in list of a coach's order and checks what the screen shows and
 * sends. Saved levels and comments come back on the next open, a recycled list row leaves other
 * subjects alone, a blank comment is stopped locally, an exam application is accepted only once,
 * and call and SMS hand the student's number to the system. After reset the server holds one
 * remark.
 */
package com.solmevan.coach.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GradeStudentActivityTest extends ServerTest {

	/** 张伟 (S001) graded from the sign-in list of his morning order, his details, record and history loaded. */
	static GradeStudentActivity open() {
		StudentSignActivity sign = TaskFragmentTest.openSign(openMain("13800000001"), 2, 0, R.id.morning_LL);
		StudentSignActivityTest.students(sign).getChildAt(0).findViewById(R.id.grade_rl).performClick();
		GradeStudentActivity grade = next(sign, GradeStudentActivity.class);
		// open returns only once all five subject rows, at least one history entry and the
		// student's name are on screen.
		waitFor(() -> record(grade).getChildCount() == 5 && ((ListView) grade.findViewById(R.id.remark_history)).getChildCount() > 0
				&& !text(grade.getWindow().getDecorView(), R.id.tv_name).isEmpty());
		return grade;
	}

	static ListView record(GradeStudentActivity grade) {
		return (ListView) grade.findViewById(R.id.learn_record);
	}

	static boolean checked(GradeStudentActivity grade, int row, int level) {
		return ((RadioButton) record(grade).getChildAt(row).findViewById(level)).isChecked();
	}

	@Test
	public void showsTheStudentAndStoresLevelsAndCommentForTheNextOpen() {
		GradeStudentActivity grade = open();
		View v = grade.getWindow().getDecorView();
		// The four texts are joined with no separator, so the expected string is name, rate, phone
		// and start date run together.
		assertEquals("张伟10%137000000012026-02-03", text(v, R.id.tv_name) + text(v, R.id.attendance_rate)
				+ text(v, R.id.student_phone) + text(v, R.id.tv_start_time));
		assertEquals(R.drawable.c2, shadowOf(((ImageView) grade.findViewById(R.id.iv_type_c)).getDrawable()).getCreatedFromResId());
		assertEquals("倒车入库", text(record(grade).getChildAt(0), R.id.subject_tv));
		assertTrue(checked(grade, 0, R.id.level_1) && checked(grade, 2, R.id.level_4));
		record(grade).getChildAt(2).findViewById(R.id.level_0).performClick();
		((EditText) grade.findViewById(R.id.comment_et)).setText("坡道起步很稳");
		grade.findViewById(R.id.saveBtn).performClick();
		waitFor(() -> "学车评价提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// One remark existed after reset, so two means this save added exactly one.
		assertEquals(2, server.list("remarks").size());

		grade = open();
		// Reopening shows row 2 at level 0 as saved, row 0 untouched, and the new comment first in
		// the history.
		assertTrue(checked(grade, 2, R.id.level_0) && checked(grade, 0, R.id.level_1));
		assertEquals("坡道起步很稳", text(((ListView) grade.findViewById(R.id.remark_history)).getChildAt(0), R.id.remark_content));
	}

	/** A subject's row reused for another subject, as the list recycles rows, leaves the first subject's level as it was. */
	@Test
	public void aRecycledRowChangesNoOtherSubjectsLevel() {
		GradeStudentActivity grade = open();
		ListView lv = record(grade);
		// Binds subject 0 into the view of row 2, as a recycled row; a fresh view for subject 2
		// must still show its own level 4.
		lv.getAdapter().getView(0, lv.getChildAt(2), lv);
		assertTrue(((RadioButton) lv.getAdapter().getView(2, null, lv).findViewById(R.id.level_4)).isChecked());
	}

	@Test
	public void anEmptyCommentIsNotSent() {
		GradeStudentActivity grade = open();
		((EditText) grade.findViewById(R.id.comment_et)).setText("  ");
		grade.findViewById(R.id.saveBtn).performClick();
		assertEquals("您还为填写评价内容", ShadowToast.getTextOfLatestToast());
		// Whitespace alone is refused before sending, so the count stays at one.
		assertEquals(1, server.list("remarks").size());
	}

	@Test
	public void applyingForTheExamIsRecordedOnceAndTheServersAnswerShown() {
		GradeStudentActivity grade = open();
		grade.findViewById(R.id.apply_exam).performClick();
		waitFor(() -> "学车评价提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("T001", StubServer.str(server.find("examApplications", "Students_ID", "S001"), "Teachers_ID"));
		// The second application gets the server's refusal and adds no record.
		grade.findViewById(R.id.apply_exam).performClick();
		waitFor(() -> "该学员已申请考试，请勿重复申请".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.list("examApplications").size());
	}

	@Test
	public void callAndSmsHandThePhoneOn() {
		GradeStudentActivity grade = open();
		grade.findViewById(R.id.call_phone).performClick();
		// The call goes through a confirmation dialog; the SMS intent starts at once.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn_dialog).performClick();
		Intent call = shadowOf(grade).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel:13700000001", call.getAction() + " " + call.getData());
		grade.findViewById(R.id.call_message).performClick();
		Intent sms = shadowOf(grade).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO + " smsto:13700000001", sms.getAction() + " " + sms.getData());
	}
}
