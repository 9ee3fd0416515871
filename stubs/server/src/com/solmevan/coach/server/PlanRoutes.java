/*
 * Stand-in server: the plan tab's orders (one a day and slot: orders.json, bookings in
 * orderItems.json) and the send tab's students sent to exams (exams.json joined with students).
 * The app sends CourseTime with an unpadded day ("2026-12-5"); dates are kept as yyyy-MM-dd.
 */
package com.solmevan.coach.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

import static com.solmevan.coach.server.StubServer.fail;
import static com.solmevan.coach.server.StubServer.ok;
import static com.solmevan.coach.server.StubServer.str;

class PlanRoutes {

	static void register(StubServer s) {
		s.route("appexamList", req -> {
			List<JsonObject> rows = s.where("exams", e -> str(e, "Teachers_ID").equals(req.p("Teachers_ID")));
			rows.sort(Comparator.comparing(e -> str(e, "ExamTime")));
			rows.replaceAll(e -> {
				JsonObject stu = s.find("students", "Students_ID", str(e, "Students_ID"));
				JsonObject row = e.deepCopy();
				for (String k : new String[] { "Name", "Phone", "CarType", "FaceImg" }) {
					row.addProperty(k, str(stu, k));
				}
				return row;
			});
			return ok(null, rows);
		});
		s.route("appOrderList", req -> {
			String day = day(req.p("CourseTime"));
			List<JsonObject> rows = s.where("orders", o -> str(o, "Teachers_ID").equals(req.p("Teachers_ID"))
					&& str(o, "CourseTime").equals(day));
			rows.sort(Comparator.comparing(o -> str(o, "TimeCate_ID")));
			rows.replaceAll(o -> {
				JsonObject row = new JsonObject();
				row.addProperty("Order_ID", str(o, "Order_ID"));
				row.addProperty("CourseTime", day);
				row.addProperty("TimeCate_ID", Integer.parseInt(str(o, "TimeCate_ID")));
				row.addProperty("TotalStudents", Integer.parseInt(str(o, "TotalStudents")));
				row.addProperty("CurrentStudents", String.valueOf(s.where("orderItems",
						i -> str(i, "Order_ID").equals(str(o, "Order_ID"))).size()));
				row.addProperty("Teachers_ID", str(o, "Teachers_ID"));
				return row;
			});
			return ok(null, rows);
		});
		// Each of the three slots: KK 1 without Order_ID is new, KK 1 with it changed, KK 0 with
		// it cancelled (the order and its bookings removed); KK 0 without it is nothing.
		s.route("appOrderSave", req -> {
			if (s.find("coaches", "Teachers_ID", req.p("Teachers_ID")) == null) {
				return fail("教练不存在");
			}
			for (JsonElement e : JsonParser.parseString(req.p("list")).getAsJsonArray()) {
				JsonObject c = e.getAsJsonObject();
				JsonObject order = str(c, "Order_ID").isEmpty() ? null : s.find("orders", "Order_ID", str(c, "Order_ID"));
				if (str(c, "KK").equals("1")) {
					if (order == null) {
						order = new JsonObject();
						order.addProperty("Order_ID", s.newId("O"));
						order.addProperty("Teachers_ID", req.p("Teachers_ID"));
						order.addProperty("CourseTime", day(str(c, "CourseTime")));
						order.addProperty("TimeCate_ID", str(c, "TimeCate_ID"));
						s.list("orders").add(order);
					}
					order.addProperty("TotalStudents", str(c, "TotalStudents"));
				} else if (order != null) {
					s.list("orders").remove(order);
					for (JsonObject i : s.where("orderItems", i -> str(i, "Order_ID").equals(str(c, "Order_ID")))) {
						s.list("orderItems").remove(i);
					}
				}
			}
			return ok(null, null);
		});
	}

	/** "2026-12-5" as "2026-12-05". */
	static String day(String date) {
		return LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-M-d")).toString();
	}
}
