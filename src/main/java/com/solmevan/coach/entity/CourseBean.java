/*
 * Describes one bookable lesson slot: its time, time band, capacity and coach, plus KK for the
 * course it belongs to. Serializable lets the whole object pass wherever Java serialisation is
 * used.
 */
package com.solmevan.coach.entity;

import java.io.Serializable;

public class CourseBean implements Serializable {
	private String Order_ID;//订单编号
	private String CourseTime;//上课时间
	/**
	 * A bean made with the no-argument constructor leaves this at 0, outside the 2, 3, 4 range.
	 */
	private int TimeCate_ID;//时段编号 :2，3，4分别对应，上、中、下
	private String CurrentStudents;//已约人数
	private int TotalStudents;//可约人数
	private String Teachers_ID; // 教练工号;
	
	private int KK=0;//预约的课是 0科一 1科二 2科三 用于界面显示

	
	public CourseBean() {

	}

	/**
	 * Fills five fields only; Order_ID and CurrentStudents stay null until their setters run.
	 * Example: new CourseBean(time, 3, 4, id, 1) makes a middle-band slot for 科二 with room for 4.
	 */
	public CourseBean(String courseTime, int timeCate_ID, int totalStudents,
			String teachers_ID,int kK) {
		super();
		CourseTime = courseTime;
		TimeCate_ID = timeCate_ID;
		TotalStudents = totalStudents;
		Teachers_ID = teachers_ID;
		KK=kK;
	}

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

	public int getTimeCate_ID() {
		return TimeCate_ID;
	}

	public void setTimeCate_ID(int timeCate_ID) {
		TimeCate_ID = timeCate_ID;
	}

	public String getCurrentStudents() {
		return CurrentStudents;
	}

	public void setCurrentStudents(String currentStudents) {
		CurrentStudents = currentStudents;
	}

	public int getTotalStudents() {
		return TotalStudents;
	}

	public void setTotalStudents(int totalStudents) {
		TotalStudents = totalStudents;
	}

	public String getTeachers_ID() {
		return Teachers_ID;
	}

	public void setTeachers_ID(String teachers_ID) {
		Teachers_ID = teachers_ID;
	}

	public int getKK() {
		return KK;
	}

	public void setKK(int kK) {
		KK = kK;
	}

	@Override
	public String toString() {
		// Leaves out KK, so two beans that differ only in course print the same.
		return "CourseBean [Order_ID=" + Order_ID + ", CourseTime="
				+ CourseTime + ", TimeCate_ID=" + TimeCate_ID
				+ ", CurrentStudents=" + CurrentStudents + ", TotalStudents="
				+ TotalStudents + ", Teachers_ID=" + Teachers_ID + "]";
	}

}
