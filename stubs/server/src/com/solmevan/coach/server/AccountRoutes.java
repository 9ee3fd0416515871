/*
 * Stand-in server: the coach's income. data/bills.json holds the issued weekly bills (Flag: 1 提报,
 * 2 审核, 3 驳回, as entity/CoachAccountBills has it), data/unsettled.json the earnings not yet billed. Bills seeded with dates
 * relative to today ("today-6") let "last month"/"last three months" find them on any date.
 */
package com.solmevan.coach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

import static com.solmevan.coach.server.StubServer.ok;
import static com.solmevan.coach.server.StubServer.str;

class AccountRoutes {

	static void register(StubServer s) {
		s.route("appSettlement/settlement", req -> ok(null, bills(s, req.p("Teachers_ID"))));
		s.route("appSettlement/noSettlement", req -> ok(null,
				s.where("unsettled", r -> str(r, "Teachers_ID").equals(req.p("Teachers_ID")))));
		s.route("appSettlement/settlementItem", req -> period(s, req.p("Teachers_ID"), req.p("StartDate"), req.p("EndDate")));
		s.route("appSettlement/recently", req -> {
			LocalDate today = LocalDate.now();
			int months = Integer.parseInt(req.p("sign"));
			return period(s, req.p("Teachers_ID"), today.minusMonths(months).toString(), today.toString());
		});
	}

	/** The coach's bills, newest first. */
	private static List<JsonObject> bills(StubServer s, String teacher) {
		List<JsonObject> rows = s.where("bills", r -> str(r, "Teachers_ID").equals(teacher));
		rows.sort(Comparator.comparing((JsonObject r) -> str(r, "SettlementStart")).reversed());
		return rows;
	}

	/** The bills lying within start..end ("yyyy-MM-dd") and the sum of their SettlementMoney. */
	private static JsonObject period(StubServer s, String teacher, String start, String end) {
		JsonArray item = new JsonArray();
		BigDecimal total = BigDecimal.ZERO;
		for (JsonObject r : bills(s, teacher)) {
			if (str(r, "SettlementStart").compareTo(start) >= 0 && str(r, "SettlementEnd").compareTo(end) <= 0) {
				item.add(r);
				total = total.add(new BigDecimal(str(r, "SettlementMoney")));
			}
		}
		JsonObject pd = new JsonObject();
		pd.addProperty("total", total.toPlainString());
		pd.add("item", item);
		return ok(pd, null);
	}
}
