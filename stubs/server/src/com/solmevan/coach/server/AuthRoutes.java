/*
 * Stand-in server: the coach's account (login, password reset by SMS code, password change).
 * Coaches are in data/coaches.json with their password as the MD5 hex the app sends.
 */
package com.solmevan.coach.server;

import com.google.gson.JsonObject;

import java.util.Random;

import static com.solmevan.coach.server.StubServer.fail;
import static com.solmevan.coach.server.StubServer.ok;
import static com.solmevan.coach.server.StubServer.str;

class AuthRoutes {

	static void register(StubServer s) {
		s.route("appteachers/login", req -> {
			JsonObject coach = s.find("coaches", "Phone", req.p("Phone"));
			if (coach == null || !str(coach, "PWD").equals(req.p("PWD"))) {
				return fail("手机号或密码错误");
			}
			coach.addProperty("Token", s.newId("tk"));
			JsonObject pd = coach.deepCopy();
			pd.remove("PWD");
			return ok(pd, null);
		});
		s.route("appteachers/reSetPWDCode", req -> {
			JsonObject coach = s.find("coaches", "Phone", req.p("Phone"));
			if (coach == null) {
				return fail("该手机号未注册");
			}
			String code = String.format("%06d", new Random().nextInt(1000000));
			coach.addProperty("Code", code);
			// The code only goes to the log; the coach's server sends it to the phone by SMS, so
			// read it from the log to reset a password.
			s.log("SMS to " + req.p("Phone") + ": code " + code);
			return ok(null, null);
		});
		s.route("appteachers/reSetPWD", req -> {
			JsonObject coach = s.find("coaches", "Phone", req.p("Phone"));
			if (coach == null) {
				return fail("该手机号未注册");
			}
			if (str(coach, "Code").isEmpty() || !str(coach, "Code").equals(req.p("Code"))) {
				return fail("验证码错误");
			}
			coach.remove("Code");
			coach.addProperty("PWD", req.p("PWD"));
			return ok(null, null);
		});
		s.route("appteachers/updatePWD.do", req -> {
			JsonObject coach = s.find("coaches", "Phone", req.p("Phone"));
			if (coach == null || req.p("PWD").isEmpty()) {
				return fail("修改失败");
			}
			coach.addProperty("PWD", req.p("PWD"));
			return ok(null, null);
		});
	}
}
