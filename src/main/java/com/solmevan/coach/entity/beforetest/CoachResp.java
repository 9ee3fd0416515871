package com.solmevan.coach.entity.beforetest;

import java.util.List;

public class CoachResp {
	private String result;
	private List<CoachInfo> varList;
	public String getResult() {
		return result;
	}
	public List<CoachInfo> getVarList() {
		return varList;
	}
}
