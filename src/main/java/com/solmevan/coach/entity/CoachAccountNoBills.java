/*
 * Data holder for a coach's unsettled monthly amounts, all kept as Strings with no parsing or
 * checks.
 */
package com.solmevan.coach.entity;

public class CoachAccountNoBills {
	/**
	 * Stored as given; turning a value like 201501 into a year and a month is left to whoever
	 * reads it.
	 */
	private String CreateTime;// 日期(月份) (例 : 201501); 2015年1月.
	private String evaluationSalary;//考核工资
	private String SettlementMoney;//结算金额
	private String basicSalary;//基本工资

	

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getEvaluationSalary() {
		return evaluationSalary;
	}

	public void setEvaluationSalary(String evaluationSalary) {
		// this. stops the same-named parameter from assigning to itself. The capitalised fields
		// need no prefix because their parameter names differ in the case of the first letter.
		this.evaluationSalary = evaluationSalary;
	}

	public String getSettlementMoney() {
		return SettlementMoney;
	}

	public void setSettlementMoney(String settlementMoney) {
		SettlementMoney = settlementMoney;
	}

	public String getBasicSalary() {
		return basicSalary;
	}

	public void setBasicSalary(String basicSalary) {
		this.basicSalary = basicSalary;
	}

	@Override
	public String toString() {
		return "CoachAccountNoBills [CreateTime=" + CreateTime
				+ ", evaluationSalary=" + evaluationSalary
				+ ", SettlementMoney=" + SettlementMoney + ", basicSalary="
				+ basicSalary + "]";
	}

}
