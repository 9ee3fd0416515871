package com.solmevan.coach.entity.beforetest;

import java.util.List;

public class PlaceResp {
	private String result;
	private List<PlaceInfo> varList;
	public String getResult() {
		return result;
	}
	public List<PlaceInfo> getVarList() {
		return varList;
	}
}
