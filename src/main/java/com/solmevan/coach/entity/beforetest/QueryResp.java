package com.solmevan.coach.entity.beforetest;

import java.util.List;

public class QueryResp {
	private String result;
	private List<QueryInfo> varList;
	public String getResult() {
		return result;
	}
	public List<QueryInfo> getVarList() {
		return varList;
	}
}
