/*
 * Stand-in server: the students a coach recruited (bound through the coach's QR code; SALE_ID is
 * the coach's Teachers_ID) in data/recruits.json. Current_State "-2" is not paid, "-1" paid;
 * PayStatus "1" not settled, "2" settled. A paid one ("-1") counts as recruited and earns the
 * coach its Money. Rows seeded with CreateTime "today ..." let "this month" find them on any date.
 */
package com.solmevan.coach.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

import static com.solmevan.coach.server.StubServer.fail;
import static com.solmevan.coach.server.StubServer.ok;
import static com.solmevan.coach.server.StubServer.str;

class RecruitRoutes {

	static void register(StubServer s) {
		s.route("appFxxt/fxxtCount", req -> counts(recruits(s, req.p("SALE_ID")), null));
		s.route("appFxxt/fxxtList", req -> {
			String month = LocalDate.now().toString().substring(0, 7);
			List<JsonObject> rows = recruits(s, req.p("SALE_ID"));
			rows.removeIf(r -> "1".equals(req.p("TYPE")) && !str(r, "CreateTime").startsWith(month)
					|| !req.p("Current_State").isEmpty() && !req.p("Current_State").equals(str(r, "Current_State"))
					|| !req.p("PayStatus").isEmpty() && !req.p("PayStatus").equals(str(r, "PayStatus")));
			return ok(null, rows);
		});
		s.route("appFxxt/fxxtListDetail", req -> {
			for (JsonObject r : recruits(s, req.p("SALE_ID"))) {
				if (str(r, "CUSTIOM_ID").equals(req.p("CUSTIOM_ID"))) {
					return ok(r, null);
				}
			}
			return fail("学员不存在");
		});
		s.route("appFxxt/fxxtBZ.do", req -> {
			JsonObject r = s.find("recruits", "CUSTIOM_ID", req.p("CUSTIOM_ID"));
			if (r == null) {
				return fail("学员不存在");
			}
			r.addProperty("BZ", req.p("BZ"));
			return ok(null, null);
		});
		s.route("appFxxt/fxxtCounts", req -> {
			List<JsonObject> paid = recruits(s, req.p("SALE_ID"));
			paid.removeIf(r -> !recruited(r));
			BigDecimal money = BigDecimal.ZERO;
			for (JsonObject r : paid) {
				money = money.add(new BigDecimal(str(r, "Money")));
			}
			return counts(paid, money.stripTrailingZeros().toPlainString());
		});
		s.route("appFxxt/fxxtLists", req -> {
			List<JsonObject> rows = recruits(s, req.p("SALE_ID"));
			rows.removeIf(r -> recruited(r) != "1".equals(req.p("FLAG")));
			return ok(null, rows);
		});
	}

	/** The coach's recruits, the latest bound first. */
	private static List<JsonObject> recruits(StubServer s, String coach) {
		List<JsonObject> rows = s.where("recruits", r -> str(r, "SALE_ID").equals(coach));
		rows.sort(Comparator.comparing((JsonObject r) -> str(r, "CreateTime")).reversed());
		return rows;
	}

	private static boolean recruited(JsonObject r) {
		return "-1".equals(str(r, "Current_State"));
	}

	private static JsonObject counts(List<JsonObject> rows, String money) {
		JsonObject pd = new JsonObject();
		pd.addProperty("counts", String.valueOf(rows.size()));
		if (money != null) {
			pd.addProperty("Money", money);
		}
		return ok(pd, null);
	}
}
