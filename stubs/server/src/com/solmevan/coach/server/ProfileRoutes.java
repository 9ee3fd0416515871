/*
 * Stand-in server: the coach's profile and avatar, the coach's students and a student's detail,
 * and the coach's grade computed from the students' evaluations (data/ratings.json, CreateTime
 * in epoch milliseconds). A coach's students are those whose Current_Teacher2 or
 * Current_Teacher3 is the coach's id.
 */
package com.solmevan.coach.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.solmevan.coach.server.StubServer.fail;
import static com.solmevan.coach.server.StubServer.ok;
import static com.solmevan.coach.server.StubServer.str;

class ProfileRoutes {

	static void register(StubServer s) {
		s.route("appteachers/updateTeachers.do", req -> {
			JsonObject coach = s.find("coaches", "Teachers_ID", req.p("Teachers_ID"));
			if (coach == null || req.p("Name").isEmpty()) {
				return fail("保存失败");
			}
			for (String field : new String[] {"Name", "Gender", "Age"}) {
				coach.addProperty(field, req.p(field));
			}
			return ok(null, null);
		});
		s.route("appTeachersImgSave", req -> {
			JsonObject coach = s.find("coaches", "Teachers_ID", req.p("Teachers_ID"));
			byte[] file = req.files.get("file");
			if (coach == null || file == null || file.length == 0) {
				return fail("上传失败");
			}
			String path = "head/" + s.newId(req.p("Teachers_ID")) + ".jpg";
			s.images.put(path, file);
			coach.addProperty("HeadImg", path);
			JsonObject pd = new JsonObject();
			pd.addProperty("HeadImg", path);
			return ok(pd, null);
		});
		s.route("appstudents/myStudents.do", req -> {
			String id = req.p("Teachers_ID");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject st : students(s, id)) {
				rows.add(shown(st));
			}
			return ok(null, rows);
		});
		s.route("appstudents/myStudentsitem.do", req -> {
			JsonObject st = s.find("students", "Students_ID", req.p("Students_ID"));
			if (st == null) {
				return fail("没有该学员");
			}
			JsonObject row = shown(st);
			// The detail screen reads the car type as "C1"/"C2", the stored value is "1"/"2".
			row.addProperty("CarType", "1".equals(str(st, "CarType")) ? "C1" : "C2");
			return ok(null, List.of(row));
		});
		s.route("appteachers/StudentsToSumscore.do", req -> {
			JsonObject coach = s.find("coaches", "Teachers_ID", req.p("Teachers_ID"));
			if (coach == null) {
				return fail("没有该教练");
			}
			List<JsonObject> ratings = s.where("ratings", r -> str(r, "Teachers_ID").equals(req.p("Teachers_ID")));
			double sum = 0;
			for (JsonObject r : ratings) {
				sum += Double.parseDouble(str(r, "EvaLevel"));
			}
			JsonObject row = new JsonObject();
			row.addProperty("AVGScore", ratings.isEmpty() ? "" : String.format(Locale.ROOT, "%.1f", sum / ratings.size()));
			row.addProperty("TeachingAge", str(coach, "TeachingAge"));
			row.addProperty("TotalStudents", String.valueOf(students(s, req.p("Teachers_ID")).size()));
			return ok(null, List.of(row));
		});
		s.route("appteachers/StudentsToItemscore.do", req -> {
			List<JsonObject> ratings = s.where("ratings", r -> str(r, "Teachers_ID").equals(req.p("Teachers_ID")));
			ratings.sort((a, b) -> Long.compare(Long.parseLong(str(b, "CreateTime")), Long.parseLong(str(a, "CreateTime"))));
			return ok(null, ratings);
		});
	}

	private static List<JsonObject> students(StubServer s, String teacherId) {
		return s.where("students", st -> !teacherId.isEmpty()
				&& (teacherId.equals(str(st, "Current_Teacher2")) || teacherId.equals(str(st, "Current_Teacher3"))));
	}

	/** The student as the list and detail show it: progress as a percentage. */
	private static JsonObject shown(JsonObject st) {
		JsonObject row = st.deepCopy();
		if (!str(st, "StudentsLeave").isEmpty()) {
			row.addProperty("StudentsLeave", str(st, "StudentsLeave") + "%");
		}
		return row;
	}
}
