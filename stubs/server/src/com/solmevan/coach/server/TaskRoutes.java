/*
 * Stand-in server: the coach's tasks (his orders with their booked and signed-in counts), the
 * students booked on an order, and signing one in. Orders are data/orders.json (TimeCate_ID "0"
 * morning, "1" noon, "2" night), bookings data/orderItems.json (SignIn "0"/"1").
 */
package com.solmevan.coach.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.solmevan.coach.server.StubServer.fail;
import static com.solmevan.coach.server.StubServer.ok;
import static com.solmevan.coach.server.StubServer.str;

class TaskRoutes {

	/** The slot's times, by TimeCate_ID. */
	static final String[] TIMECATE_NAMES = {"08:00-12:00", "12:00-14:00", "18:00-21:00"};

	static void register(StubServer s) {
		s.route("appOrderList/Teachers", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject o : s.where("orders", r -> str(r, "Teachers_ID").equals(req.p("Teachers_ID")))) {
				List<JsonObject> items = s.where("orderItems", i -> str(i, "Order_ID").equals(str(o, "Order_ID")));
				JsonObject row = o.deepCopy();
				row.addProperty("YYSL", String.valueOf(items.size()));
				row.addProperty("QDSL", String.valueOf(items.stream().filter(i -> "1".equals(str(i, "SignIn"))).count()));
				row.addProperty("TIMECATE_NAME", TIMECATE_NAMES[Integer.parseInt(str(o, "TimeCate_ID"))]);
				rows.add(row);
			}
			rows.sort(Comparator.comparing((JsonObject r) -> str(r, "CourseTime")).thenComparing(r -> str(r, "TimeCate_ID")));
			return ok(null, rows);
		});
		s.route("appOrderItemList/Teachers", req -> {
			JsonObject order = s.find("orders", "Order_ID", req.p("Order_ID"));
			if (order == null) {
				return fail("课程不存在");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject i : s.where("orderItems", r -> str(r, "Order_ID").equals(req.p("Order_ID")))) {
				rows.add(person(s, i, order));
			}
			return ok(null, rows);
		});
		s.route("appOrderItemList/SignIn", req -> {
			JsonObject item = s.find("orderItems", "OrderItem_ID", req.p("OrderItem_ID"));
			if (item == null) {
				return fail("预约记录不存在");
			}
			item.addProperty("SignIn", "1");
			return ok(person(s, item, s.find("orders", "Order_ID", str(item, "Order_ID"))), null);
		});
	}

	/** A booking with its student's name, phone and face and the order's day (PersonDeatilBean). */
	private static JsonObject person(StubServer s, JsonObject item, JsonObject order) {
		JsonObject p = item.deepCopy();
		JsonObject student = s.find("students", "Students_ID", str(item, "Students_ID"));
		for (String key : new String[] {"Name", "Phone", "FaceImg"}) {
			p.addProperty(key, student == null ? "" : str(student, key));
		}
		p.addProperty("CourseTime", order == null ? "" : str(order, "CourseTime"));
		return p;
	}
}
