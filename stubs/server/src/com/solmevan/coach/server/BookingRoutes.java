/*
 * Stand-in server: car booking and the pre-exam reservation.
 * data/carSlots.json: the exam cars' time slots, SL the cars still free; booking one (appkcyy)
 * takes cars from it and keeps the booking in data/carBookings.json for the coach.
 * data/rooms.json: the training places each coach (COACHE = the coach's phone) may reserve;
 * data/kcteachers.json: the coach's driving school (DRIVINGNAME). data/reservations.json: the
 * reservations by coach phone and Course ("2"/"3"); FALG 0 waits for review and may be deleted,
 * once scheduled (FALG 1) it may not.
 */
package com.solmevan.coach.server;

import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.solmevan.coach.server.StubServer.fail;
import static com.solmevan.coach.server.StubServer.ok;
import static com.solmevan.coach.server.StubServer.str;

class BookingRoutes {

	static void register(StubServer s) {
		s.route("appyylist", req -> ok(null, sorted(s.where("carSlots", r -> true), "CurrentDate", "STARTTIME")));
		s.route("appkcyy", req -> {
			JsonObject slot = s.find("carSlots", "SJB_ID", req.p("SJB_ID"));
			if (slot == null || req.p("TIME").isEmpty() || req.p("SJ").isEmpty() || req.p("SL").isEmpty()
					|| req.p("Memo").isEmpty()) {
				return fail("预约信息不完整");
			}
			int cars = Integer.parseInt(req.p("SL"));
			int free = Integer.parseInt(str(slot, "SL"));
			if (cars > free) {
				return fail("剩余车辆不足");
			}
			slot.addProperty("SL", String.valueOf(free - cars));
			JsonObject b = new JsonObject();
			b.addProperty("SJB_ID", str(slot, "SJB_ID"));
			b.addProperty("Teachers_ID", req.p("Teachers_ID"));
			b.addProperty("CX", str(slot, "CX"));
			b.addProperty("SL", req.p("SL"));
			b.addProperty("CurrentDate", str(slot, "CurrentDate"));
			b.addProperty("STARTTIME", req.p("TIME"));
			b.addProperty("ENDTIME", LocalTime.parse(req.p("TIME"))
					.plusMinutes((long) (Double.parseDouble(req.p("SJ")) * 60)).toString());
			b.addProperty("Memo", req.p("Memo"));
			b.addProperty("YYSTATE", "已预约");
			s.list("carBookings").add(b);
			return ok(null, null);
		});
		s.route("appmyyylist", req -> ok(null, sorted(
				s.where("carBookings", r -> str(r, "Teachers_ID").equals(req.p("Teachers_ID"))), "CurrentDate", "STARTTIME")));
		s.route("appRoom", req -> ok(null, s.where("rooms", r -> str(r, "COACHE").equals(req.p("COACHE")))));
		s.route("appKcteachers", req -> {
			JsonObject coach = s.find("coaches", "Teachers_ID", req.p("Teachers_ID"));
			JsonObject school = s.find("kcteachers", "Teachers_ID", req.p("Teachers_ID"));
			List<JsonObject> rows = new ArrayList<>();
			if (coach != null && school != null) {
				JsonObject c = new JsonObject();
				c.addProperty("Teachers_ID", str(coach, "Teachers_ID"));
				c.addProperty("TEACHERS_NAME", str(coach, "Name"));
				c.addProperty("PHONE", str(coach, "Phone"));
				c.addProperty("DRIVINGNAME", str(school, "DRIVINGNAME"));
				rows.add(c);
			}
			return ok(null, rows);
		});
		s.route("appcourtTwoYylcdjSave", req -> reserve(s, req, "2", "SL", "NUMBER"));
		s.route("appcourtThreeYylcdjSave", req -> reserve(s, req, "3", "LINE"));
		s.route("appcourt_yydjxx", req -> ok(null, sorted(s.where("reservations",
				r -> str(r, "PHONE").equals(req.p("PHONE")) && str(r, "Course").equals(req.p("Course"))), "StartDate")));
		s.route("appcourtYylcdjDelete", req -> {
			JsonObject r = s.find("reservations", "YYLCDJB_ID", req.p("YYLCDJB_ID"));
			if (r == null || !"0".equals(str(r, "FALG"))) {
				return fail("已生成时间表");
			}
			s.list("reservations").remove(r);
			return ok(null, null);
		});
	}

	/** Stores a reservation of the course with the fields both courses send and the course's own. */
	private static JsonObject reserve(StubServer s, StubServer.Req req, String course, String... own) {
		JsonObject room = s.find("rooms", "ROOM_ID", req.p("ROOM_ID"));
		JsonObject coach = s.find("coaches", "Phone", req.p("PHONE"));
		if (room == null || coach == null) {
			return fail("场地或教练不存在");
		}
		JsonObject r = new JsonObject();
		r.addProperty("YYLCDJB_ID", s.newId("YY"));
		r.addProperty("Course", course);
		r.addProperty("TEACHERS_ID", str(coach, "Teachers_ID"));
		for (String k : new String[] { "PHONE", "TEACHERS_NAME", "DRIVINGNAME", "TEAMNAME", "ROOM_ID", "COUNTS",
				"VEHICLETYPE" }) {
			r.addProperty(k, req.p(k));
		}
		for (String k : own) {
			r.addProperty(k, req.p(k));
		}
		r.addProperty("ROOMNAME", str(room, "ROOMNAME"));
		r.addProperty("StartDate", req.p("startDate"));
		r.addProperty("CreateTime", StubServer.now());
		r.addProperty("FALG", "0");
		r.addProperty("FALGS", "待审核");
		r.addProperty("REMARK", "");
		s.list("reservations").add(r);
		return ok(null, null);
	}

	/** The rows ordered by the keys' values, the first key first. */
	private static List<JsonObject> sorted(List<JsonObject> rows, String... keys) {
		rows.sort(Comparator.comparing(r -> {
			StringBuilder b = new StringBuilder();
			for (String k : keys) {
				b.append(str(r, k)).append(' ');
			}
			return b.toString();
		}));
		return rows;
	}
}
