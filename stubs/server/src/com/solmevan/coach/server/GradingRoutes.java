/*
 * Stand-in server: grading a student. The student's details (data/students.json), the learning
 * record (one level PJ per project of the student's subject: data/projects.json, levels in
 * data/studentLevels.json, 4 = not graded yet), the remark history (data/remarks.json), a new
 * grading (levels and a remark), and applying for the exam (data/examApplications.json).
 */
package com.solmevan.coach.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.solmevan.coach.server.StubServer.fail;
import static com.solmevan.coach.server.StubServer.now;
import static com.solmevan.coach.server.StubServer.ok;
import static com.solmevan.coach.server.StubServer.str;

/**
 * Adds handlers to the StubServer that read and change its named row lists: student details, the
 * learning record, the remark history, a new grading and the exam application. The record read
 * (JDInfo) and the grading write (JD) both find a student's level for a project through the level
 * helper. Because of that, a grade stored by JD shows up in the next JDInfo reply. A grading call
 * adds a remark row each time, while an exam application is stored at most once per student.
 */
class GradingRoutes {

	static void register(StubServer s) {
		s.route("appstudents/Info", req -> {
			JsonObject student = s.find("students", "Students_ID", req.p("Students_ID"));
			// The reply carries a deep copy of the stored row, so changes to the reply object
			// leave the student list as it was.
			return student == null ? fail("学员不存在") : ok(student.deepCopy(), null);
		});
		s.route("appstudents/JDInfo", req -> {
			JsonObject student = s.find("students", "Students_ID", req.p("Students_ID"));
			if (student == null) {
				return fail("学员不存在");
			}
			// The subject comes from Current_Teacher3: an empty value gives subject "2", and any
			// other value gives "3".
			String subject = str(student, "Current_Teacher3").isEmpty() ? "2" : "3";
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject p : s.where("projects", r -> str(r, "Subject").equals(subject))) {
				JsonObject level = level(s, req.p("Students_ID"), str(p, "Project_ID"));
				JsonObject row = new JsonObject();
				row.addProperty("Project_ID", str(p, "Project_ID"));
				row.addProperty("Name", str(p, "Name"));
				// Example: a project of the subject with no studentLevels row for this student is
				// listed with PJ "4".
				row.addProperty("PJ", level == null ? "4" : str(level, "PJ"));
				rows.add(row);
			}
			return ok(null, rows);
		});
		s.route("appstudents/PJList", req -> {
			List<JsonObject> rows = s.where("remarks", r -> str(r, "Students_ID").equals(req.p("Students_ID")));
			// Sorting compares CreateTime as text and then reverses, so rows come out newest first
			// when the timestamps share one fixed layout, like those now() writes.
			rows.sort(Comparator.comparing((JsonObject r) -> str(r, "CreateTime")).reversed());
			return ok(null, rows);
		});
		s.route("appstudents/JD", req -> {
			// Both checks run before anything is written, so a failed call changes no level and
			// adds no remark.
			if (s.find("students", "Students_ID", req.p("Students_ID")) == null || req.p("Memo").isEmpty()) {
				return fail("评价失败");
			}
			// If list is not a JSON array, no level changes, but the remark below is still stored.
			JsonElement list = JsonParser.parseString(req.p("list"));
			if (list.isJsonArray()) {
				for (JsonElement e : list.getAsJsonArray()) {
					String project = str(e.getAsJsonObject(), "Project_ID");
					JsonObject level = level(s, req.p("Students_ID"), project);
					// A level row is created only when none exists, then PJ is overwritten.
					// Example: for list [{P1, 1}, {P1, 2}], the later entry wins and P1 ends at PJ
					// 2.
					if (level == null) {
						level = new JsonObject();
						level.addProperty("Students_ID", req.p("Students_ID"));
						level.addProperty("Project_ID", project);
						s.list("studentLevels").add(level);
					}
					level.addProperty("PJ", str(e.getAsJsonObject(), "PJ"));
				}
			}
			JsonObject remark = new JsonObject();
			remark.addProperty("Remark_ID", s.newId("R"));
			remark.addProperty("Students_ID", req.p("Students_ID"));
			remark.addProperty("Memo", req.p("Memo"));
			remark.addProperty("CreateTime", now());
			s.list("remarks").add(remark);
			return ok(null, null);
		});
		s.route("appexamSQ", req -> {
			if (s.find("students", "Students_ID", req.p("Students_ID")) == null) {
				return fail("学员不存在");
			}
			// The check matches on Students_ID only, so an application sent by a second coach is
			// refused as well.
			if (!s.where("examApplications", r -> str(r, "Students_ID").equals(req.p("Students_ID"))).isEmpty()) {
				return fail("该学员已申请考试，请勿重复申请");
			}
			JsonObject apply = new JsonObject();
			apply.addProperty("Apply_ID", s.newId("A"));
			apply.addProperty("Students_ID", req.p("Students_ID"));
			apply.addProperty("Teachers_ID", req.p("Teachers_ID"));
			apply.addProperty("CreateTime", now());
			s.list("examApplications").add(apply);
			return ok(null, null);
		});
	}

	/**
	 * Returns the first row matching both student and project, or null when there is none.
	 */
	private static JsonObject level(StubServer s, String student, String project) {
		List<JsonObject> rows = s.where("studentLevels",
				r -> str(r, "Students_ID").equals(student) && str(r, "Project_ID").equals(project));
		return rows.isEmpty() ? null : rows.get(0);
	}
}
