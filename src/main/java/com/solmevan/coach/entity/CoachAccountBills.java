/*
 * Plain data holder for one coach settlement record. Every value, money included, is kept as a
 * String exactly as received, so sums or comparisons need parsing first.
 */
package com.solmevan.coach.entity;

public class CoachAccountBills {
	/**
	 * Held as text, so checks must compare strings such as "2", not numbers.
	 */
	private String Flag; // 1,提报 2,审核 3,驳回
	private String evaluationSalary;//本月考核得分
	private String SettlementStart;//开始日期
	private String basicSalary; // 基本工资
	private String SettlementMoney; // 本月结算金额
	private String SettlementEnd;
	private String TeacherName;

	public String getTeacherName() {
		return TeacherName;
	}

	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String flag) {
		Flag = flag;
	}

	public String getEvaluationSalary() {
		return evaluationSalary;
	}

	/**
	 * this. is needed because the parameter has the same name as the field; without it the
	 * assignment would only change the parameter.
	 */
	public void setEvaluationSalary(String evaluationSalary) {
		this.evaluationSalary = evaluationSalary;
	}

	public String getSettlementStart() {
		return SettlementStart;
	}

	public void setSettlementStart(String settlementStart) {
		SettlementStart = settlementStart;
	}

	public String getBasicSalary() {
		return basicSalary;
	}

	public void setBasicSalary(String basicSalary) {
		this.basicSalary = basicSalary;
	}

	public String getSettlementMoney() {
		return SettlementMoney;
	}

	public void setSettlementMoney(String settlementMoney) {
		SettlementMoney = settlementMoney;
	}

	public String getSettlementEnd() {
		return SettlementEnd;
	}

	public void setSettlementEnd(String settlementEnd) {
		SettlementEnd = settlementEnd;
	}

	@Override
	public String toString() {
		// Lists TeacherName first, ahead of declaration order, and prints unset fields as null.
		return "CoachAccountBills [TeacherName=" + TeacherName + ", Flag="
				+ Flag + ", evaluationSalary=" + evaluationSalary
				+ ", SettlementStart=" + SettlementStart + ", basicSalary="
				+ basicSalary + ", SettlementMoney=" + SettlementMoney
				+ ", SettlementEnd=" + SettlementEnd + "]";
	}

}
