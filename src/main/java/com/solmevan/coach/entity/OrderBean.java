/*
 * Carries one time-slot row: an order id, a course time range, two counts, a standard-time id and
 * a TIMECATE_NAME value, all as strings with getters and setters. Every field except TIMECATE_NAME
 * starts as the empty string.
 */
package com.solmevan.coach.entity;

public class OrderBean {
	private String Order_ID="";
	public String getTIMECATE_NAME() {
		return TIMECATE_NAME;
	}
	public void setTIMECATE_NAME(String tIMECATE_NAME) {
		TIMECATE_NAME = tIMECATE_NAME;
	}
	/**
	 * Has no initializer, so it is null until setTIMECATE_NAME runs, unlike its empty-string
	 * neighbours. toString does not include it.
	 */
	private String TIMECATE_NAME;
	private String CourseTime="";//时间段
	private String YYSL="";//预约人数
	private String QDSL="";//签到人数
	private String TimeCate_ID="";//标准时间ID
	public String getOrder_ID() {
		return Order_ID;
	}
	public void setOrder_ID(String order_ID) {
		Order_ID = order_ID;
	}
	public String getCourseTime() {
		return CourseTime;
	}
	public void setCourseTime(String courseTime) {
		CourseTime = courseTime;
	}
	public String getYYSL() {
		return YYSL;
	}
	public void setYYSL(String yYSL) {
		YYSL = yYSL;
	}
	public String getQDSL() {
		return QDSL;
	}
	public void setQDSL(String qDSL) {
		QDSL = qDSL;
	}
	public String getTimeCate_ID() {
		return TimeCate_ID;
	}
	public void setTimeCate_ID(String timeCate_ID) {
		TimeCate_ID = timeCate_ID;
	}
	@Override
	public String toString() {
		return "OrderBean [Order_ID=" + Order_ID + ", CourseTime="
				+ CourseTime + ", YYSL=" + YYSL + ", QDSL=" + QDSL
				+ ", TimeCate_ID=" + TimeCate_ID + "]";
	}
	

}
