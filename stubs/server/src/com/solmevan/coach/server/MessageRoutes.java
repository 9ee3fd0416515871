/*
 * Stand-in server: messages (data/messages.json). A message with a Teachers_ID is that coach's
 * notice; one without (absent or "") is a system message for everyone.
 */
package com.solmevan.coach.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static com.solmevan.coach.server.StubServer.ok;
import static com.solmevan.coach.server.StubServer.str;

class MessageRoutes {

	static void register(StubServer s) {
		s.route("appMessageteachers.do", req -> ok(null, messages(s, req.p("Teachers_ID"))));
		s.route("appMessagesys.do", req -> ok(null, messages(s, "")));
	}

	/** The messages addressed to that coach ("" for the system's), newest first. */
	private static List<JsonObject> messages(StubServer s, String teacher) {
		List<JsonObject> rows = s.where("messages", r -> str(r, "Teachers_ID").equals(teacher));
		rows.sort(Comparator.comparing((JsonObject r) -> str(r, "CreateTime")).reversed());
		return rows;
	}
}
